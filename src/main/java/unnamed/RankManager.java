/*
 * Builds the rank screen's toolbar, a ViewPager with one RankDetailFragment per entry of TYPES and
 * its tab strip, and a switch between periods. periodType is shared: a page gets the value it has
 * when the page's fragment is made, and pages already made learn of later switches through the
 * RankChangeEvent posted on each tap.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.ixdevex.uplive.profile.ui.fragment.RankDetailFragment;

/**
 * The rank lists screen (RankFragment in RankActivity): a page per rank type (hosts, senders, PK), the
 * page of the screen's "key" extra first, and a switch between this period and the last one.
 */
public class RankManager extends FragmentPresenter2 {

    /**
     * TYPES and TITLES are read at the same position, so they must keep the same length and order.
     */
    private static final RankListManager.RankType[] TYPES = {RankListManager.RankType.ANCHOR, RankListManager.RankType.WEALTH,
            RankListManager.RankType.PK};
    private static final int[] TITLES = {R.string.rank_hosts, R.string.rank_senders, R.string.pk_title};

    private String periodType = RankListManager.RankPeriodType.CURRENT.toString();

    public RankManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_rank, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.getRootView(), activity);
        toolBar.setTitleRes(R.string.rank_title);
        toolBar.initBackNavigation();
        ViewPager pager = page.findViewById(R.id.rankPager);
        pager.setAdapter(new FragmentPagerAdapter(fragment.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                RankTypeModel model = new RankTypeModel();
                model.setRankType(TYPES[position].toString());
                model.setType(TYPES[position].getType());
                // FragmentPagerAdapter calls getItem only for pages it has not made yet, so the
                // period passed here is only the page's starting one.
                return RankDetailFragment.newInstance(model, periodType);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        TabLayout tabs = page.findViewById(R.id.rankTypeTabs);
        tabs.setupWithViewPager(pager);
        // Only "wealthrank" opens on the senders' page (index 1); any other key, or none, opens
        // the hosts' page.
        pager.setCurrentItem("wealthrank".equals(activity.getIntent().getStringExtra("key")) ? 1 : 0);
        TextView periodSwitch = page.findViewById(R.id.rankPeriodSwitch);
        periodSwitch.setOnClickListener(v -> {
            boolean current = RankListManager.RankPeriodType.CURRENT.toString().equals(periodType);
            periodType = (current ? RankListManager.RankPeriodType.BEFORE : RankListManager.RankPeriodType.CURRENT).toString();
            // The label names the period a tap would switch to: after switching to the last period
            // it reads this period.
            periodSwitch.setText(current ? R.string.rank_this_period : R.string.rank_last_period);
            EventBusHelper.post(new RankChangeEvent(periodType));
        });
    }
}
