/*
 * Serves a fixed list of fragments and titles to a pager, optionally in reverse order so the last
 * fragment comes first; the reversed flag is applied the same way to items and titles.
 */
package com.ixdevex.uplive.video.dynamic;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixdevex.uplive.base.BaseUpFragment;

import java.util.List;

import unnamed.Logger;

public class LivePageAdapter extends FragmentPagerAdapter {
    private List<BaseUpFragment > fragments;
    private String[] titles;
    private boolean reversed;


    public LivePageAdapter(FragmentManager fm, List<BaseUpFragment > fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public List<BaseUpFragment> getFragments(){
        return this.fragments;
    }

    @Override
    public BaseUpFragment getItem(int i) {

        // Maps the pager index to a list index when reversed: with three fragments, index 0
        // returns fragments.get(2) and index 2 returns fragments.get(0).
        int position = reversed ? fragments.size() - i - 1 : i;
        return fragments.get(position);
    }

    public void setReversed(boolean reversed ){
        this.reversed = reversed;
    }

    @Override
    public int getCount() {
        return fragments==null ? 0 :fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // A missing title array or a position past its end yields an empty title instead of an
            // error.
            if (titles != null && titles.length > position) {
                return reversed ? titles[titles.length - position - 1] : titles[position];
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return "";
    }
}
