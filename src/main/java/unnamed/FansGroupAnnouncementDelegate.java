/*
 * Edits the announcement of the host's own fan group with a live character counter. On save, the
 * text goes to the server as the group's announcement. After a successful save, the same extra key
 * carries the text back to the calling screen and the screen closes.
 */
package unnamed;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The announcement of the host's own fan group (FansGroupAnnouncementModifyActivity; extra
 * "announcement" the one it has): saved, it is handed back as the activity's result.
 */
public class FansGroupAnnouncementDelegate extends FragmentPresenter2 {

    /**
     * One key is used both to read the starting text from the intent and to return the saved text
     * in the result intent.
     */
    public static final String EXTRA_ANNOUNCEMENT = "announcement";
    static final int ANNOUNCEMENT_MAX = 100;

    private final FansGroupNetApi api;
    private final EditText input;

    public FansGroupAnnouncementDelegate(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        api = new FansGroupNetApi(activity);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fansgroup_announcement, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.rootView, activity);
        toolBar.setTitleRes(R.string.fansgroup_announcement_title);
        toolBar.setRightText(R.string.family_action_save);
        toolBar.setRightClickListener(v -> save());
        input = page.findViewById(R.id.etFansGroupAnnouncement);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ANNOUNCEMENT_MAX)});
        // The announcement passed in is shown as the starting text. The length filter also caps
        // this text at 100 characters.
        input.setText(activity.getIntent().getStringExtra(EXTRA_ANNOUNCEMENT));
        TextView count = page.findViewById(R.id.tvFansGroupAnnouncementCount);
        // The counter is set once before the watcher is added, for example "12/100" for a
        // 12-character announcement.
        count.setText(input.length() + "/" + ANNOUNCEMENT_MAX);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                count.setText(s.length() + "/" + ANNOUNCEMENT_MAX);
            }
        });
    }

    private void save() {
        String text = input.getText().toString().trim();
        // Text that is blank after trimming is refused before any request is made.
        if (TextUtils.isEmpty(text)) {
            showToast(R.string.fansgroup_announcement_empty);
            return;
        }
        showLoading();
        // The name goes as "" with the announcement second; the name delegate calls changeInfo the
        // other way round.
        api.changeInfo("", text, code -> {
            hideLoading();
            if (code != ResultResponse.Code.SC_SUCCESS) {
                showDefaultError();
                return;
            }
            showToast(R.string.fansgroup_save_success);
            // Only the trimmed text reaches the caller, and only after the server confirms the
            // save.
            activity.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra(EXTRA_ANNOUNCEMENT, text));
            activity.finish();
        });
    }
}
