/*
 * A live-list fragment whose content comes from a LiveListPresenter laid out three items per row.
 * Loading pauses in onStop, and resumeLoading and pauseLoading also forward to the presenter.
 */
package com.ixdevex.uplive.main.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.main.livelist.BaseLiveListFragment;

import unnamed.LiveListPresenter;

public class DiscoverLiveListFragment extends BaseLiveListFragment {

    public static DiscoverLiveListFragment newInstance() {
        DiscoverLiveListFragment discoverLiveListFragment = new DiscoverLiveListFragment();
        return discoverLiveListFragment;
    }
    
    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        delegate = new LiveListPresenter(this, inflater, container);
        return delegate.getBinding().getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses after super.onStop, so presenter work stops whenever the fragment is stopped.
        pauseLoading();
    }

    @Override
    public void resumeLoading() {
        super.resumeLoading();
        // delegate exists only after onCreateContentView; before that, only the base class
        // resumes.
        if (delegate != null) {
            delegate.resume();
        }
    }

    @Override
    public void pauseLoading() {
        super.pauseLoading();
        // pause is reached through a cast, so delegate must stay a LiveListPresenter, as
        // onCreateContentView creates it.
        if (delegate != null) {
            ((LiveListPresenter) delegate).pause();
        }
    }

    @Override
    public int getSpanCount() {
        // Number of grid columns used for the live list.
        return 3;
    }
}
