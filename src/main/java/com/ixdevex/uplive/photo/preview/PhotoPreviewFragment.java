/*
 * Builds its view from a PhotoPreviewManager and keeps that manager in a public field. It
 * registers itself with EventBusManager in onCreate and unregisters in onDestroy; while
 * registered, each NetworkStatusEvent is delivered on the main thread and refreshes the manager's
 * preview holder. NBS calls bracket the lifecycle callbacks, naming the runtime class through
 * getClass().getName() while passing a fixed class-name literal as well.
 */
package com.ixdevex.uplive.photo.preview;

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

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusManager;
import unnamed.NetworkStatusEvent;
import unnamed.PhotoPreviewManager;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class PhotoPreviewFragment extends BaseUpFragment {

    /**
     * Null until the first onCreateView and replaced each time the view is recreated; onEvent
     * dereferences it.
     */
    public PhotoPreviewManager manager;

    public static PhotoPreviewFragment newInstance() {
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        return fragment;
    }
    public NBSTraceUnit _nbs_trace;


	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getClass().getName() gives a subclass's own name, unlike the fixed literal passed
        // elsewhere.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration spans from onCreate to onDestroy, so it outlives each view recreation in
        // between.
        EventBusManager.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.ixdevex.uplive.photo.preview.PhotoPreviewFragment",container);
        // Each new view gets a new manager, replacing the field's previous value.
        manager = new PhotoPreviewManager(this, inflater, container);
        View view = manager.getViewModel().getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.ixdevex.uplive.photo.preview.PhotoPreviewFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, ending event delivery to this fragment once it
        // is destroyed.
        EventBusManager.unregister(this);
    }

    /**
     * ThreadMode.MAIN makes the bus call this on the main thread, so refresh can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkStatusEvent event) {
        manager.getPreviewHolder().refresh();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.ixdevex.uplive.photo.preview.PhotoPreviewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.ixdevex.uplive.photo.preview.PhotoPreviewFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.photo.preview.PhotoPreviewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.ixdevex.uplive.photo.preview.PhotoPreviewFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
