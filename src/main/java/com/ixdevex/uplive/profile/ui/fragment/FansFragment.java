/*
 * Shows a list tied to one user id through a FansPresenter that onCreateView builds with the
 * source and an optional JsonObject payload. The id comes from newInstance or, while the field is
 * still 0, from the "uid" argument. requestData sends message 102 only while needsLoad is true,
 * and onResume, setUserVisibleHint and onHiddenChanged call it only when the presenter exists, the
 * hint is visible and the fragment is not hidden. Registration with the event bus spans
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
import unnamed.FansHolder;
import unnamed.FansPresenter;
import unnamed.FollowSource;
import unnamed.Logger;
import unnamed.UserActionEvent;

@NBSInstrumented
public class FansFragment extends BaseUpFragment {
    private long userId;
    /**
     * Reset for each new presenter in onCreateView and cleared by requestData. So each newly built
     * view loads once, whichever visibility callback comes first.
     */
    private boolean needsLoad = true;
    private FollowSource source;
    private JsonObject payload;
    public NBSTraceUnit traceUnit;

    public FansFragment() {
    }

    public static FansFragment newInstance() {
        FansFragment fragment = new FansFragment();
        return fragment;
    }

    public static FansFragment newInstance(long userId) {
        FansFragment fragment = new FansFragment();
        fragment.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putLong("uid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FansFragment newInstance(FollowSource followSource, long userId) {
        FansFragment fragment = new FansFragment();
        fragment.source = followSource;
        fragment.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putLong("uid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets no arguments, so userId stays 0 and the UserActionEvent handler never matches for this
     * fragment.
     */
    public static FansFragment newInstance(JsonObject jsonObject) {
        return new FansFragment(jsonObject);
    }

    // Loads the first page only once.
    private void requestData() {
        if (needsLoad) {
            delegate.sendEmptyMessage(102);
            needsLoad = false;
        }
    }

    @Override
    public boolean isEnabled() {
        // Same pair of tests that gates requestData.
        return getUserVisibleHint() && !isHidden();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The holder starts load 102 once the activity is created. This is separate from the
        // presenter message that requestData sends.
        if (delegate != null)
            ((FansHolder) delegate.getHolder()).startLoad(102);
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FansFragment", container);
        // Example: when a fragment made by newInstance(42) is rebuilt through the empty
        // constructor, userId is 0 here and 42 is read back from "uid". A fragment already holding
        // a non-zero id keeps it.
        if (userId == 0 && getArguments() != null) {
            userId = getArguments().getLong("uid", 0);
        }
        delegate = new FansPresenter(FansFragment.this, inflater, container, payload);
        needsLoad = true;
        ((FansPresenter) delegate).bindUser(source, userId);
        View view = delegate.getHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FansFragment");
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
                "com.ixdevex.uplive.profile.ui.fragment.FansFragment");
        super.onResume();
        if (delegate != null && getUserVisibleHint() && !isHidden()) {
            requestData();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FansFragment");
    }

    public void setSource(FollowSource source) {
        this.source = source;
    }

    /**
     * Before onCreateView the id is only stored, and bindUser picks it up later. Afterwards
     * updateUserId passes it on at once.
     */
    public void setUserId(long userId) {
        this.userId = userId;
        if (delegate != null) {
            ((FansPresenter) delegate).updateUserId(userId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // A false hint starts nothing. An exception from requestData is logged and does not reach
        // the caller.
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

    public FansFragment(JsonObject jsonObject) {
        this.payload = jsonObject;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserActionEvent event) {
        // Refreshes only for a non-zero id equal to the "uid" argument. For example, an event for
        // user 42 refreshes a fragment from newInstance(42) but not one from newInstance(7) or
        // newInstance().
        if (delegate != null && event.getUserId() != 0) {
            if (getArguments() != null && getArguments().getLong("uid") == event.getUserId()) {
                ((FansPresenter) delegate).refresh();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ManorModel event) {
        if (delegate == null) {
            return;
        }
        ((FansHolder) delegate.getHolder()).onEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(BlockEvent event) {
        if (delegate == null) {
            return;
        }
        ((FansPresenter) delegate).onBlock();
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
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.FansFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.FansFragment");
    }

}
