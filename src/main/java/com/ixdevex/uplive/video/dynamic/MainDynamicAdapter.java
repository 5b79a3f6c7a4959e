/*
 * Supplies pages to a pager by an integer type read from itemTypes, not by position. Each page
 * fragment is cached in a field, taken from the FragmentManager when that field is empty, and
 * created only when neither has one. Pages leaving the pager are hidden instead of detached and
 * shown again when instantiated, so each fragment keeps its state in the manager. setItemTypes has
 * to run before the pager asks for a count, because itemTypes stays null until then.
 */
package com.ixdevex.uplive.video.dynamic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.ixdevex.uplive.activereward.ActivityBeanRewardFragment;
import com.ixdevex.uplive.feed.list.FeedListFragment;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.main.focus.FocusLiveListFragment;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;
import unnamed.Logger;

public class MainDynamicAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private boolean liveEnabled;

    private FocusLiveListFragment focusFragment;
    private FeedListFragment feedFragment;
    private ActivityBeanRewardFragment rewardFragment;

    private List<Integer> itemTypes = null;


    public MainDynamicAdapter(@NonNull FragmentManager wholeManager) {
        // With this behaviour only the page on screen is moved to the resumed state; the others
        // stay at started.
        super(wholeManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = wholeManager;
    }

    private boolean needsFragmentLookup() {
        // True while any of the three cached fragments is missing, which triggers a scan of the
        // manager's fragments.
        return focusFragment == null || feedFragment == null || rewardFragment == null;
    }

    @NonNull
    public Fragment getFragmentAt(int position) {
        int type = itemTypes.get(position);
        // After the activity is recreated, the manager already holds the restored fragments;
        // reusing them here avoids adding a second instance of the same page.
        if (needsFragmentLookup() && fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof FocusLiveListFragment) {
                    focusFragment = (FocusLiveListFragment) fragment;
                } else if (fragment instanceof FeedListFragment) {
                    feedFragment = (FeedListFragment) fragment;
                } else if (fragment instanceof ActivityBeanRewardFragment) {
                    rewardFragment = (ActivityBeanRewardFragment) fragment;
                }
            }
        }
        // Type 1 maps to the feed list, type 2 to the reward page, and any other value, 0
        // included, to the focus list; each is created at most once per adapter and then cached.
        switch (type){
            case 1:
                if (feedFragment == null) {
                    FeedConfig config = new FeedConfig(0L, false, 2);
                    config.withPosition(2);
                    feedFragment = FeedListFragment.newInstance(config);
                }
                return feedFragment;
            case 2:
                if (rewardFragment == null) {
                    rewardFragment = ActivityBeanRewardFragment.Companion.newInstance();
                }
                return rewardFragment;
            default:
                if (focusFragment == null) {
                    focusFragment = FocusLiveListFragment.newInstance();
                }
                return focusFragment;
        }
    }

    public List<Integer> getItemTypes() {
        return itemTypes;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            Fragment fragment = (Fragment) object;
            // Hiding instead of the default detach keeps the fragment and its view alive, so
            // coming back to the page needs only the show done in instantiateItem.
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void setLiveEnabled(boolean enabled) {
        this.liveEnabled = enabled;
    }

    public void setItemTypes(List<Integer> flows) {
        if (itemTypes == null) {
            itemTypes = new ArrayList<>();
        }
        // A null or empty list leaves the previous types in place, so this method cannot empty the
        // pager.
        if (ListUtils.isNotEmpty(flows)) {
            itemTypes.clear();
            itemTypes.addAll(flows);
        }
    }

    @Override
    public int getCount() {
        return itemTypes.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragmentAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Returning the type as the id makes the base adapter tag each fragment by type, so a
        // reordering of types keeps each fragment with its own page.
        return itemTypes.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every item as changed makes notifyDataSetChanged run instantiateItem again for
        // each page, which picks up a new order of types.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base call finds or adds the fragment; the explicit show undoes any hide left by
        // destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FragmentTransaction showTransaction = transaction.show(fragment);
        VdsAgent.onFragmentShow(transaction, fragment, showTransaction);
        showTransaction.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Titles are picked by position 0 to 2, not by type; any other position returns 0.
     */
    public int getTitleRes(int position) {
        int stringRes = 0;
        switch (position) {
            case 0:
                stringRes = R.string.main_title_focus;
                break;
            case 1:
                stringRes = R.string.square;
                break;
            case 2:
                stringRes = R.string.profile_award;
                break;
        }
        return stringRes;
    }
}
