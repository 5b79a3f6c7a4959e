/*
 * Shows the hot country live list, optionally tied to a label passed as the "labelModel" argument,
 * and hands all work to a HotCountryLiveListPresenter built in onCreateView. Between
 * onActivityCreated and onDestroy it subscribes on the event bus. PkRankEvent tags go to the
 * presenter, and location changes reload it. Follow clicks and adapter-refresh requests go to its
 * data controller. LiveListHolder2 events are forwarded when the presenter implements
 * LiveListEventHandler. refreshList lets a host reload both the list and its labels, and the other
 * lifecycle overrides wrap the superclass calls with NetworkBench session hooks.
 */
package com.ixdevex.uplive.main.hot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDataController;
import unnamed.EventBus;
import unnamed.FocusListController;
import unnamed.FocusUpdateEvent;
import unnamed.HotCountryLiveListPresenter;
import unnamed.LiveLabelListFragment;
import unnamed.LiveListEventHandler;
import unnamed.LiveListHolder2;
import unnamed.LocationEvent;
import unnamed.Logger;
import org.jetbrains.annotations.NotNull;
import unnamed.PkRankEvent;
import unnamed.RefreshAdapterEvent;
import unnamed.RefreshableListController;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserPrefs;

@NBSInstrumented
public class HotCountryLiveListFragment extends BaseUpFragment {

    public NBSTraceUnit _nbs_trace;

    public static HotCountryLiveListFragment newInstance() {
        HotCountryLiveListFragment hotCountryLiveListFragment = new HotCountryLiveListFragment();
        return hotCountryLiveListFragment;
    }

    /**
     * Preset argument: a DISCOVER_PK label with id 1, read back in onCreateView under the same
     * "labelModel" key.
     */
    public static HotCountryLiveListFragment newInstanceWithLabel() {
        HotCountryLiveListFragment hotCountryLiveListFragment = new HotCountryLiveListFragment();
        Bundle bundle = new Bundle();
        LanguageLabelModel languageLabelModel = new LanguageLabelModel();
        languageLabelModel.setLabelType(LanguageLabelModel.LabelType.DISCOVER_PK);
        languageLabelModel.setLabelId(1);
        bundle.putParcelable("labelModel", languageLabelModel);
        hotCountryLiveListFragment.setArguments(bundle);
        return hotCountryLiveListFragment;
    }

    /**
     * Only model 1 triggers a reload, and other values do nothing. The presenter reloads first,
     * then the data controller, which must be a LiveLabelListFragment here, reloads its labels.
     */
    public void refreshList(int model) {
        if (delegate != null && model == 1) {
            ((HotCountryLiveListPresenter) delegate).reload();
            BaseDataController baseDataController = delegate.getDataController();
            if (baseDataController != null) {
                ((LiveLabelListFragment) baseDataController).reloadLabels();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here, after onCreateView has run, means handlers normally find delegate
        // already set, though each still checks it for null.
        EventBus.register(this); // 注册event
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.main.hot.HotCountryLiveListFragment", container);
        // Without arguments the presenter gets a null label, which is what newInstance produces.
        delegate = new HotCountryLiveListPresenter(this, inflater, container, getArguments() != null ? (LanguageLabelModel) getArguments().getParcelable("labelModel") : null);
        View con = delegate.getDataController().getRootView();
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.main.hot.HotCountryLiveListFragment");
        return con;
    }

    @Override
    public void onDestroy() {
        // Clears the static liveList held on UserPrefs before the fragment is torn down.
        UserPrefs.liveList = null;
        super.onDestroy();
        EventBus.unregister(this);    // 解除event
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PkRankEvent event) {
        // Empty or null tags are skipped, so a PkRankEvent posted without a from_tag extra changes
        // nothing here.
        if (!TextUtils.isEmpty(event.getTag())) {
            if (delegate != null) {
                ((HotCountryLiveListPresenter) delegate).applyTag(event.getTag());
            }
        }
    }

    /**
     * event 点击关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateFocusLive(FocusUpdateEvent event) {
        // The try block keeps a failed cast or controller error from reaching the event bus and
        // logs it instead.
        try {
            if (delegate == null) {
                return;
            }
            if (event == null) {
                return;
            }
            // Only follow clicks with the action e_explore_follow_click and non-null data update
            // the list. A null action ends in the catch below, which logs it.
            if (event.getData() != null && event.getAction().equals("e_explore_follow_click")) {
                ((FocusListController) delegate.getDataController()).updateFocusItem(event.getData());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * event 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvxentRefreshAdapter(RefreshAdapterEvent event) {
        try {
            if (delegate == null) {
                return;
            }
            // Only type 1 requests refresh the items, and other types are ignored.
            if (1 == event.getType()) {
                ((RefreshableListController) delegate.getDataController()).refreshItems();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 定位信息发生改变，刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent locationEvent) {
        // Events without a location are ignored. Only the presenter reloads here, not the labels
        // as in refreshList.
        if (locationEvent.location != null && delegate != null) {
            ((HotCountryLiveListPresenter) delegate).reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveListHolder2 event) {
        try {
            if (delegate == null) {
                return;
            }
            // Presenters that do not implement LiveListEventHandler drop these events without
            // notice.
            if (delegate instanceof LiveListEventHandler) {
                ((LiveListEventHandler) delegate).handleEvent(event);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.main.hot.HotCountryLiveListFragment");
        super.onResume();
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.main.hot.HotCountryLiveListFragment");
    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.main.hot.HotCountryLiveListFragment");
        super.onStart();
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.main.hot.HotCountryLiveListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
