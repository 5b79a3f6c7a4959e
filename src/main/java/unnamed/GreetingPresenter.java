package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.greet.setting.GreetingSettingActivity;
import com.ixdevex.uplive.chat.model.MessageListParam;

/**
 * The delegate of the greetings: the conversations started by users the user doesn't follow; the
 * settings icon opens the greeting settings.
 */
public class GreetingPresenter extends ImBasePresenter {

    public GreetingPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, MessageListParam param) {
        super(fragment, inflater, container, "greeting", R.string.official_greeting, GreetingSettingActivity.class);
    }
}
