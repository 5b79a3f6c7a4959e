package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/** The presenter of a talent's, voice or broadcast rooms; a room that changed is drawn again. */
public class ByLanguagePresenter extends LanguagePresenter implements ByLanguageEventReceiver {

    public ByLanguagePresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    @Override
    public void onEventReceived(LiveListHolder event) {
        if (event.getModel() != null) {
            ((LanguageLabelController) getDataController()).updateFocusItem(event.getModel());
        }
    }
}
