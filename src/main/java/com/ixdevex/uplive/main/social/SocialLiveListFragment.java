package com.ixdevex.uplive.main.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.main.livelist.BaseLiveListFragment;

import unnamed.SocialLiveListPresenter;

/**
 * The social tab (tab id 10): the hottest rooms with their chat passing under them, then the other
 * rooms. The hot rows' chat plays only while the tab is the selected one.
 */
public class SocialLiveListFragment extends BaseLiveListFragment {

    public static final Companion Companion = new Companion();

    private boolean tabSelected = true;

    public static final class Companion {
        private Companion() {
        }

        public SocialLiveListFragment newInstance() {
            return new SocialLiveListFragment();
        }
    }

    @Override
    public int getLiveListType() {
        return 10;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new SocialLiveListPresenter(this, inflater, container);
        return presenter.getController().getRootView();
    }

    public void refresh() {
        refreshData();
    }

    public void setTabSelected(boolean selected) {
        tabSelected = selected;
    }

    public boolean isTabSelected() {
        return tabSelected;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tabSelected && presenter instanceof SocialLiveListPresenter) {
            ((SocialLiveListPresenter) presenter).startHotMessages();
        }
    }

    /** The tab left the screen: the hot rows stop. */
    public void onTabPause() {
        if (presenter instanceof SocialLiveListPresenter) {
            ((SocialLiveListPresenter) presenter).stopHotMessages();
        }
    }
}
