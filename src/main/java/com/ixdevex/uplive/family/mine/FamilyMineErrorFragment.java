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

import unnamed.FamilyMineDelegate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010\u000e\u001a\u00020\u000b\u00a2\u0006\u0004\b\u000f\u0010\u0010J-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\nR\u0016\u0010\u000e\u001a\u00020\u000b8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\f\u0010\r\u00a8\u0006\u0011", d2 = {"Lcom/ixdevex/uplive/family/mine/FamilyMineErrorFragment;", "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "Lgm;", "b", "Lgm;", "mineDC", "<init>", "(Lgm;)V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class FamilyMineErrorFragment extends BaseUpFragment {
    private final FamilyMineDelegate b;
    private HashMap viewCache;
    public NBSTraceUnit traceUnit;

    public FamilyMineErrorFragment(@NotNull FamilyMineDelegate familyMineDelegate) {
        Intrinsics.checkNotNullParameter(familyMineDelegate, "mineDC");
        this.b = familyMineDelegate;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FamilyMineErrorFragment.class.getName(),
                "com.ixdevex.uplive.family.mine.FamilyMineErrorFragment", viewGroup);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = this.b.getErrorView();
        NBSFragmentSession.fragmentOnCreateViewEnd(FamilyMineErrorFragment.class.getName(),
                "com.ixdevex.uplive.family.mine.FamilyMineErrorFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(FamilyMineErrorFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(FamilyMineErrorFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FamilyMineErrorFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FamilyMineErrorFragment.class.getName(),
                "com.ixdevex.uplive.family.mine.FamilyMineErrorFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(FamilyMineErrorFragment.class.getName(),
                "com.ixdevex.uplive.family.mine.FamilyMineErrorFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(FamilyMineErrorFragment.class.getName(),
                "com.ixdevex.uplive.family.mine.FamilyMineErrorFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FamilyMineErrorFragment.class.getName(),
                "com.ixdevex.uplive.family.mine.FamilyMineErrorFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, FamilyMineErrorFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
