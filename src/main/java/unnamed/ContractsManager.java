package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendListManager;
import com.ixdevex.uplive.chat.group.create.GroupCreateFragment;
import com.ixdevex.uplive.chat.group.list.GroupListFragment;
import com.ixdevex.uplive.chat.vip.VipListFragment;
import com.ixdevex.uplive.live.model.LiveShareResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegate of the contacts: tabs of the user's friends, its group chats and (for a customer
 * service account) its VIP users; the title bar's button starts a new group chat. Opened with a share
 * ("shareResponse"), it is the share's picker of friends, and its title bar's button sends it.
 */
public class ContractsManager extends FragmentPresenter2 {

    public ContractsManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseFragment2 dc = new BaseFragment2(this, inflater, container);
        dc.setContentView(R.layout.im_contracts, inflater, container);
        setDataController(dc);
        UpToolBar toolbar = new UpToolBar(dc.rootView, activity);
        toolbar.setTitleRes(R.string.im_contacts);
        toolbar.initBackNavigation();
        toolbar.setRightText(R.string.im_create_group);
        toolbar.setRightClickListener(v -> activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, GroupCreateFragment.newInstance()).addToBackStack(null).commit());
        final List<Fragment> pages = new ArrayList<>();
        final List<Integer> titles = new ArrayList<>();
        LiveShareResponse share = activity.getIntent().getParcelableExtra("shareResponse");
        if (share != null) {
            // A share to friends (AppNavigator.openShareContacts): the friends picked get it in their chats.
            // A picker the system restored with the screen is the one its pager shows (the pager's tag).
            Fragment restored = fragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.contractsPager + ":0");
            FriendListFragment picker = restored instanceof FriendListFragment ? (FriendListFragment) restored
                    : FriendListFragment.Companion.getInstance();
            toolbar.setTitleRes(R.string.im_share_to_friends);
            toolbar.setRightText(R.string.live_send);
            toolbar.setRightClickListener(v -> ((FriendListManager) picker.getManager()).sendShare(share));
            pages.add(picker);
            titles.add(R.string.im_tab_friends);
        } else {
            pages.add(new FriendListFragment());
            titles.add(R.string.im_tab_friends);
            pages.add(GroupListFragment.newInstance());
            titles.add(R.string.im_tab_groups);
        }
        if (share == null && !new VipServiceUtils(context).getVipUids().isEmpty()) {
            pages.add(VipListFragment.newInstance());
            titles.add(R.string.im_tab_vip);
        }
        ViewPager pager = dc.findViewById(R.id.contractsPager);
        pager.setAdapter(new FragmentPagerAdapter(fragment.getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return context.getString(titles.get(position));
            }
        });
        ((TabLayout) dc.findViewById(R.id.contractsTabs)).setupWithViewPager(pager);
    }
}
