/*
 * Shows a photo album grid built by a PhotoAlbumGridManager and keeps it in step with selection
 * events that arrive on the event bus. The fragment registers with the bus in onCreate and
 * unregisters in onDestroy. It can therefore receive events before onCreateView has created the
 * manager, so onEvent checks the delegate before passing the event value to the manager's
 * controller. getManager gives outside callers the same delegate, cast to the grid manager type.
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

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.PhotoAlbumGridManager;
import unnamed.PhotoSelectEvent;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class PhotoAlbumGridFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    public static PhotoAlbumGridFragment newInstance() {
        PhotoAlbumGridFragment fragment = new PhotoAlbumGridFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumGridFragment", container);
        delegate = new PhotoAlbumGridManager(this, inflater, container);
        View view = delegate.getHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumGridFragment");
        return view;
    }

    /**
     * Returns null if called before onCreateView has set the delegate. The cast holds because
     * onCreateView only ever stores a PhotoAlbumGridManager.
     */
    public PhotoAlbumGridManager getManager() {
        return (PhotoAlbumGridManager) delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate and before the end-of-create trace, so events
        // can be delivered from creation onward, even before any view exists.
        EventBusHelper.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreate. Without it the bus would keep a
        // reference to the destroyed fragment and go on delivering events to it.
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    /**
     * ThreadMode.MAIN makes the bus deliver this event on the main thread, so the controller is
     * updated on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoSelectEvent event) {
        if (delegate != null) {
            ((PhotoAlbumGridManager) delegate).getController().update(event.getValue());
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumGridFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumGridFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumGridFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.PhotoAlbumGridFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
