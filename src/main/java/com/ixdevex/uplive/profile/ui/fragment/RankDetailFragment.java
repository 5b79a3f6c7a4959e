/*
 * Shows one ranking list, chosen by a RankTypeModel and a period value from the arguments bundle,
 * with loading done by a RankDetailPresenter. Loads are triggered from onResume,
 * setUserVisibleHint and onHiddenChanged, each only when delegate exists, the user-visible hint is
 * set and the fragment is not hidden. loadDataOnVisible makes the first such trigger send message
 * 102 and every later one call loadData directly. The fragment also reacts to RankChangeEvent and
 * userId updates, passing along whether it is currently visible, and onDestroy releases the
 * presenter and unsubscribes from the bus.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBus;
import unnamed.Logger;
import unnamed.RankChangeEvent;
import unnamed.RankDetailDC;
import unnamed.RankDetailPresenter;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class RankDetailFragment extends BaseUpFragment {

    public NBSTraceUnit _nbs_trace;
    /**
     * Stays true until the first visible load. Only loadDataOnVisible clears it and nothing resets
     * it, so it holds across hide/show and visibility changes for the life of this instance.
     */
    private boolean firstLoad = true;

    /**
     * The cast needs delegate set; every caller reaches this only after checking delegate for
     * null.
     */
    private void loadData() {
        ((RankDetailPresenter) delegate).loadData();
    }

    /**
     * The keys RankTypeModel and periodTypeValue must match the ones read back in onCreateView.
     */
    public static RankDetailFragment newInstance(RankTypeModel model, String periodTypeValue) {
        RankDetailFragment fragment = new RankDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("RankTypeModel", model);
        args.putString("periodTypeValue", periodTypeValue);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadDataOnVisible() {
        // Trace: the first time the fragment becomes visible, firstLoad is true, so what=102 goes
        // to the presenter and the flag drops to false; the next time it becomes visible,
        // loadData() runs instead.
        if (firstLoad) {
            delegate.sendEmptyMessage(102);
            firstLoad = false;
        } else {
            loadData();
        }
    }

    /**
     * Passes the current visibility hint with the id so the presenter can decide whether to reload
     * at once; the call is ignored before the view exists.
     */
    public void updateUserId(long userId) {
        if (delegate != null) {
            ((RankDetailPresenter) delegate).refreshUser(userId, getUserVisibleHint());
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankDetailFragment",container);
        RankTypeModel model = null;
        String periodTypeValue;
        Bundle args = getArguments();
        // Without arguments the fragment falls back to the CURRENT period and the ANCHOR rank type
        // with its first sub-type marked selected, so ANCHOR's getTypes() must be non-empty.
        if (args != null) {
            periodTypeValue = args.getString("periodTypeValue");
            model = args.getParcelable("RankTypeModel");
        } else {
            periodTypeValue = RankListManager.RankPeriodType.CURRENT.toString();
            model = new RankTypeModel();
            model.setTypeName(RankListManager.RankType.ANCHOR.toString());
            model.setType(RankListManager.RankType.ANCHOR.getType());
            model.setSubTypeName(RankListManager.RankType.ANCHOR.getTypes()[0].toString());
            model.setSubType(RankListManager.RankType.ANCHOR.getTypes()[0].getType());
            model.setSelected(true);
        }
        delegate = new RankDetailPresenter(this,  inflater, container, model, periodTypeValue);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.register(this);
        View view=delegate.getDC().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankDetailFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is released and the controller refreshed before super.onDestroy(); both
        // steps are skipped when no view was ever created.
        if (delegate != null) {
            ((RankDetailPresenter) delegate).release();
            ((RankDetailDC) delegate.getDC()).refreshRankData();
        }
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankChangeEvent event) {
        // The second argument is true only when the hint is set and the fragment is not hidden,
        // the same test onResume applies before loading.
        if (delegate != null) {
            ((RankDetailPresenter)delegate).onRankChange(event.getValue(), getUserVisibleHint() && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // onHiddenChanged 不代表可见。进入另一个Fragment 再返回时，
            // 并不调用 setUserVisibleHint 方法。只有 setUserVisibleHint
            // 可以判断是否可见
            if (delegate != null) {
                if (getUserVisibleHint()) {
                    loadDataOnVisible();
                }
            }
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankDetailFragment");
        super.onResume();
        if (delegate != null) {
            // Covers returning from another screen, where, as noted above, setUserVisibleHint is
            // not called again; both the hint and the hidden state must allow the load.
            if (getUserVisibleHint() && !isHidden()) {
                loadDataOnVisible();
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankDetailFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Exceptions from either step are logged instead of thrown, so a failing load cannot abort
        // the visibility change.
        try {
            // If the hint arrives while delegate is still null, before onCreateView, nothing loads
            // here, and the later onResume performs the first load instead.
            if (isVisibleToUser && delegate != null && !isHidden()) {
                loadDataOnVisible();
            }
            // onVisible runs on every visible hint once the controller exists, even when the
            // fragment is hidden, unlike the load above.
            if(isVisibleToUser && delegate !=null && delegate.getDC() != null){
                ((RankDetailDC) delegate.getDC()).onVisible();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        // The create span brackets super.onCreate() so the base class's setup is included.
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // The visibility flag is read before super.onPause() runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.profile.ui.fragment.RankDetailFragment");
    }

}
