/*
 * Acts as a thin shell around VideoDetailPresenter. onCreateView builds the presenter, keeps it in
 * the inherited delegate field and returns the root of its content view. Back checks, state
 * saving, release and EventBus events are all forwarded to that presenter. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy. Events can therefore arrive before any
 * view exists, which is why each forwarding method checks delegate for null. Lifecycle overrides
 * wrap their super calls in NBS session calls.
 */
package com.ixdevex.uplive.video.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdEvent;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LiveEvent;
import unnamed.VideoDetailPresenter;

@NBSInstrumented
public class VideoDetailFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    public static VideoDetailFragment newInstance() {
        return new VideoDetailFragment();
    }

    public boolean canGoBack() {
        // Before onCreateView has run, delegate is null and back navigation is allowed.
        return delegate == null || ((VideoDetailPresenter) delegate).canGoBack();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The fragment starts out not visible to the user. Going through the override below also
        // reports this to the session monitor.
        setUserVisibleHint(false);
        // Registration here is paired with unregister in onDestroy. Events delivered before
        // onCreateView meet a null delegate and are dropped.
        EventBusHelper.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), VideoDetailFragment.class.getName(), container);
        // Each view creation builds a new presenter and replaces the previous delegate.
        delegate = new VideoDetailPresenter(this, inflater, container, savedInstanceState);
        // getRootView returns the topmost view the content view is attached to, or the content
        // view itself if it is detached.
        View view = delegate.getContentView().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), VideoDetailFragment.class.getName());
        return view;
    }


    @Override
    public void onDestroy() {
        // Unregistering comes before release, so no event reaches a presenter that has already
        // been released.
        EventBusHelper.unregister(this);
        if (delegate != null) {
            ((VideoDetailPresenter) delegate).release();
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveEvent liveEvent) {
        // Null events, and events arriving before the view exists, are ignored rather than queued.
        if (delegate != null && liveEvent != null) {
            ((VideoDetailPresenter) delegate).onLiveEvent(liveEvent);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The base saves first, then the presenter adds its own entries to the same bundle.
        super.onSaveInstanceState(outState);
        if (delegate != null) {
            ((VideoDetailPresenter) delegate).saveState(outState);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdEvent adEvent) {
        // This follows the same rules as the LiveEvent handler: main thread, dropped when no
        // presenter exists.
        if (delegate != null && adEvent != null) {
            ((VideoDetailPresenter) delegate).onAdEvent(adEvent);
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), VideoDetailFragment.class.getName());
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), VideoDetailFragment.class.getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), VideoDetailFragment.class.getName());
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), VideoDetailFragment.class.getName());
    }

    @Override
    public void onPause() {
        // The current visibility is reported before the base pause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint reaches the session monitor before the base class sees it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
