/*
 * Hosts the country section of the hot page. onCreateView builds a HotCountryPresenter and returns
 * the root view of its data controller. The fragment stays registered on the event bus from
 * onCreate until onDestroy. When a CountryLabelEvent of label type COUNTRY arrives on the main
 * thread, it asks the controller, cast to HotCountryController, to refresh its data. The remaining
 * lifecycle overrides wrap the superclass calls with NetworkBench session hooks.
 */
package com.ixdevex.uplive.main.hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CountryLabelEvent;
import unnamed.EventBus;
import unnamed.HotCountryController;
import unnamed.HotCountryPresenter;
import org.greenrobot.eventbus.Subscribe;

@NBSInstrumented
public class HotCountryFragment extends BaseUpFragment {

    public NBSTraceUnit _nbs_trace;

    /**
     * No arguments are set, so the fragment reads nothing from a bundle.
     */
    public static HotCountryFragment newInstance() {
        HotCountryFragment hotCountryFragment = new HotCountryFragment();

        return hotCountryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription alive
        // while the view is torn down and rebuilt. Events can therefore arrive before delegate is
        // built, and the null check in onEvent covers that window.
        EventBus.register(this);
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.main.hot.HotCountryFragment", container);

        // delegate is created here rather than in onCreate because the presenter needs the
        // inflater and container. The cast in onEvent assumes this presenter's data controller is
        // a HotCountryController.
        delegate = new HotCountryPresenter(this, inflater, container);
        View con = delegate.getDataController().getRootView();
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.main.hot.HotCountryFragment");
        return con;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountryLabelEvent event) {
        // Events with any other label type, with no label type, or arriving before delegate exists
        // are ignored.
        if (delegate != null && event != null && event.getLabelType() != null && event.getLabelType() == LanguageLabelModel.LabelType.COUNTRY) {
            ((HotCountryController) delegate.getDataController()).refreshData();
        }
    }

    @Override
    public void onPause() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.main.hot.HotCountryFragment");
        super.onResume();
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.main.hot.HotCountryFragment");
    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.main.hot.HotCountryFragment");
        super.onStart();
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.main.hot.HotCountryFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
