package com.ixdevex.uplive.message;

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

import unnamed.BaseDataController;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FragmentDelegate;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@NBSInstrumented
@Metadata(bv = {1, 0, 3}, d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \r2\u00020\u0001:\u0001\u000eB\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000f"}, d2 = {"Lcom/ixdevex/uplive/message/IMHomeFragment;", "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "<init>", "()V", "d", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class IMHomeFragment extends BaseUpFragment {
    public static final Factory Companion = new Factory(null);
    private HashMap _$_findViewCache;
    public NBSTraceUnit _nbs_trace;

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007"}, d2 = {"com/ixdevex/uplive/message/IMHomeFragment$a", "", "Lcom/ixdevex/uplive/message/IMHomeFragment;", "a", "()Lcom/ixdevex/uplive/message/IMHomeFragment;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public final IMHomeFragment newInstance() {
            return new IMHomeFragment();
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        BaseDataController controller;
        View view;
        NBSFragmentSession.fragmentOnCreateViewBegin(IMHomeFragment.class.getName(), "com.ixdevex.uplive.message.IMHomeFragment", viewGroup);
        this.delegate = new FragmentDelegate(this, layoutInflater, viewGroup);
        FragmentDelegate fragmentDelegate = (FragmentDelegate) this.delegate;
        if (fragmentDelegate == null || (controller = fragmentDelegate.getController()) == null) {
            view = null;
        } else {
            view = controller.getRootView();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(IMHomeFragment.class.getName(), "com.ixdevex.uplive.message.IMHomeFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(IMHomeFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(IMHomeFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(IMHomeFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(IMHomeFragment.class.getName(), "com.ixdevex.uplive.message.IMHomeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(IMHomeFragment.class.getName(), "com.ixdevex.uplive.message.IMHomeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(IMHomeFragment.class.getName(), "com.ixdevex.uplive.message.IMHomeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(IMHomeFragment.class.getName(), "com.ixdevex.uplive.message.IMHomeFragment");
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        NBSFragmentSession.setUserVisibleHint(z, IMHomeFragment.class.getName());
        super.setUserVisibleHint(z);
    }
}
