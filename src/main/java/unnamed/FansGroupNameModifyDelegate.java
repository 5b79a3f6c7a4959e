/*
 * Lets the host name their own fan group in two steps: the name is first checked as free, then
 * saved. The loading overlay stays up across both server calls and is hidden on every way out. A
 * saved name is also written to the cached group info. The onSaved hook decides what happens next,
 * so a subclass can close a dialog instead of the screen.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;

/**
 * Names the host's own fan group (FansGroupNameModifyActivity; extra "name" the name it has). A
 * name another group has is refused; a saved name is kept as the user's group name
 * (UserPrefs.fansGroupInfo) and handed back as the activity's result ("name").
 */
public class FansGroupNameModifyDelegate extends FragmentPresenter2 {

    public static final String EXTRA_NAME = "name";
    /**
     * Names are capped at 12 characters by the input filter.
     */
    static final int NAME_MAX = 12;

    private final FansGroupNetApi api;
    protected final EditText input;

    public FansGroupNameModifyDelegate(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        this(fragment, inflater, container, R.layout.fansgroup_name_modify);
    }

    /**
     * The layout is a parameter so the dialog subclass can reuse this logic with its own view.
     */
    protected FansGroupNameModifyDelegate(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, int layout) {
        super(fragment, inflater, container);
        api = new FansGroupNetApi(activity);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(layout, inflater, container);
        setDataController(page);
        input = page.findViewById(R.id.etFansGroupName);
        input.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(NAME_MAX)});
        // When no name is passed in, the cached group name, if any, is shown instead.
        String name = activity.getIntent().getStringExtra(EXTRA_NAME);
        if (name == null && UserPrefs.fansGroupInfo != null) {
            name = UserPrefs.fansGroupInfo.getName();
        }
        input.setText(name);
        // A toolbar with a save action is only wired when the layout has one; the dialog layout
        // uses its own buttons.
        if (page.findViewById(R.id.upToolbar) != null) {
            UpToolBar toolBar = new UpToolBar(page.rootView, activity);
            toolBar.setTitleRes(R.string.fansgroup_name_title);
            toolBar.setRightText(R.string.family_action_save);
            toolBar.setRightClickListener(v -> save());
        }
    }

    protected void save() {
        String name = input.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.fansgroup_name_empty);
            return;
        }
        showLoading();
        api.checkName(name, free -> {
            // Any answer other than success stops here: a null code shows the generic error, and
            // any other code means the name is taken.
            if (free != ResultResponse.Code.SC_SUCCESS) {
                hideLoading();
                if (free == null) {
                    showDefaultError();
                } else {
                    showToast(R.string.fansgroup_name_taken);
                }
                return;
            }
            // Only a free name is saved; the announcement goes as "".
            api.changeInfo(name, "", code -> {
                hideLoading();
                if (code != ResultResponse.Code.SC_SUCCESS) {
                    showDefaultError();
                    return;
                }
                // The cached group info is updated if one exists. Otherwise a new one is built
                // with the current user as the group's owner, so the name is still kept.
                FansGroupInfo.GroupInfo.Builder info = UserPrefs.fansGroupInfo != null ? UserPrefs.fansGroupInfo.toBuilder()
                        : FansGroupInfo.GroupInfo.newBuilder().setAnchorUid(UserPrefs.getUserId());
                UserPrefs.fansGroupInfo = info.setName(name).build();
                showToast(R.string.fansgroup_save_success);
                onSaved(name);
            });
        });
    }

    /** The name is saved: the screen closes with it as its result. */
    protected void onSaved(String name) {
        // The saved trimmed name is returned under the same "name" key that the screen read on
        // opening.
        activity.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra(EXTRA_NAME, name));
        activity.finish();
    }
}
