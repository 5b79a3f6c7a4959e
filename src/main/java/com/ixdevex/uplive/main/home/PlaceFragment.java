/*
 * Lets a fragment attach its content late. When isLazyMode returns false, onCreateView inflates an
 * empty common_container layout. The delegate's root view is placed into its R.id.container only
 * after loadContent has set canRefresh and found that container missing or empty, or when a later
 * resume finds it so. In the default lazy mode, onCreateView returns the base fragment's view
 * directly and loadContent does nothing. A small id-to-view cache speeds repeated lookups and is
 * emptied in onDestroyView.
 */
package com.ixdevex.uplive.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.cia.lv.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

@NBSInstrumented
public class PlaceFragment extends BaseUpFragment {

    private FrameLayout container;
    /**
     * Gates the attach step in onResume; it stays false until loadContent runs or setCanRefresh is
     * called.
     */
    private boolean canRefresh;
    /**
     * Maps a boxed view id to the View found for it in the current hierarchy.
     */
    private HashMap viewCache;
    public NBSTraceUnit traceUnit;

    public final boolean isCanRefresh() {
        return canRefresh;
    }

    public final void setCanRefresh(boolean z) {
        canRefresh = z;
    }

    public final FrameLayout getContainer() {
        return container;
    }

    public final void setContainer(FrameLayout frameLayout) {
        container = frameLayout;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ixdevex.uplive.main.home.PlaceFragment", container);
        // initView runs only in non-lazy mode and only while no delegate exists, so recreating the
        // view does not rebuild an existing one.
        if (delegate == null && !isLazyMode()) {
            initView(inflater, container, savedInstanceState);
        }
        // Non-lazy mode returns only the empty container layout; the real content is added later
        // by loadContent or onResume.
        if (!isLazyMode()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.common_container, container, false);
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.main.home.PlaceFragment");
            return view;
        }
        else {
            View view = createContentView(inflater, container, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ixdevex.uplive.main.home.PlaceFragment");
            return view;
        }
    }

    /**
     * Lazy-mode path: the base fragment's own onCreateView supplies the view.
     */
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ixdevex.uplive.main.home.PlaceFragment");
        // Nothing is attached until canRefresh is true; once the root view is added the container
        // has a child, so later resumes skip this block.
        if (!isLazyMode() && canRefresh) {
            // Attach the controller's view once the container is missing or empty
            if (container == null || (container != null && container.getChildCount() == 0)) {
                View view = getView();
                container = view != null ? (FrameLayout) view.findViewById(R.id.container) : null;
                if (container != null) {
                    // Clearing first leaves the controller's root view as the container's only
                    // child.
                    container.removeAllViews();
                }
                if (delegate != null && delegate.dataController != null) {
                    View view2 = delegate.dataController.rootView;
                    if (view2 != null) {
                        if (container != null) {
                            container.addView(view2);
                        }
                        initPresenter();
                    }
                }
            }
        }

        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ixdevex.uplive.main.home.PlaceFragment");
    }

    /**
     * Empty by default; onCreateView calls it in non-lazy mode when no delegate exists yet.
     */
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public void loadContent() {
        // In lazy mode the view is already complete, so there is nothing to attach.
        if (isLazyMode()) {
            return;
        }
        // Set first so the onResume call below passes its canRefresh check; that call then finds
        // the container filled and does not attach the view again.
        canRefresh = true;

        // Attach the controller's view once the container is missing or empty
        if (container == null || (container != null && container.getChildCount() == 0)) {
            View view = getView();
            container = view != null ? (FrameLayout) view.findViewById(R.id.container) : null;
            if (container != null) {
                container.removeAllViews();
            }
            if (delegate != null && delegate.dataController != null) {
                View view2 = delegate.dataController.rootView;
                if (view2 != null) {
                    if (container != null) {
                        container.addView(view2);
                    }
                    initPresenter();
                    // Re-runs resume handling, including the base class onResume and the NBS
                    // session, right after the presenter is set up.
                    onResume();
                }
            }
        }
    }

    /**
     * Returns true here, so unless a subclass overrides it, the container paths in onCreateView,
     * onResume and loadContent never run.
     */
    public boolean isLazyMode() {
        return true;
    }
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * On a miss the id is looked up in getView() and the result stored; for example the first call
     * for an id searches the hierarchy and a second call returns the stored View. A null result is
     * stored too but counts as a miss next time, and with no view yet the method returns null
     * without caching.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ixdevex.uplive.main.home.PlaceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ixdevex.uplive.main.home.PlaceFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy just destroyed, so they are dropped rather than
        // returned for a new view.
        _$_clearFindViewByIdCache();
    }

}
