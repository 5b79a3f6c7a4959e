/*
 * Fragment for the cover-picking screen. Its view and behaviour come from a CoverSelectBinder
 * created in onCreateView and stored in the delegate field inherited from BaseUpFragment. Each
 * lifecycle override calls the superclass between NBS fragment-session calls. Those calls pass the
 * runtime class name, plus a fixed fully qualified name where the call takes one, so the session
 * records belong to this fragment.
 */
package com.ixdevex.uplive.record.coverselect;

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

import unnamed.CoverSelectBinder;

@NBSInstrumented
public class   RecordCoverSelectFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

        @Override
         public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate so that the create work lands inside the span that
        // fragmentOnCreateEnd closes.
        NBSTraceEngine.startTracingInFragment(RecordCoverSelectFragment.this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(RecordCoverSelectFragment.this.getClass().getName());
    }

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(RecordCoverSelectFragment.this.getClass().getName(), "com.ixdevex.uplive.record.coverselect.RecordCoverSelectFragment", container);
        // A fresh binder is made on each onCreateView, so when the view is recreated the new
        // binder replaces the old delegate; savedInstanceState is not passed to it.
        delegate = new CoverSelectBinder(this, inflater, container);
        // The returned view is the one the binder's holder built; nothing is inflated directly
        // here.
        View view = delegate.getHolder().getContentView();

        NBSFragmentSession.fragmentOnCreateViewEnd(RecordCoverSelectFragment.this.getClass().getName(), "com.ixdevex.uplive.record.coverselect.RecordCoverSelectFragment");
        return view;
    }

    @Override
    public void onStart() {

        // Session start is reported before super.onStart and its end after it, so the recorded
        // span covers the superclass start work.
        NBSFragmentSession.getInstance().fragmentSessionStarted(RecordCoverSelectFragment.this.getClass().getName(), "com.ixdevex.uplive.record.coverselect.RecordCoverSelectFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(RecordCoverSelectFragment.this.getClass().getName(), "com.ixdevex.uplive.record.coverselect.RecordCoverSelectFragment");
    }

    @Override
    public void onResume() {

        NBSFragmentSession.fragmentSessionResumeBegin(RecordCoverSelectFragment.this.getClass().getName(), "com.ixdevex.uplive.record.coverselect.RecordCoverSelectFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(RecordCoverSelectFragment.this.getClass().getName(), "com.ixdevex.uplive.record.coverselect.RecordCoverSelectFragment");
    }

    @Override
    public void onPause() {

        // isVisible is read before super.onPause runs, so it reports the visibility as the pause
        // begins.
        NBSFragmentSession.getInstance().fragmentSessionPause(RecordCoverSelectFragment.this.getClass().getName(), RecordCoverSelectFragment.this.isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // The new hint is reported before the superclass stores it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, RecordCoverSelectFragment.this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
