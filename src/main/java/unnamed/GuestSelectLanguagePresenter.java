package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/**
 * A guest picks the app's language ({@link GuestSelectLanguagePage}): the choice is stored, the
 * app's resources take it at once and the screen closes.
 */
public class GuestSelectLanguagePresenter extends FragmentPresenter2 {

    private final GuestSelectLanguagePage page;

    public GuestSelectLanguagePresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new GuestSelectLanguagePage(this, inflater, container);
        setDataController(page);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == GuestSelectLanguagePage.MSG_SELECT) {
            String language = (String) msg.obj;
            page.check(language);
            UserPrefs.setLanguage(language);
            AppState.language = language;
            DeviceUtils.applySettings(activity.getApplicationContext());
            DeviceUtils.applySettings(activity);
            activity.finish();
        }
    }

    /** Drops the messages still queued for a screen that goes away. */
    public void release() {
        removeCallbacksAndMessages(null);
    }
}
