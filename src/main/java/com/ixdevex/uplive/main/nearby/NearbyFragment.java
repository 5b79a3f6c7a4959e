/*
 * Nearby tab page whose content comes from a NearbyManager delegate built in createContentView.
 * Each operation casts the delegate's list adapter to NearbyAdapter and forwards to it. Nearby
 * refreshes depend on refreshEnabled, which only a NearbyRefreshEvent changes. onResume and
 * onParentVisible also require this fragment to be enabled and its SocialFragment parent to be
 * shown. onResume passes false to refreshNearby; onParentVisible and the refresh event pass true.
 * Bus events are delivered on the main thread, and several handlers log exceptions instead of
 * throwing them.
 */
package com.ixdevex.uplive.main.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.main.livelist.BaseLiveListFragment;
import com.ixdevex.uplive.main.social.SocialFragment;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CountryLabelEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Logger;
import unnamed.NearbyAdapter;
import unnamed.NearbyManager;
import unnamed.NearbyRefreshEvent;
import unnamed.RefreshAdapterEvent;
import unnamed.TabPage;

public class NearbyFragment extends BaseLiveListFragment implements TabPage {

    /**
     * Starts true and changes only in the NearbyRefreshEvent handler. While it is false, onResume
     * and onParentVisible skip refreshing.
     */
    private boolean refreshEnabled = true;

    public static NearbyFragment newInstance() {
        return new NearbyFragment();
    }


    @Override
    public void refreshData() {
        try {
            // The adapter exists only after createContentView, so earlier calls return quietly.
            if (delegate == null || delegate.getListAdapter() == null) {
                return;
            }
            ((NearbyAdapter) delegate.getListAdapter()).refreshData();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The delegate is assigned before its view is returned, so the null guards in other
        // methods pass from this point on.
        NearbyManager nearbyFragment = new NearbyManager(this, inflater, container);
        delegate = nearbyFragment;
        return nearbyFragment.getListAdapter().getContentView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryLabelEvent event) {
        try {
            if (delegate == null || delegate.getListAdapter() == null) {
                return;
            }
            // Only NEARBY label events reload the list. Events with a null type or any other type
            // are ignored.
            if (event.getLabelType() == null || event.getLabelType() != LanguageLabelModel.LabelType.NEARBY) {
                return;
            }
            ((NearbyAdapter) delegate.getListAdapter()).reloadNearby();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * No-op, so RefreshAdapterEvent has no effect on this page.
     */
    @Override
    public void onEventRefreshAdapter(RefreshAdapterEvent event) {

    }

    @Override
    public void onDataReady() {

    }

    @Override
    public int getLiveListType() {
        // Returns the same list type, 4, as NearbyLiveListFragment.
        return 4;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when every condition holds: the view is built, this fragment is enabled,
        // refreshing is on, and the parent is a SocialFragment that is neither hidden nor lacking
        // the user-visible hint. Under any other parent, resuming never refreshes.
        if (delegate != null && delegate.getListAdapter() != null && isEnabled() && refreshEnabled && getParentFragment() != null && getParentFragment() instanceof SocialFragment && !getParentFragment().isHidden() && getParentFragment().getUserVisibleHint()) {
            ((NearbyAdapter) delegate.getListAdapter()).refreshNearby(false);
        }

    }

    @Override
    public void setPageVisible(boolean currentPage) {
        if (delegate != null && delegate.getListAdapter() != null) {
            ((NearbyAdapter) delegate.getListAdapter()).setPageVisible(currentPage);
        }
    }

    @Override
    public void refreshList() {
        try {
            if (delegate == null || delegate.getListAdapter() == null) {
                return;
            }
            ((NearbyAdapter) delegate.getListAdapter()).refreshList();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onParentVisible() {
        // Uses the same conditions as onResume but passes true instead of false.
        if (delegate != null && delegate.getListAdapter() != null && isEnabled() && refreshEnabled && getParentFragment() != null && getParentFragment() instanceof SocialFragment && !getParentFragment().isHidden() && getParentFragment().getUserVisibleHint()) {
            ((NearbyAdapter) delegate.getListAdapter()).refreshNearby(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NearbyRefreshEvent event) {
        // The flag is stored even before the view exists, so a later resume sees it. Re-enabling
        // refreshes immediately if this fragment is enabled. Unlike onResume, it does not check
        // the parent's visibility.
        refreshEnabled = event.isEnabled();
        if (refreshEnabled) {
            if (delegate != null && delegate.getListAdapter() != null && isEnabled()) {
                ((NearbyAdapter) delegate.getListAdapter()).refreshNearby(true);
            }
        }

    }


}
