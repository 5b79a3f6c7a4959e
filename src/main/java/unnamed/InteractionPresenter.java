package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.model.MessageListParam;

/** The delegate of the interactions: the notices of follows, likes and comments. */
public class InteractionPresenter extends ImBasePresenter {

    public InteractionPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, MessageListParam param) {
        super(fragment, inflater, container, "interaction", R.string.im_interactions);
    }
}
