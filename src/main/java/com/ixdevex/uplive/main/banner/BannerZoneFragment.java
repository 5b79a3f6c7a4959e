/*
 * Hosts the banner zone screen, with the view and data handled by a BannerZoneManager delegate
 * created in onCreateView. The delegate receives the load message 102 once, the first time the
 * fragment is both not hidden and user-visible. onResume, onHiddenChanged and setUserVisibleHint
 * each check for this, so whichever comes first triggers the load. The optional "tabType" argument
 * reaches the delegate: "GameCenter" from newGameCenterInstance, or an empty string when there are
 * no arguments. The NBS calls wrap each lifecycle step for tracing.
 */
package com.ixdevex.uplive.main.banner;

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

import unnamed.BannerZoneHolder;
import unnamed.BannerZoneManager;

@NBSInstrumented
public class BannerZoneFragment extends BaseUpFragment {

    /**
     * This is cleared just before the one load is sent. Later visibility changes do not reload,
     * and refreshContent is the path for fresh data.
     */
    private boolean needsLoad = true;

    public static BannerZoneFragment newInstance() {
        return new BannerZoneFragment();
    }

    public static BannerZoneFragment newGameCenterInstance() {
        BannerZoneFragment fragment = new BannerZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabType", "GameCenter");
        fragment.setArguments(bundle);
        return fragment;
    }


    private void sendLoadMessage() {
        if (!isEnabled()) {
            return;
        }

        // setUserVisibleHint may run before onCreateView creates the delegate. In that case the
        // flag stays true, and a later call sends the load.
        if (null != delegate && needsLoad) {
            needsLoad = false;
            this.delegate.sendEmptyMessage(102);
        }
    }


    @Override
    public boolean isEnabled() {
        // Both conditions must hold. A fragment shown but not marked visible by its pager does not
        // load.
        return !isHidden() && getUserVisibleHint();
    }

    public void refreshContent() {
        // The cast requires the delegate's holder to be a BannerZoneHolder.
        if (this.delegate != null && this.delegate.getHolder() != null) {
            ((BannerZoneHolder) this.delegate.getHolder()).refreshData();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.main.banner.BannerZoneFragment", container);
        // newInstance sets no arguments, so that path passes an empty tab type.
        String tabtype = getArguments() != null ? getArguments().getString("tabType") : "";
        // The delegate must be assigned before its holder is read on the next line, because that
        // holder supplies the root view.
        delegate = new BannerZoneManager(this, inflater, container, tabtype);
        View view = delegate.getHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.main.banner.BannerZoneFragment");
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        sendLoadMessage();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.main.banner.BannerZoneFragment");
        super.onResume();
        sendLoadMessage();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.main.banner.BannerZoneFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        sendLoadMessage();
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
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.main.banner.BannerZoneFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.main.banner.BannerZoneFragment");
    }


    public NBSTraceUnit traceUnit;


}
