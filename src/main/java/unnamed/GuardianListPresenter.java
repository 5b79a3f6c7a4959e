/*
 * Builds the guard list screen: a toolbar, a tab bar and a pager over two prebuilt list pages for
 * the current user. The pages are created along with the presenter and handed to the pager by
 * position. Their titles come from a parallel array. Message 102 is the only one handled, and it
 * asks each page to refresh.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.guardian.list.GuardianListItemFragment;
import com.ixdevex.uplive.guardian.model.GuardianConfigs;

/**
 * The guard list screen's delegate (GuardianListFragment in GuardianListActivity): two pages of the
 * current user's guards, those who guard the user and the hosts the user guards. A changed list
 * (102) has both pages read theirs again.
 */
public class GuardianListPresenter extends FragmentPresenter2 {

    /**
     * The first page's configs are enabled, which makes it list who guards the user. The second
     * page's configs are disabled, so it lists the hosts the user guards.
     */
    private final GuardianListItemFragment[] pages = {
            GuardianListItemFragment.newInstance(new GuardianConfigs(true, UserPrefs.getUserId())),
            GuardianListItemFragment.newInstance(new GuardianConfigs(false, UserPrefs.getUserId()))};
    /**
     * This array is indexed like pages, so the two arrays must keep the same order and length.
     */
    private final int[] titles = {R.string.guardian_tab_mine, R.string.guardian_tab_guarding};

    public GuardianListPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        setDataController(new BaseDataController(this, inflater, container) {
            {
                // This runs in the instance initializer, so the layout is set as soon as the
                // anonymous controller is built.
                setContentView(R.layout.guardian_list, inflater, container);
            }

            @Override
            public void initViews() {
                new UpToolBar(rootView, GuardianListPresenter.this.activity).setTitleRes(R.string.profile_guardians);
                ViewPager pager = findViewById(R.id.vpGuardian);
                pager.setAdapter(new FragmentPagerAdapter(fragment.getChildFragmentManager(),
                        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    @Override
                    public Fragment getItem(int position) {
                        // The pager gets the same prebuilt fragment each time, which is the one
                        // that 102 later refreshes.
                        return pages[position];
                    }

                    @Override
                    public int getCount() {
                        return pages.length;
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return getString(titles[position]);
                    }
                });
                ((TabLayout) findViewById(R.id.tabGuardian)).setupWithViewPager(pager);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 102) {
            for (GuardianListItemFragment page : pages) {
                page.refresh();
            }
        }
    }
}
