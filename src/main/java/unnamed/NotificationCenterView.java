/*
 * Sets up a two-page ViewPager, conversations first and friend requests second, under a
 * NotificationCenterTabLayout. Both pages are made once in the constructor and served by the
 * pager's adapter. selectTab switches pages by index, using the TAB_ constants as positions. Each
 * onResume puts the count from FriendDB on the friend requests tab's badge.
 * refreshVipCustomerService reruns the conversation page's delegate onResume.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.chat.chatlist.MessageListFragment;
import com.ixdevex.uplive.chat.friendrequest.FriendRequestFragment;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.chat.nc.NotificationCenterTabLayout;

/**
 * The view side of the notification centre: two tabs, the conversations and the friend requests;
 * the friend requests tab counts the requests not yet answered.
 */
public class NotificationCenterView extends BaseFragment2 {

    /**
     * These are page positions and must match the order of the pages array in the constructor.
     */
    public static final int TAB_MESSAGES = 0;
    public static final int TAB_FRIEND_REQUESTS = 1;

    private final NotificationCenterTabLayout tabLayout;
    private final ViewPager viewPager;
    private final MessageListFragment messageListFragment;

    public NotificationCenterView(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, MessageListParam param) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_notificationcenter, inflater, container);
        tabLayout = findViewById(R.id.ncTabLayout);
        viewPager = findViewById(R.id.ncViewPager);
        messageListFragment = MessageListFragment.newInstance(param);
        // The pages are created once and returned by getItem each time. pages and titles share
        // their indexes, so their orders must stay the same.
        final Fragment[] pages = {messageListFragment, FriendRequestFragment.newInstanceWithParams(param)};
        final int[] titles = {R.string.im_tab_messages, R.string.im_friend_requests};
        // The pages live in the presenter's fragment's child fragment manager, and only the
        // visible page is resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(presenter.getFragment().getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return context.getString(titles[position]);
            }
        });
        // The tabs take their labels from the adapter's page titles and follow the pager as it
        // moves.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void selectTab(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is read again on every resume, so a change in the friend count shows when the
        // user comes back to this screen.
        tabLayout.setBadgeCount(TAB_FRIEND_REQUESTS, new FriendDB().getFriendCount());
    }

    /** The VIP customer service changed: the conversations are read again. */
    public void refreshVipCustomerService() {
        // The delegate is null until the page has set it; before then, nothing is reloaded.
        if (((BaseUpFragment) messageListFragment).delegate != null) {
            messageListFragment.delegate.onResume();
        }
    }
}
