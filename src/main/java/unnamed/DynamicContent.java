package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixdevex.uplive.main.livelist.BaseLiveListFragment;
import com.ixdevex.uplive.video.dynamic.MainDynamicAdapter;
import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

/**
 * The view side of the home's "dynamic" page: tabs over a pager of the followed anchors' lives
 * (0), the square of posts (1) and the reward page (2). A RedDotEvent names the tab to show.
 */
public class DynamicContent extends BaseFragment2 {

    public final ViewPager viewPager;
    public final MainDynamicAdapter adapter;

    public DynamicContent(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.home_tab_pager, inflater, container);
        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        adapter = new MainDynamicAdapter(presenter.getFragment().getChildFragmentManager());
        adapter.setItemTypes(Arrays.asList(0, 1, 2));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(adapter.getTitleRes(i));
            }
        }
    }

    public Fragment getCurrentPage() {
        return adapter.getFragmentAt(viewPager.getCurrentItem());
    }

    public void handleRedDotEvent(RedDotEvent event) {
        if (event.getType() >= 0 && event.getType() < adapter.getCount()) {
            viewPager.setCurrentItem(event.getType(), false);
        }
    }

    /** A permission the page asked for (camera, storage, location) is answered to the page on screen. */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        getCurrentPage().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onPageActive() {
        setVisible(true);
    }

    public void onTabSelected() {
        refreshContent();
    }

    /** The page on screen loads again. */
    public void refreshContent() {
        Fragment page = getCurrentPage();
        if (page instanceof BaseLiveListFragment) {
            ((BaseLiveListFragment) page).refreshData();
        }
    }

    public void setVisible(boolean visible) {
        Fragment page = getCurrentPage();
        if (page instanceof BaseLiveListFragment) {
            ((BaseLiveListFragment) page).setPageVisible(visible);
        }
    }
}
