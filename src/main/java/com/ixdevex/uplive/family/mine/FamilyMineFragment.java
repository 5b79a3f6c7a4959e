package com.ixdevex.uplive.family.mine;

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

import unnamed.BaseManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FamilyMineManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ManagerRegistry;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \u000f2\u00020\u0001:\u0001\u0010B\u0007\u00a2\u0006\u0004\b\u000e\u0010\rJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\nJ\u000f\u0010\f\u001a\u00020\u000bH\u0016\u00a2\u0006\u0004\b\f\u0010\r\u00a8\u0006\u0011", d2 = {"Lcom/ixdevex/uplive/family/mine/FamilyMineFragment;",
        "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater",
        "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;",
        "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;",
        "Lfz3;", "onDestroyView", "()V", "<init>", "d", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4,
        0})
@NBSInstrumented
public final class FamilyMineFragment extends BaseUpFragment {
    public static final Factory Companion = new Factory(null);
    private HashMap cachedViews;
    public NBSTraceUnit traceUnit;

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }
    }

    public View _$_findCachedViewById(int viewId) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        View view = (View) cachedViews.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            cachedViews.put(viewId, view);
        }
        return view;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FamilyMineFragment.class.getName(), "com.ixdevex.uplive.family.mine.FamilyMineFragment", container);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // the delegate field is inherited from BaseUpFragment
        ManagerRegistry.register(delegate = new FamilyMineManager(this, inflater, container));
        BaseManager presenter = (BaseManager) delegate;
        Intrinsics.checkNotNullExpressionValue(presenter, "manager");
        View rootView = presenter.getDelegate().rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(FamilyMineFragment.class.getName(), "com.ixdevex.uplive.family.mine.FamilyMineFragment");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ManagerRegistry.unregister(delegate);
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(FamilyMineFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(FamilyMineFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FamilyMineFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FamilyMineFragment.class.getName(), "com.ixdevex.uplive.family.mine.FamilyMineFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(FamilyMineFragment.class.getName(), "com.ixdevex.uplive.family.mine.FamilyMineFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(FamilyMineFragment.class.getName(), "com.ixdevex.uplive.family.mine.FamilyMineFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FamilyMineFragment.class.getName(), "com.ixdevex.uplive.family.mine.FamilyMineFragment");
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        NBSFragmentSession.setUserVisibleHint(z, FamilyMineFragment.class.getName());
        super.setUserVisibleHint(z);
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"com/ixdevex/uplive/family/mine/FamilyMineFragment$a",
            "", "Lcom/ixdevex/uplive/family/mine/FamilyMineFragment;", "a",
            "()Lcom/ixdevex/uplive/family/mine/FamilyMineFragment;", "<init>", "()V",
            "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public final FamilyMineFragment create() {
            return new FamilyMineFragment();
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
