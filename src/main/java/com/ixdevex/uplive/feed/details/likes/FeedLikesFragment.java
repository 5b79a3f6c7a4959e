/*
 * Hosts the liked-users screen as a fragment. newInstance packs two long values into the
 * arguments. onCreateView builds a FeedLikesManager for this fragment and returns the root view of
 * that manager's DC, so the screen's own work lives in the manager and its DC. The other lifecycle
 * overrides only pass to the superclass, placed between calls to the NBS fragment session and
 * trace classes.
 */
package com.ixdevex.uplive.feed.details.likes;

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

import unnamed.FeedLikesManager;

@NBSInstrumented
public class FeedLikesFragment extends BaseUpFragment {

    public NBSTraceUnit nbsTraceUnit;

    /**
     * The two values are stored under the keys "rid" and "likes", so whatever reads them must use
     * these exact keys with getLong.
     */
    public static FeedLikesFragment newInstance(long feedId, long feedUserId) {
        Bundle bundle = new Bundle();
        bundle.putLong("rid", feedId);
        bundle.putLong("likes", feedUserId);

        FeedLikesFragment fragment = new FeedLikesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.feed.details.likes.FeedLikesFragment", container);
        // A new manager is created on each onCreateView and stored in the inherited delegate
        // field, so a recreated view gets a fresh manager.
        delegate = new FeedLikesManager(this, inflater, container);
        View view = delegate.getDC().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.feed.details.likes.FeedLikesFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing is started before super.onCreate, and the session end call comes after it.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
    }
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.feed.details.likes.FeedLikesFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.feed.details.likes.FeedLikesFragment");
    }
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.feed.details.likes.FeedLikesFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.feed.details.likes.FeedLikesFragment");
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
