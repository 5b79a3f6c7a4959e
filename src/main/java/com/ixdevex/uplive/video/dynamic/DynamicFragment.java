/*
 * Hosts a dynamic-feed screen whose view and behaviour live in a DynamicManager delegate and its
 * DynamicHolder. The fragment only builds the delegate, forwards permission, view and visibility
 * callbacks to the holder, and passes event-bus events on to it. An optional FeedPublishLocalModel
 * travels from newInstanceWithModel through the arguments bundle into onCreateView, which hands it
 * to the manager. The fragment is on the bus from onCreate until onDestroy, so events can arrive
 * before onCreateView has run, and the event handlers first check that the delegate and its holder
 * exist.
 */
package com.ixdevex.uplive.video.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DynamicHolder;
import unnamed.DynamicManager;
import unnamed.ErrorEvent;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.MessageBadgeEvent;
import unnamed.TopicEvent;
import unnamed.UserPrefs;

@NBSInstrumented
public class DynamicFragment extends BaseUpFragment {
    public NBSTraceUnit traceUnit;

    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    /**
     * Stores the model under the class's simple name, the same key onCreateView reads; a null
     * model leaves the arguments unset, which gives the same fragment as newInstance.
     */
    public static DynamicFragment newInstanceWithModel(FeedPublishLocalModel mode){

        DynamicFragment fragment = new DynamicFragment();
        if(mode !=null){
            Bundle bundle = new Bundle();
            bundle.putParcelable(FeedPublishLocalModel.class.getSimpleName(),mode);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    /**
     * Does nothing until onCreateView has built the delegate, so a selection requested before the
     * view exists is dropped, not queued.
     */
    public void selectPage(int index) {
        if (delegate != null && delegate.getHolder() != null) {
            ((DynamicHolder) delegate.getHolder()).selectPage(index);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole life, including while it has no view.
        EventBusHelper.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.video.dynamic.DynamicFragment", container);
        Bundle bundle = getArguments();
        // The model is passed on only when present; otherwise the manager receives null, which
        // covers both a plain newInstance and a missing arguments bundle.
        if(bundle != null && bundle.getParcelable(FeedPublishLocalModel.class.getSimpleName())!=null){
            FeedPublishLocalModel mode = bundle.getParcelable(FeedPublishLocalModel.class.getSimpleName());
            delegate = new DynamicManager(this, inflater, container,mode);
        }else {
            delegate = new DynamicManager(this, inflater, container,null);
        }


        View view = delegate.getHolder().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.video.dynamic.DynamicFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorEvent event) {
        if (delegate != null && event != null && delegate.getHolder() != null) {
            ((DynamicHolder) delegate.getHolder()).handleErrorEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMessageBadge(MessageBadgeEvent event) {
        if (delegate != null && event != null && delegate.getHolder() != null) {
            ((DynamicHolder) delegate.getHolder()).showMessageBadge(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMessageBadge(TopicEvent event) {
        // Only a count of zero clears the stored refresh flag and hides the badge; a non-zero
        // count leaves both as they are.
        if (delegate != null && event != null && delegate.getHolder() != null && event.getCount() == 0) {
            UserPrefs.setNeedRefreshFeedList(false);
            ((DynamicHolder) delegate.getHolder()).showMessageBadge(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to hidden is forwarded; becoming visible again triggers nothing here.
        if (hidden) {
            if (delegate != null && delegate.getHolder() != null) {
                ((DynamicHolder) delegate.getHolder()).onPageHidden();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate != null) {
            ((DynamicHolder) delegate.getHolder()).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the delegate built there is normally present to tell its
        // holder the view is in place.
        if (delegate != null && ((DynamicManager) delegate).getDynamicHolder() != null) {
            ((DynamicManager) delegate).getDynamicHolder().onViewCreated();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors onHiddenChanged for pager-driven visibility: losing the user-visible hint tells
        // the holder the page is hidden.
        if (!isVisibleToUser) {
            if (delegate != null && delegate.getHolder() != null) {
                ((DynamicHolder) delegate.getHolder()).onPageHidden();
            }
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.video.dynamic.DynamicFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.video.dynamic.DynamicFragment");

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.video.dynamic.DynamicFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.video.dynamic.DynamicFragment");
    }

}
