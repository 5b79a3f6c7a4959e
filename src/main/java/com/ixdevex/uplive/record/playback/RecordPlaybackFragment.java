/*
 * Fragment for the video edit screen. Its view and behaviour come from a PlaybackBinder built in
 * onCreateView and held in the delegate field inherited from BaseUpFragment. Each lifecycle
 * override calls the superclass between NBS fragment-session calls. These pass the runtime class
 * name, plus a fixed fully qualified name where the call accepts one, so each record maps back to
 * this fragment.
 */
package com.ixdevex.uplive.record.playback;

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

import unnamed.PlaybackBinder;

@NBSInstrumented
public class   RecordPlaybackFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

        @Override
         public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the create work falls inside the span ended by
        // fragmentOnCreateEnd.
        NBSTraceEngine.startTracingInFragment(RecordPlaybackFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(RecordPlaybackFragment.this.getClass().getName());
    }

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(RecordPlaybackFragment.this.getClass().getName(), "com.ixdevex.uplive.record.playback.RecordPlaybackFragment", container);
        // Each onCreateView builds a new binder that overwrites the previous delegate;
        // savedInstanceState is not handed to it.
        delegate = new PlaybackBinder(this, inflater, container);
        // The view returned is the one the binder's holder produced, not one inflated here.
        View view = delegate.getHolder().getContentView();

        NBSFragmentSession.fragmentOnCreateViewEnd(RecordPlaybackFragment.this.getClass().getName(), "com.ixdevex.uplive.record.playback.RecordPlaybackFragment");
        return view;
    }

    @Override
    public void onStart() {

        // Start is reported before super.onStart and closed after it, so the span covers the
        // superclass start work.
        NBSFragmentSession.getInstance().fragmentSessionStarted(RecordPlaybackFragment.this.getClass().getName(), "com.ixdevex.uplive.record.playback.RecordPlaybackFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(RecordPlaybackFragment.this.getClass().getName(), "com.ixdevex.uplive.record.playback.RecordPlaybackFragment");
    }

    @Override
    public void onResume() {

        NBSFragmentSession.fragmentSessionResumeBegin(RecordPlaybackFragment.this.getClass().getName(), "com.ixdevex.uplive.record.playback.RecordPlaybackFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(RecordPlaybackFragment.this.getClass().getName(), "com.ixdevex.uplive.record.playback.RecordPlaybackFragment");
    }

    @Override
    public void onPause() {

        // Visibility is sampled before super.onPause runs, so it reflects the state as the pause
        // begins.
        NBSFragmentSession.getInstance().fragmentSessionPause(RecordPlaybackFragment.this.getClass().getName(), RecordPlaybackFragment.this.isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // The hint is reported before the superclass stores it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, RecordPlaybackFragment.this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
