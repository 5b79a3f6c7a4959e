/*
 * Shows a list tied to one user id through a FocusPresenter that onCreateView builds with the
 * source and an optional JsonObject payload, loading its first page once per presenter. onCreate
 * takes the id from the "uid" argument and keeps the current value when that is absent. onResume,
 * setUserVisibleHint and onHiddenChanged call requestData only when the presenter exists, the hint
 * is visible and the fragment is not hidden. Registration with the event bus spans
 * onActivityCreated to onDestroy.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.webview.model.ManorModel;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BlockEvent;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FocusHolder;
import unnamed.FocusPresenter;
import unnamed.FollowSource;
import unnamed.Logger;
import unnamed.UserActionEvent;

@NBSInstrumented
public class FocusFragment extends BaseUpFragment {
    /**
     * Reset to true in onCreateView, so a recreated view loads once again.
     */
    private boolean needsLoad = true;
    private long userId;
    private FollowSource source;
    private JsonObject payload;
    public NBSTraceUnit traceUnit;

    public FocusFragment() {
    }

    public static FocusFragment newInstance() {
        FocusFragment fragment = new FocusFragment();
        return fragment;
    }

    /**
     * The id is also saved under "uid", where onCreate and the UserActionEvent handler read it.
     * The source stays only in the field.
     */
    public static FocusFragment newInstance(FollowSource followSource, long userId) {
        FocusFragment fragment = new FocusFragment();
        fragment.source = followSource;
        fragment.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putLong("uid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets no arguments, so userId stays 0 unless setUserId is called, and UserActionEvent never
     * matches.
     */
    public static FocusFragment newInstance(JsonObject jsonObject) {
        return new FocusFragment(jsonObject);
    }

    // Loads the first page only once.
    private void requestData() {
        // Message 102 is sent at most once per presenter, and callers must check delegate first.
        if (needsLoad) {
            delegate.sendEmptyMessage(102);
            needsLoad = false;
        }
    }

    public void setSource(FollowSource source) {
        this.source = source;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (delegate != null)
            ((FocusHolder) delegate.getHolder()).startLoad(102);
        EventBusHelper.register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FocusFragment", container);
        delegate = new FocusPresenter(FocusFragment.this, inflater, container, payload);
        // Reset before bindUser, so an earlier presenter having used up the flag does not skip the
        // new presenter's first load.
        needsLoad = true;
        ((FocusPresenter) delegate).bindUser(source, userId);
        View view = delegate.getHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FocusFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FocusFragment");
        super.onResume();
        if (delegate != null && getUserVisibleHint() && !isHidden()) {
            requestData();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FocusFragment");
    }

    /**
     * Forwards without a null test, so call it only after onCreateView has built delegate.
     */
    public void setUserId(long userId) {
        this.userId = userId;
        ((FocusPresenter) delegate).updateUserId(userId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Only a true hint can start the load. Exceptions are logged, not rethrown.
        if (isVisibleToUser) {
            try {
                if (delegate != null && !isHidden()) {
                    requestData();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (delegate != null && getUserVisibleHint()) {
                requestData();
            }
        }
    }

    public FocusFragment(JsonObject jsonObject) {
        this.payload = jsonObject;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserActionEvent event) {
        if (delegate != null && event.getUserId() != 0) {
            // Example: with "uid" 42, an event for user 42 calls refresh(false). An event for 0 or
            // for any other id is ignored.
            if (getArguments() != null && getArguments().getLong("uid") == event.getUserId()) {
                ((FocusPresenter) delegate).refresh(false);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ManorModel event) {
        // Before onCreateView delegate is null and the model is dropped.
        if (delegate != null)
            ((FocusHolder) delegate.getHolder()).onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(BlockEvent event) {
        if (delegate == null) {
            return;
        }
        ((FocusPresenter) delegate).onBlock();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The current field is the default. A missing "uid" keeps an id set by newInstance, and a
        // present one replaces it.
        if (getArguments() != null) {
            userId = getArguments().getLong("uid", userId);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.FocusFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FocusFragment");
    }

}
