/*
 * Shows a PK live list as a tab page. onCreateView creates a PkLiveListManager delegate, and that
 * delegate's layout holder provides the root view. isEnabled counts the page as active only when
 * it is not hidden and has the user-visible hint. Hidden and visibility changes then re-run
 * onResume, and a visibility change also refreshes the list. Each lifecycle override brackets its
 * super call with fragment-session tracing calls.
 */
package com.ixdevex.uplive.main.pk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.main.hot.HotCountryLiveListFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.LiveLabelListFragment;
import unnamed.Logger;
import unnamed.PkLiveListManager;
import unnamed.TabPage;
import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public class PkLiveListFragment extends HotCountryLiveListFragment implements TabPage {

    /**
     * Puts the entrance type in the arguments bundle under the key "type". Fragment arguments are
     * kept when the system recreates the fragment.
     */
    public static PkLiveListFragment newInstance(int entranceType) {
        PkLiveListFragment fragment = new PkLiveListFragment();
        Bundle intent = new Bundle();
        intent.putInt("type", entranceType);
        fragment.setArguments(intent);
        return fragment;
    }

    @Override
    public void logStop() {
        // Logs the class name followed by the ",onStop" marker as one comma-separated line.
        Logger.log("className," + this.getClass().getName() + ",onStop");
    }

    @Override
    public boolean isEnabled() {
        // Both conditions must hold. For example, a fragment whose hint is true but which is
        // hidden behind another fragment reports false.
        return !isHidden() && getUserVisibleHint();
    }

    /**
     * Does nothing before onCreateView has created the delegate. Otherwise the layout holder must
     * be a LiveLabelListFragment, or the cast throws.
     */
    public void setPresenterVisible(boolean isVisible) {
        if (delegate != null && delegate.getLayoutHolder() != null) {
            ((LiveLabelListFragment) delegate.getLayoutHolder()).setPageVisible(isVisible);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ixdevex.uplive.main.pk.PkLiveListFragment", viewGroup);
        // A new delegate is built on every view creation and replaces the previous one. The root
        // view comes from this delegate's layout holder.
        this.delegate = new PkLiveListManager(this, layoutInflater, viewGroup);
        View view = ((PkLiveListManager) delegate).getLayoutHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ixdevex.uplive.main.pk.PkLiveListFragment");
        return view;
    }

    @Override
    public void onHiddenChanged( boolean z) {
        super.onHiddenChanged(z);
        // super runs first so isHidden already reflects z. When the fragment becomes shown while
        // user-visible, onResume is called directly and runs the resume tracing again.
        if (isEnabled()) {
            this.onResume();
        }

    }
    public void refreshIfVisible() {
        // Does nothing before the view exists, because the delegate is still null. Only a
        // PkLiveListManager delegate is refreshed.
        if(this.isEnabled() && this.delegate != null) {
            if(this.delegate instanceof PkLiveListManager) {
                ((PkLiveListManager) this.delegate).refresh();
            }
        }

    }

    @Override
    public void setUserVisibleHint( boolean z) {
        NBSFragmentSession.setUserVisibleHint(z, getClass().getName());
        // super runs before isEnabled is checked, so getUserVisibleHint already returns z. For
        // example, switching to this tab with z true on a shown fragment runs onResume and then
        // refreshes the list.
        super.setUserVisibleHint(z);
        if (isEnabled()) {
            this.onResume();
            this.refreshIfVisible();
        }
    }
    @Override
    public void logResume() {
        Logger.log("className," + this.getClass().getName() + ",onResume");
    }

    public NBSTraceUnit traceUnit2;

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base creation work is inside the span that
        // fragmentOnCreateEnd closes.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }


    @Override
    public void onPause() {
        // The pause is reported with the current isVisible value before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }


    @Override
    public void onResume() {
        // The begin and end calls bracket the base resume. This includes the extra onResume calls
        // made on hidden and visibility changes.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ixdevex.uplive.main.pk.PkLiveListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ixdevex.uplive.main.pk.PkLiveListFragment");
    }


    @Override
    public void onStart() {
        // The session start and the start end marker bracket super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.main.pk.PkLiveListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ixdevex.uplive.main.pk.PkLiveListFragment");
    }
}
