/*
 * Shows the about screen by building an AboutPresenter in onCreateView, keeping it in the
 * inherited delegate field and returning the content view of its page. Permission results with
 * request code 10001 are forwarded to that page as a CacheSettingsPage, so a result that arrives
 * while there is no presenter or page is dropped. The remaining lifecycle overrides wrap the
 * superclass calls in tracing-agent calls and add no behaviour of their own.
 */
package com.ixdevex.uplive.settings.ui.fragment;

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

import unnamed.AboutPresenter;
import unnamed.CacheSettingsPage;

@NBSInstrumented
public class AboutFragment extends BaseUpFragment {

    /**
     * Attaches an empty argument Bundle, so getArguments returns a non-null Bundle for this
     * instance even though it holds no keys.
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AboutFragment", container);
        // A new presenter replaces any earlier one each time the view is recreated, and the
        // returned root is the content view of that presenter's page.
        delegate = new AboutPresenter(this, inflater, container);
        View root = delegate.getPage().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AboutFragment");
        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first for every request code; only code 10001 is forwarded below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The null checks let a result that arrives before onCreateView, or when the presenter has
        // no page, be ignored instead of throwing.
        if (requestCode == 10001
                && delegate != null
                && delegate.getPage() != null) {
            ((CacheSettingsPage) delegate.getPage()).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onPause() {
        // The visibility flag is read at the moment of pausing and passed to the session tracker
        // with the class name.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AboutFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AboutFragment");
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AboutFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.settings.ui.fragment.AboutFragment");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
