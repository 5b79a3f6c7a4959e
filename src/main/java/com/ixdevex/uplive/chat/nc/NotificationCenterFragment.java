/*
 * Shows the notification center by building a NotificationCenterPresenter from the
 * MessageListParam in the arguments and returning its controller's view. The fragment is
 * registered with EventBus from onCreate to onDestroy, so a VipCustomerServiceEvent refreshes that
 * view on the main thread. Two static flags track the hidden and paused state so isActiveOnScreen
 * can be asked without an instance. The NBS calls wrap the lifecycle callbacks for tracing.
 */
package com.ixdevex.uplive.chat.nc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.chat.model.event.VipCustomerServiceEvent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.NotificationCenterPresenter;
import unnamed.NotificationCenterView;

@NBSInstrumented
public class NotificationCenterFragment extends BaseUpFragment {

    /**
     * Both flags are static, so every instance shares them and the last one to change state wins.
     * visibleFlag is written only in onHiddenChanged, so a fragment that is never hidden or shown
     * still reports inactive while resumed.
     */
    private static boolean visibleFlag = false;
    private static boolean pausedFlag = false;
    public NBSTraceUnit nbsTraceUnit;

    /**
     * Puts the parameter into a Bundle under the key that onCreateView reads back; the value must
     * be Parcelable to survive recreation.
     */
    public static NotificationCenterFragment newInstance(MessageListParam mlp) {
        NotificationCenterFragment fragment = new NotificationCenterFragment();
        Bundle args = new Bundle();
        args.putParcelable("msg_list_param", mlp);
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean isActiveOnScreen() {
        // True only when the latest onHiddenChanged passed false and the latest pause or resume
        // call was onResume.
        return visibleFlag && !pausedFlag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so events can arrive before
        // onCreateView has built delegate.
        EventBusHelper.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.nc.NotificationCenterFragment", container);
        // Stays null when there are no arguments or the key is absent, and the presenter then
        // receives null.
        MessageListParam mlp = null;
        if (getArguments() != null  && getArguments().containsKey("msg_list_param")) {
            mlp = getArguments().getParcelable("msg_list_param");
        }
        // Kept in delegate so onEvent can reach the controller after the view exists.
        delegate = new NotificationCenterPresenter(this, inflater, container, mlp);
        View view = delegate.getController().getView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.nc.NotificationCenterFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipCustomerServiceEvent event) {
        // Skips events that arrive before onCreateView has run; the cast requires the controller
        // to be a NotificationCenterView.
        if (delegate != null && delegate.getController() != null) {
            ((NotificationCenterView) delegate.getController()).refreshVipCustomerService();
        }
    }

    // 当显示/隐藏状态改变时调用, hidden=不可见
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden=true clears the flag and hidden=false sets it, overriding whatever another
        // instance wrote.
        visibleFlag = !hidden;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // Set after super.onPause, and cleared again in onResume.
        pausedFlag = true;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.chat.nc.NotificationCenterFragment");
        super.onResume();
        pausedFlag = false;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.nc.NotificationCenterFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.chat.nc.NotificationCenterFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.chat.nc.NotificationCenterFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
