/*
 * Live-list page for nearby streams, built on a NearbyLiveListManager delegate created in
 * createContentView. Permission events go to the manager. Hot-live updates go to its
 * NearbyLiveListAdapter, but only those with data from one source. When the parent becomes
 * visible, the delegate's onShow runs. Both stopping and hiding the page end in the manager's
 * onHidden.
 */
package com.ixdevex.uplive.main.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.main.livelist.BaseLiveListFragment;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import unnamed.Logger;
import unnamed.NearbyLiveListAdapter;
import unnamed.NearbyLiveListManager;
import unnamed.PermissionEvent;
import unnamed.UpdateHotLiveEvent;

public class NearbyLiveListFragment extends BaseLiveListFragment {

    public static NearbyLiveListFragment newInstance() {
        return new NearbyLiveListFragment();
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NearbyLiveListManager showcaseFragment = new NearbyLiveListManager(this, inflater, container);
        // The delegate is set only here; the event handlers below return early until it exists.
        delegate = showcaseFragment;
        return showcaseFragment.getListAdapter().getContentView();
    }


    @Override
    public int getLiveListType() {
        // Same list type as NearbyFragment.
        return 4;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPermission(PermissionEvent event) {
        try {
            if (delegate == null) {
                return;
            }
            ((NearbyLiveListManager) delegate).onPermissionChanged();
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateHotLive(UpdateHotLiveEvent event) {
        try {
            if (delegate == null) {
                return;
            }
            // Keeps only updates that carry data and come from "e_explore_nearby_click". A null
            // source throws inside the try block and is only logged.
            if (event.getData() == null || !event.getSource().equals("e_explore_nearby_click")) {
                return;
            }
            ((NearbyLiveListAdapter) delegate.getListAdapter()).updateHotLive(event.getData());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping is routed through onPageHidden, so the superclass hiding logic and the
        // manager's onHidden both run, just as when the page is hidden.
        onPageHidden();
    }

    @Override
    public void onParentVisible() {
        // Runs the superclass handling before the delegate's onShow.
        super.onParentVisible();
        if (delegate != null) {
            delegate.onShow();
        }
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        if (delegate != null) {
            ((NearbyLiveListManager) delegate).onHidden();
        }
    }
}
