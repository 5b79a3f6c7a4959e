package com.ixdevex.uplive.main.fansgroup.mygroup;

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
import unnamed.FragmentViewBinder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u0000 \r2\u00020\u0001:\u0001\u000eB\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000f"}, d2 = {"Lcom/ixdevex/uplive/main/fansgroup/mygroup/MyFansGroupFragment;", "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "<init>", "()V", "d", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class MyFansGroupFragment extends BaseUpFragment {
    public static final Companion factory = new Companion(null);
    private HashMap findViewCache;
    public NBSTraceUnit traceUnit;

    @Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u000e\n\u0000\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007"}, d2 = {"com/ixdevex/uplive/main/fansgroup/mygroup/MyFansGroupFragment$a", "", "Lcom/ixdevex/uplive/main/fansgroup/mygroup/MyFansGroupFragment;", "a", "()Lcom/ixdevex/uplive/main/fansgroup/mygroup/MyFansGroupFragment;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final MyFansGroupFragment newInstance() {
            MyFansGroupFragment myFansGroupFragment = new MyFansGroupFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMyGroup", true);
            myFansGroupFragment.setArguments(bundle);
            return myFansGroupFragment;
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.findViewCache.put(i, view);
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
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MyFansGroupFragment.class.getName(), "com.ixdevex.uplive.main.fansgroup.mygroup.MyFansGroupFragment", viewGroup);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentViewBinder fragmentViewBinder = new FragmentViewBinder(this, layoutInflater, viewGroup);
        this.delegate = fragmentViewBinder;
        Intrinsics.checkNotNullExpressionValue(fragmentViewBinder, "manager");
        View root = fragmentViewBinder.getBinding().root;
        NBSFragmentSession.fragmentOnCreateViewEnd(MyFansGroupFragment.class.getName(), "com.ixdevex.uplive.main.fansgroup.mygroup.MyFansGroupFragment");
        return root;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MyFansGroupFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MyFansGroupFragment.class.getName(), "com.ixdevex.uplive.main.fansgroup.mygroup.MyFansGroupFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MyFansGroupFragment.class.getName(), "com.ixdevex.uplive.main.fansgroup.mygroup.MyFansGroupFragment");
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        NBSFragmentSession.setUserVisibleHint(z, MyFansGroupFragment.class.getName());
        super.setUserVisibleHint(z);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(MyFansGroupFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(MyFansGroupFragment.class.getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MyFansGroupFragment.class.getName(), "com.ixdevex.uplive.main.fansgroup.mygroup.MyFansGroupFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MyFansGroupFragment.class.getName(), "com.ixdevex.uplive.main.fansgroup.mygroup.MyFansGroupFragment");
    }
}
