/*
 * Builds the banner zone's view: a ViewPager filled by a BannerZoneAdapter on the child fragment
 * manager, with a TabLayout linked to it. The adapter holds the same zones list that this class
 * fills, so setZones replaces the list's contents in place and notifies the adapter instead of
 * building a new one. refreshData asks the presenter for message 102, which loads the zones.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ixdevex.uplive.main.banner.BannerZoneAdapter;
import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/** The view side of the banner zone: a tab per zone over a pager of its banners. */
public class BannerZoneHolder extends BaseFragment2 {

    private final List<BannerModel2> zones = new ArrayList<>();
    private final BannerZoneAdapter adapter;
    private final ViewPager viewPager;

    public BannerZoneHolder(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.home_tab_pager, inflater, container);
        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The adapter shares the zones list object, so the list must be changed in place for the
        // adapter to see the new zones.
        adapter = new BannerZoneAdapter(presenter.getFragment().getChildFragmentManager(), zones);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /** Shows the zones; the one titled like the tab asked for is selected. */
    public void setZones(List<BannerModel2> found, String selectTab) {
        zones.clear();
        zones.addAll(found);
        adapter.notifyDataSetChanged();
        // Each matching title moves the pager without animation, so with duplicate titles the last
        // match wins; with no match the current page stays.
        for (int i = 0; i < zones.size(); i++) {
            if (zones.get(i).getTitle() != null && zones.get(i).getTitle().equals(selectTab)) {
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    public void refreshData() {
        presenter.sendEmptyMessage(102);
    }
}
