package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.interact.settings.InteractionSettingsActivity;
import com.ixdevex.uplive.chat.model.MessageListParam;

/**
 * The delegate of the interactions: the notices that users followed the user; the settings icon
 * opens the interaction settings.
 */
public class InteractionPresenter extends ImBasePresenter {

    public InteractionPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, MessageListParam param) {
        super(fragment, inflater, container, "interaction", R.string.im_interactions, InteractionSettingsActivity.class);
    }
}
