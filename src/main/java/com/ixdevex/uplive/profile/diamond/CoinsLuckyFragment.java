package com.ixdevex.uplive.profile.diamond;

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

import unnamed.CoinsLuckyDelegate;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@NBSInstrumented
@Metadata(bv = {1, 0, 3}, d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \r2\u00020\u0001:\u0001\u000eB\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000f"}, d2 = {"Lcom/ixdevex/uplive/profile/diamond/CoinsLuckyFragment;", "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "<init>", "()V", "d", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
public final class CoinsLuckyFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;
    // Views already looked up by id
    private HashMap viewCache;
    public static final Companion Companion = new Companion(null);

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"com/ixdevex/uplive/profile/diamond/CoinsLuckyFragment$a",
            "", "Lcom/ixdevex/uplive/profile/diamond/CoinsLuckyFragment;", "a",
            "()Lcom/ixdevex/uplive/profile/diamond/CoinsLuckyFragment;", "<init>", "()V",
            "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        private Companion() {
        }

        // Synthetic constructor used by the static field initializer
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final CoinsLuckyFragment newInstance() {
            return new CoinsLuckyFragment();
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(CoinsLuckyFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(CoinsLuckyFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CoinsLuckyFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CoinsLuckyFragment.class.getName(), "com.ixdevex.uplive.profile.diamond.CoinsLuckyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(CoinsLuckyFragment.class.getName(), "com.ixdevex.uplive.profile.diamond.CoinsLuckyFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CoinsLuckyFragment.class.getName(), "com.ixdevex.uplive.profile.diamond.CoinsLuckyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CoinsLuckyFragment.class.getName(), "com.ixdevex.uplive.profile.diamond.CoinsLuckyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        NBSFragmentSession.setUserVisibleHint(z, CoinsLuckyFragment.class.getName());
        super.setUserVisibleHint(z);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CoinsLuckyFragment.class.getName(), "com.ixdevex.uplive.profile.diamond.CoinsLuckyFragment", viewGroup);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.delegate = new CoinsLuckyDelegate(this, layoutInflater, viewGroup);
        Intrinsics.checkNotNullExpressionValue(this.delegate, "manager");
        View rootView = ((CoinsLuckyDelegate) this.delegate).getView().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(CoinsLuckyFragment.class.getName(), "com.ixdevex.uplive.profile.diamond.CoinsLuckyFragment");
        return rootView;
    }
}
