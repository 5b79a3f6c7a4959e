/*
 * Serves the home tabs to a ViewPager from a list of page ids, where positions index into the list
 * and getFragment turns an id into a cached fragment. In right-to-left locales the constructor
 * reverses that list in place. Pages are shown when instantiated and hidden when destroyed, so
 * fragments stay in the manager. getItemPosition always returns POSITION_NONE, so every data
 * change re-instantiates every page. Fragments already in the manager are adopted into the cache
 * fields before any new ones are built.
 */
package com.ixdevex.uplive.main.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.ixdevex.uplive.main.social.SocialFragment;
import com.ixdevex.uplive.message.IMHomeFragment;
import com.ixdevex.uplive.profile.ui.fragment.ProfileFragment;
import com.ixdevex.uplive.sharkhome.SharkHomeFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Collections;
import java.util.List;

import unnamed.ListUtils;
import unnamed.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Pager adapter for the home tabs. Page ids 0, 1, 2 and 3 map to the shark home, social, IM and
 * own profile fragments, and any other id falls back to shark home. Each fragment instance is kept and reused
 * rather than rebuilt per page.
 */
public class HomePageAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private SocialFragment socialFragment;
    private SharkHomeFragment sharkHomeFragment;
    private IMHomeFragment imHomeFragment;
    private ProfileFragment profileFragment;
    /**
     * The list object passed in is kept, so the caller and this adapter see the same order and the
     * same changes.
     */
    private List<Integer> pageIds;//需要展示的页面
    /**
     * Read by reversePosition to map between logical and displayed positions.
     */
    private boolean reversed = false;

    public HomePageAdapter(Context context, FragmentManager fm, List<Integer> pageIds) {
        super(fm);
        this.fragmentManager = fm;
        this.pageIds = pageIds;
        reversed = ListUtils.isRtl(context);
        // This mutates the caller's list: [0, 1, 2, 3] becomes [3, 2, 1, 0] for both.
        if (reversed) Collections.reverse(this.pageIds);//左右反转ViewPager的内容的顺序
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is hidden instead of detached, so it keeps its state and instantiateItem
        // can show it again; any failure is only logged.
        try {
            Fragment fragment = getFragment(pageIds.get(position));
            fragmentManager.beginTransaction()
                    .hide(fragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public int getCount() {
        int item = pageIds.size();
        return item;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(pageIds.get(position));
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter names its fragments from this id, so a fragment stays tied to its
        // page id even when positions change.
        return pageIds.get(position);
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        // Makes ViewPager treat every item as changed on notifyDataSetChanged, destroying and
        // re-instantiating all pages.
        return POSITION_NONE;
    }

    @Override
    @NotNull
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the existing fragment for this item id or calls getItem. The explicit show
        // undoes a hide left by destroyItem.
        Object obj = super.instantiateItem(container, position);
        Fragment fragment = (Fragment) obj;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FragmentTransaction ft = transaction.show(fragment);
        VdsAgent.onFragmentShow(transaction, fragment, ft);
        ft.commitAllowingStateLoss();
        return obj;
    }

    /**
     * The profile fragment is not checked, so when the other three are cached no scan runs, and
     * page 3 creates its own fragment if none is cached.
     */
    private boolean isFragmentMissing() {
        return (sharkHomeFragment == null
                || socialFragment == null
                || imHomeFragment == null
        );
    }

    @NotNull
    public Fragment getFragment(int pageId) {
        if (isFragmentMissing()) {
            // Adopting fragments the manager already holds, such as ones it restored, stops
            // getFragment from creating a second instance of the same tab.
            if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
                List<Fragment> fragments = fragmentManager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof SharkHomeFragment) {
                        sharkHomeFragment = (SharkHomeFragment) fragment;
                    } else if (fragment instanceof SocialFragment) {
                        socialFragment = (SocialFragment) fragment;
                    } else if (fragment instanceof IMHomeFragment) {
                        imHomeFragment = (IMHomeFragment) fragment;
                    } else if (fragment instanceof ProfileFragment) {
                        profileFragment = (ProfileFragment) fragment;
                    }
                }
            }
        }
        // An unknown id, for example 7, falls to the default branch and returns the shark home
        // fragment.
        switch (pageId) {
            case 1: {
                if (socialFragment == null) socialFragment = SocialFragment.Companion.newInstance();
                return socialFragment;
            }
            case 0: {
                if (sharkHomeFragment == null) sharkHomeFragment = SharkHomeFragment.FACTORY.newInstance();
                return sharkHomeFragment;
            }
            case 2: {
                if (imHomeFragment == null) imHomeFragment = IMHomeFragment.Companion.newInstance();
                return imHomeFragment;
            }
            case 3: {
                if (profileFragment == null) profileFragment = ProfileFragment.newInstance();
                return profileFragment;
            }
            default: {
                if (sharkHomeFragment == null) sharkHomeFragment = SharkHomeFragment.FACTORY.newInstance();
                return sharkHomeFragment;
            }
        }
    }

    public boolean refreshSocialPage(int position, boolean toFirst) {

        // Compares the page id at the position. Only the social page with an existing social
        // fragment refreshes and returns true.
        if (position < 0 || position >= pageIds.size()) {
            // nothing to refresh outside the page list
        } else if (pageIds.get(position) == 1) {
            if (socialFragment != null) {
                socialFragment.refresh();
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors a position in RTL mode: with four pages, position 1 becomes 2. Without RTL,
     * positions are returned unchanged.
     */
    public int reversePosition(int position) {
        if (reversed) {
            return pageIds.size() - 1 - position;
        } else {
            return position;
        }
    }

    /**
     * Returns the first matching index, or 0 when the id is absent, so an unknown page resolves to
     * the first position.
     */
    public int getPositionOf(int pageId) {
        for (int i = 0; i < pageIds.size(); i++) {
            if (pageId == pageIds.get(i)) return i;
        }
        return 0;
    }

    public int getPageId(int position) {
        return pageIds.get(position);
    }

    public List<Integer> getPageIds() {
        return pageIds;
    }

    public void onPageChanged(int position) {
    }
}
