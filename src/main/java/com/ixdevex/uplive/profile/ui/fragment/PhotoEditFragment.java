/*
 * Hosts a photo-editing screen whose view and behaviour live in a PhotoEditManager delegate.
 * onCreateView builds that delegate, returns its controller's content view and subscribes the
 * fragment through EventBusUtil until onDestroy. While subscribed, Uri, EditEvent and StatusEvent
 * bus events are handed on the main thread to the controller's photo helper. The other lifecycle
 * overrides only wrap each superclass call in NBS session begin and end hooks.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.net.Uri;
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

import kotlin.Deprecated;
import unnamed.EditEvent;
import unnamed.EventBusUtil;
import unnamed.PhotoEditController;
import unnamed.PhotoEditManager;
import unnamed.StatusEvent;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclass of BaseUpFragment that keeps all screen state in the inherited delegate field and
 * reaches the UI only through delegate.getController().
 */
@Deprecated(message = "5.9.0开始废弃，不需要跳转到这里")
@NBSInstrumented
public class PhotoEditFragment extends BaseUpFragment {
    public  NBSTraceUnit _nbs_trace;
    /**
     * Takes no arguments and sets no Bundle, because nothing in the fragment reads arguments.
     */
    public static PhotoEditFragment newInstance() {
        return new PhotoEditFragment();
    }

    /**
     * The photo helper decides full-screen mode once a controller exists; if the controller is
     * still null, the base-class answer is used.
     */
    @Override
    public boolean isFullScreen() {
        PhotoEditController c = (PhotoEditController) delegate.getController();
        if (c != null) {
            return c.getPhotoHelper().isFullScreen();
        } else {
            return super.isFullScreen();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The begin and end NBS markers bracket the whole of view creation, so the timed span covers
    // building the manager as well as inflating the view.
    NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.PhotoEditFragment", container);
        // The manager is created before registering, so the bus handlers below find a delegate to
        // work with; the returned view comes from its controller rather than straight from the
        // inflater.
        delegate = new PhotoEditManager(this, inflater, container);
        EventBusUtil.register(this);
        View view = this.delegate.getController().getContentView();
    ;NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.PhotoEditFragment"); return view;}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, ending delivery to the onEvent handlers
        // below.
        EventBusUtil.unregister(this);
    }

    /**
     * A Uri posted on the bus is ignored until onCreateView has assigned the delegate, then passed
     * unchanged to the photo helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Uri uri) {
        if (delegate == null) {
            return;
        }
        ((PhotoEditController) delegate.getController()).getPhotoHelper().onEvent(uri);
    }

    /**
     * There is no delegate check here, so this handler depends on registration happening only
     * after onCreateView has assigned delegate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditEvent e) {
        PhotoEditController c = (PhotoEditController) delegate.getController();

        c.getPhotoHelper().onEvent(e);
    }

    /**
     * A null event is dropped, and the instanceof test both guards the cast and skips forwarding
     * when the controller is null or of another type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent e) {
        if (e == null) {
            return;
        }
        if (delegate.getController() instanceof PhotoEditController) {
            PhotoEditController c = (PhotoEditController) delegate.getController();

            c.getPhotoHelper().onEvent(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Tracing starts before super.onCreate so the base-class work falls inside the measured
        // span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause()
    {
        // The current visibility is reported to the session before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume()
    {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.PhotoEditFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.PhotoEditFragment");
    }


    @Override
    public void onStart()
    {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.PhotoEditFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.PhotoEditFragment");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // The session tracker sees the new hint before the base class stores it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
