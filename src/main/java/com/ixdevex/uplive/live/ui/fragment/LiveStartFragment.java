/*
 * Hosts the screen for starting a live stream and hands all view and streaming work to a
 * LiveStartPresenter built in onCreateView. Callers pass the restart flag through newInstance and
 * set the room id and room info through the setters, and those values reach the presenter only
 * when the view is created. Once the view exists, the fragment subscribes to the event bus and
 * forwards system messages and beautify settings to the presenter's controller until onDestroy
 * unregisters it. The lifecycle overrides wrap the superclass calls in NBS tracing calls that mark
 * the begin and end of each phase.
 */
package com.ixdevex.uplive.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LiveStartPresenter;
import unnamed.Logger;
import unnamed.SystemMsgEvent;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class LiveStartFragment extends BaseUpFragment {

    /**
     * Created in onCreateView and null before that, which is why isStreaming checks it.
     */
    public LiveStartPresenter presenter;

    public long roomId;

    public RoomInfoModel roomInfo;

    public NBSTraceUnit traceUnit;

    public boolean restart = false;

    /**
     * Stores the flag in the arguments bundle so it survives fragment re-creation, unlike the
     * plain restart field.
     */
    public static LiveStartFragment newInstance(boolean isRestart) {
        LiveStartFragment fragment = new LiveStartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRestart", isRestart);
        fragment.setArguments(bundle);
        return fragment;
    }

    public LiveStartPresenter getPresenter() {
        return presenter;
    }

    public long getRoomId() {
        return roomId;
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public boolean isRestart() {
        return restart;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Overwrites any value set through setRestart before this point, and defaults to false if
        // the key is missing. getArguments() must be non-null here, so the fragment has to be
        // built with newInstance.
        restart = getArguments().getBoolean("isRestart", false);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.LiveStartFragment", container);
        // Room info and id are copied into the presenter here, so setRoomId and setRoomInfo must
        // be called before the view is created; later calls change only this fragment's fields.
        // setDelegate then registers the presenter with the base fragment.
        presenter = new LiveStartPresenter(this, inflater, container, restart);
        presenter.setRoomInfo(getRoomInfo());
        presenter.setRoomId(roomId);
        setDelegate(presenter);
        View view = presenter.getViewHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.LiveStartFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration waits until the presenter exists, so both onEvent handlers can dereference
        // it; it stays registered until onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemMsgEvent event) {
        // Runs on the main thread and passes the message payload unchanged to the controller.
        presenter.getController().handleSystemMsg(event.getPayload());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeautifyConfigModel configBean) {
        presenter.getController().applyBeautifyConfig(configBean);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.LiveStartFragment");
        super.onResume();
        // Runs after super.onResume and needs the presenter, which exists once onCreateView has
        // run.
        presenter.onFragmentResume();
        Logger.info("live start fragment onResume");
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.LiveStartFragment");
    }

    /**
     * Returns false until onCreateView has built the presenter.
     */
    public boolean isStreaming() {
        if (null != presenter) {
            return presenter.isStreaming();
        }
        return false;
    }

    public void setRestart(boolean restart) {
        this.restart = restart;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomInfo(RoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
    }



    /**
     * Fragment to user visible
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Fragment onPause
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());

        super.onPause();
    }

    /**
     * Fragment onStart
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.LiveStartFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.live.ui.fragment.LiveStartFragment");
    }

}
