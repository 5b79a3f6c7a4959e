/*
 * Shows a list of photo albums through a PhotoAlbumListManager, which onCreateView creates and
 * stores in the inherited delegate field before returning the root view of the manager's holder.
 * photoList is a static list on the manager class, so its contents outlive this fragment.
 * onDestroy empties it so that a later instance does not start with the previous contents. The
 * other lifecycle overrides only wrap their superclass calls with tracing-agent session calls.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.PhotoAlbumListManager;

@NBSInstrumented
public class PhotoAlbumListFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    public static PhotoAlbumListFragment newInstance() {
        PhotoAlbumListFragment fragment = new PhotoAlbumListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumListFragment", container);
        // A fresh manager replaces any earlier delegate each time the view is recreated, but the
        // static photoList on the manager class is not reset here.
        delegate = new PhotoAlbumListManager(this, inflater, container);
        View view = delegate.getHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumListFragment");
        return view;
    }


    @Override
    public void onDestroy() {
        // super.onDestroy runs first, so the list is emptied only after the base class has
        // finished its own teardown.
        super.onDestroy();
        // The static list is checked for null before clear() because it may never have been
        // assigned. clear() keeps the same list object, so any other holder of that reference also
        // sees it empty.
        if (PhotoAlbumListManager.photoList != null) {
            PhotoAlbumListManager.photoList.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
