package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;

/** The content languages screen's delegate: done keeps the languages chosen and closes it. */
public class LanguageSelectPresenter extends FragmentPresenter2 {

    static final int MSG_DONE = 1;

    private final LanguageSelectController controller;

    public LanguageSelectPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        controller = new LanguageSelectController(this, inflater, container);
        setDataController(controller);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_DONE) {
            if (controller.getSelected().isEmpty()) {
                showToast(R.string.language_select_none);
                return;
            }
            UserPrefs.setSelectLanguage(TextUtils.join(",", controller.getSelected()));
            activity.finish();
        }
    }
}
