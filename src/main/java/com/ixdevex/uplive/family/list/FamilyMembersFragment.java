package com.ixdevex.uplive.family.list;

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

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FamilyMembersManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \r2\u00020\u0001:\u0001\u000eB\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000f", d2 = {"Lcom/ixdevex/uplive/family/list/FamilyMembersFragment;", "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "<init>", "()V", "d", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class FamilyMembersFragment extends BaseUpFragment {
    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;
    public NBSTraceUnit traceUnit;

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"com/ixdevex/uplive/family/list/FamilyMembersFragment$a", "", "Lcom/ixdevex/uplive/family/list/FamilyMembersFragment;", "a", "()Lcom/ixdevex/uplive/family/list/FamilyMembersFragment;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final FamilyMembersFragment newInstance() {
            return new FamilyMembersFragment();
        }

        // Constructor used for the static instance; the marker argument is ignored.
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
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
        NBSFragmentSession.fragmentOnCreateViewBegin(FamilyMembersFragment.class.getName(),
                "com.ixdevex.uplive.family.list.FamilyMembersFragment", viewGroup);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FamilyMembersManager basePageManager = new FamilyMembersManager(this, inflater, viewGroup);
        this.delegate = basePageManager;
        Intrinsics.checkNotNullExpressionValue(basePageManager, "manager");
        View root = basePageManager.getBinding().root;
        NBSFragmentSession.fragmentOnCreateViewEnd(FamilyMembersFragment.class.getName(),
                "com.ixdevex.uplive.family.list.FamilyMembersFragment");
        return root;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(FamilyMembersFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(FamilyMembersFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FamilyMembersFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FamilyMembersFragment.class.getName(),
                "com.ixdevex.uplive.family.list.FamilyMembersFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(FamilyMembersFragment.class.getName(),
                "com.ixdevex.uplive.family.list.FamilyMembersFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(FamilyMembersFragment.class.getName(),
                "com.ixdevex.uplive.family.list.FamilyMembersFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FamilyMembersFragment.class.getName(),
                "com.ixdevex.uplive.family.list.FamilyMembersFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, FamilyMembersFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
