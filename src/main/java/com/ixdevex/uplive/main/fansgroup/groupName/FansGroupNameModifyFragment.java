package com.ixdevex.uplive.main.fansgroup.groupName;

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

import unnamed.FansGroupNameModifyDelegate;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

/**
 * 粉丝团-修改粉丝团名称
 */
@NBSInstrumented
@Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\r", d2 = {"Lcom/ixdevex/uplive/main/fansgroup/groupName/FansGroupNameModifyFragment;", "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class FansGroupNameModifyFragment extends BaseUpFragment {
    private HashMap _$_findViewCache;
    public NBSTraceUnit _nbs_trace;

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FansGroupNameModifyFragment.class.getName(), "com.ixdevex.uplive.main.fansgroup.groupName.FansGroupNameModifyFragment", viewGroup);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FansGroupNameModifyDelegate nameModifyDelegate = new FansGroupNameModifyDelegate(this, inflater, viewGroup);
        this.delegate = nameModifyDelegate;
        Intrinsics.checkNotNullExpressionValue(nameModifyDelegate, "manager");
        View root = nameModifyDelegate.getViews().root;
        NBSFragmentSession.fragmentOnCreateViewEnd(FansGroupNameModifyFragment.class.getName(), "com.ixdevex.uplive.main.fansgroup.groupName.FansGroupNameModifyFragment");
        return root;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(FansGroupNameModifyFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(FansGroupNameModifyFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FansGroupNameModifyFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FansGroupNameModifyFragment.class.getName(), "com.ixdevex.uplive.main.fansgroup.groupName.FansGroupNameModifyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(FansGroupNameModifyFragment.class.getName(), "com.ixdevex.uplive.main.fansgroup.groupName.FansGroupNameModifyFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(FansGroupNameModifyFragment.class.getName(), "com.ixdevex.uplive.main.fansgroup.groupName.FansGroupNameModifyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FansGroupNameModifyFragment.class.getName(), "com.ixdevex.uplive.main.fansgroup.groupName.FansGroupNameModifyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, FansGroupNameModifyFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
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
        HashMap hashMap = this._$_findViewCache;
        View view = (View) hashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            hashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
