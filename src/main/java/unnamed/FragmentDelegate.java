package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.contracts.ContractsActivity;
import com.ixdevex.uplive.chat.nc.NotificationCenterFragment;

/**
 * The delegate of the message home (the messages tab of the main screen): a title bar with the
 * contacts and add-friends buttons over the notification centre (conversations and friend
 * requests).
 */
public class FragmentDelegate extends FragmentPresenter2 {

    public FragmentDelegate(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseFragment2 dc = new BaseFragment2(this, inflater, container);
        dc.setContentView(R.layout.im_home, inflater, container);
        setDataController(dc);
        dc.findViewById(R.id.ivContacts).setOnClickListener(v -> activity.startActivity(new Intent(activity, ContractsActivity.class)));
        dc.findViewById(R.id.ivAddFriends).setOnClickListener(v -> AppNavigator.openAddFriends(activity));
        if (fragment.getChildFragmentManager().findFragmentById(R.id.imHomeContainer) == null) {
            fragment.getChildFragmentManager().beginTransaction()
                    .replace(R.id.imHomeContainer, NotificationCenterFragment.newInstance(null)).commit();
        }
    }
}
