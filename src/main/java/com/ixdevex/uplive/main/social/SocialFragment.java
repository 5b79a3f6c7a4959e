package com.ixdevex.uplive.main.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.main.home.MainAdapter;
import com.ixdevex.uplive.main.livelist.BaseLiveListFragment;
import com.ixdevex.uplive.main.search.SearchActivity;
import com.cia.lv.R;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.EventBusHelper;
import unnamed.SwitchTabEvent;

/**
 * The live page of the home screen (page 1): the live list tabs over a pager. The tabs are the
 * tab ids of MainAdapter: followed anchors, hot, discover, nearby, games, PK, short videos, the
 * square of posts, families, social; the hot list is shown first. The selected tab is told it is visible, the one left behind that it is not.
 */
public class SocialFragment extends BaseUpFragment {

    public static final Companion Companion = new Companion();

    /** The tab ids, in their order on screen. */
    public static final List<Integer> TAB_IDS = Arrays.asList(2, 0, 3, 4, 5, 9, 11, 13, 12, 10);

    private ViewPager viewPager;
    private MainAdapter adapter;
    private int currentTab = 0;

    public static final class Companion {
        private Companion() {
        }

        public SocialFragment newInstance() {
            return new SocialFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_tab_pager, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        View search = view.findViewById(R.id.txtSearchUser);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), SearchActivity.class);
            }
        });
        adapter = new MainAdapter(getChildFragmentManager(), new ArrayList<>(TAB_IDS));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < TAB_IDS.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(adapter.getTabTitleRes(TAB_IDS.get(i)));
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int tabId = TAB_IDS.get(position);
                if (tabId != currentTab) {
                    adapter.setTabVisible(currentTab, false);
                    currentTab = tabId;
                    adapter.setTabVisible(tabId, true);
                }
            }
        });
        viewPager.setCurrentItem(TAB_IDS.indexOf(currentTab), false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /** The selected tab loads its list again (the home tab was tapped while on it). */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        Fragment fragment = adapter.getTabFragment(currentTab);
        if (fragment instanceof BaseLiveListFragment) {
            ((BaseLiveListFragment) fragment).refreshData();
        }
    }

    /** Selects a tab of this page (page 1 of the home screen). */
    public void selectTab(int tabId) {
        int index = TAB_IDS.indexOf(tabId);
        if (viewPager != null && index >= 0) {
            viewPager.setCurrentItem(index, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchTabEvent event) {
        if (event != null && event.getTab() == 1) {
            selectTab(event.getPage());
        }
    }
}
