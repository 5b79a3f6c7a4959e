/*
 * Shows a diamond list through a DiamondListPresenter that onCreateView builds and keeps as
 * delegate, and forwards data, page, callback and bus events to it. The model, page and callback
 * go into fields first, so a value set before the view exists is kept: onCreateView pushes all
 * three to the new presenter. Registration with the event bus spans onCreate to onDestroy, and
 * every handler on the main thread does nothing while delegate is null.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CoinsRequest;
import unnamed.DiamondListPresenter;
import unnamed.EditResultEvent;
import unnamed.EmptyHolder;
import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ListRefreshEvent;
import unnamed.Logger;
import unnamed.PaymentStatusEvent;
import unnamed.PayEvent;

@NBSInstrumented
public class DiamondListFragment extends BaseUpFragment {
    /**
     * Last model from setDiamondModel or from the bus. It may be null, and applyDiamondModel
     * passes it on unchanged.
     */
    private LiveDiamondModel diamondModel;
    /**
     * Defaults to TYPE_PRIMARY. Only newInstance(int) changes it, also through the arguments that
     * onCreate reads back, and it is read once, when onCreateView builds the presenter.
     */
    private int listType = TYPE_PRIMARY;
    /**
     * Held here until a presenter exists. setPage and onCreateView both push it through applyPage,
     * so a page set early still arrives.
     */
    private int page = 0;
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    public NBSTraceUnit traceUnit;

    public DiamondListFragment() {
    }

    public static DiamondListFragment newInstance() {
        DiamondListFragment fragment = new DiamondListFragment();
        return fragment;
    }

    /**
     * The "listType" argument survives when the system rebuilds the fragment through the empty
     * constructor, and onCreate reads it back from there.
     */
    public static DiamondListFragment newInstance(int type) {
        DiamondListFragment fragment = new DiamondListFragment();
        fragment.listType = type;
        Bundle args = new Bundle();
        args.putInt("listType", type);
        fragment.setArguments(args);
        return fragment;
    }
    public CoinsRequest callback;
    /**
     * Keeps the callback for a presenter built later, and hands it over at once if one exists. Any
     * exception from that handover is logged, not thrown.
     */
    public void setCallback(CoinsRequest calback) {
        this.callback = calback;
        try {
            if (delegate != null && delegate instanceof DiamondListPresenter)
                ((DiamondListPresenter) delegate).setCallback(calback);
        } catch (Exception e) {
            Logger.logException(e);
        }


    }


    /**
     * The instanceof test is false for null, so before onCreateView this does nothing and the page
     * waits in the field.
     */
    public void applyPage() {
        if (delegate != null && delegate instanceof DiamondListPresenter)
            ((DiamondListPresenter) delegate).setPage(page);
    }

    public void setPage(int page) {
        this.page = page;
        applyPage();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Missing "listType" keeps the field value. For example, a fragment from newInstance()
        // stays TYPE_PRIMARY.
        Bundle args = getArguments();
        if (args != null) {
            listType = args.getInt("listType", listType);
        }
        EventBusHelper.register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.DiamondListFragment", container);
        // The presenter must exist before the three calls below, and they must run before the root
        // view is returned, so the first display already has the model, page and callback.
        delegate = new DiamondListPresenter(DiamondListFragment.this, inflater, container, listType);
        applyDiamondModel();
        applyPage();
        // Reuses setCallback's forwarding and exception logging. A null callback is forwarded too.
        setCallback(callback);
        View view = delegate.getHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.DiamondListFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cast relies on onCreateView having stored a DiamondListPresenter. Unregistering
        // pairs with the register call in onCreate.
        if (delegate != null) {
            ((DiamondListPresenter) delegate).release();
        }
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveDiamondModel event) {
        this.diamondModel = event;
        applyDiamondModel();
    }

    public void applyDiamondModel() {
        if (delegate != null && delegate instanceof DiamondListPresenter)
            ((DiamondListPresenter) delegate).setDiamondModel(diamondModel);
    }

    public void setDiamondModel(LiveDiamondModel diamondModel) {
        this.diamondModel = diamondModel;
        applyDiamondModel();
    }

    /**
     * Only forwards to an existing presenter. The listType field is not changed, so a view built
     * later still uses the type from newInstance or the arguments.
     */
    public void setListType(int listType) {
        if (delegate != null && delegate instanceof DiamondListPresenter)
            ((DiamondListPresenter) delegate).setListType(listType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentStatusEvent paymentStatusEvent) {
        // Example: a status of 0, or an event already marked handled, is ignored. Any other status
        // sends message 60001 to the presenter.
        if (paymentStatusEvent.getStatus() != 0 && !paymentStatusEvent.isHandled()) {
            if (delegate != null)
                delegate.sendEmptyMessage(60001);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        if (delegate != null) {
            ((DiamondListPresenter) delegate).onEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyHolder event) {
        if (delegate == null) {
            return;
        }
        ((DiamondListPresenter) delegate).onEmptyHolder();
    }


    /**
     * This event and EditResultEvent below lead to the same reloadData call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListRefreshEvent event) {
        if (delegate == null) {
            return;
        }
        ((DiamondListPresenter) delegate).reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditResultEvent event) {
        if (delegate == null) {
            return;
        }
        ((DiamondListPresenter) delegate).reloadData();
    }

    /**
     * This override and the others below wrap the base call in NBS session calls keyed by the
     * runtime class name, with the begin call before it and the end call after.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.DiamondListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.DiamondListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.DiamondListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ixdevex.uplive.profile.ui.fragment.DiamondListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
