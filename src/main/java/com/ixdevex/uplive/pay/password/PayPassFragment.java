/*
 * Builds its view by creating a PayPassManager from the fragment, inflater and container, keeping
 * it in the inherited delegate field and returning the root of the manager's view model. Each
 * lifecycle callback is bracketed by NBSFragmentSession calls keyed by the class name. A map from
 * view id to view is resolved against getView() and cleared in onDestroyView, so views from a
 * destroyed hierarchy are not handed out later. Instances come from the single static Factory.
 */
package com.ixdevex.uplive.pay.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

import unnamed.PayPassManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@NBSInstrumented
public final class PayPassFragment extends BaseUpFragment {

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(PayPassFragment.class.getName(),"com.ixdevex.uplive.pay.password.PayPassFragment",container);
        // A new manager is built on every onCreateView, so a recreated view gets its own manager.
        PayPassManager manager = new PayPassManager(this, inflater, container);
        // Stores the manager in the inherited delegate field, replacing any manager from an
        // earlier view.
        this.delegate = manager;

		View view = manager.getViewModel().getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(PayPassFragment.class.getName(),"com.ixdevex.uplive.pay.password.PayPassFragment");
        return view;
    }
	// Views already looked up, keyed by view id
	private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
		if (this._$_findViewCache != null) {
			this._$_findViewCache.clear();
		}

    }

    /**
     * When getView() is null, as before onCreateView returns or after the view is destroyed, this
     * returns null without caching, so a later call once the view exists searches again. A found
     * view is stored; a stored null counts as a miss and is searched again.
     */
    public View _$_findCachedViewById(int viewId) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}

		View view = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
		if (view == null) {
			View rootView = this.getView();
			if (rootView == null) {
				return null;
			}

			view = rootView.findViewById(viewId);
			this._$_findViewCache.put(Integer.valueOf(viewId), view);
		}

		return view;
    }
    public NBSTraceUnit _nbs_trace;


	@Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(PayPassFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(PayPassFragment.class.getName());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView so the map drops every view of the destroyed hierarchy;
        // without it a new view would be served stale views with the same ids.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        // The visibility passed is read before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(PayPassFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(PayPassFragment.class.getName(),"com.ixdevex.uplive.pay.password.PayPassFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(PayPassFragment.class.getName(),"com.ixdevex.uplive.pay.password.PayPassFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(PayPassFragment.class.getName(), "com.ixdevex.uplive.pay.password.PayPassFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(PayPassFragment.class.getName(),"com.ixdevex.uplive.pay.password.PayPassFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, PayPassFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The private constructor leaves the static factory field as the only instance.
     */
    public static final class Factory {
        private Factory() {
				super();
        }

        @NotNull
        public final PayPassFragment create() {
		  return new PayPassFragment();
        }
    }
	/**
	 * PayPassActivity.createFragment calls create on this shared instance.
	 */
	public static final PayPassFragment.Factory factory = new PayPassFragment.Factory();
}
