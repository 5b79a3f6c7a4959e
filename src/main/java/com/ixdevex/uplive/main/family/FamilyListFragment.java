package com.ixdevex.uplive.main.family;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.family.model.FamilyOptEvent;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContentHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EventBus;
import unnamed.FamilyListDelegate;
import unnamed.FragmentPresenter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.greenrobot.eventbus.Subscribe;

@Metadata(bv = {1, 0, 3}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\t\n\u0002\b\u0007\u0018\0 !2\u00020\u0001:\u0001\"B\u0007\u00a2\u0006\u0004\b \u0010\rJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\nJ\u000f\u0010\f\u001a\u00020\u000bH\u0016\u00a2\u0006\u0004\b\f\u0010\rJ\u000f\u0010\u000f\u001a\u00020\u000eH\u0014\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u000f\u0010\u0011\u001a\u00020\u000bH\u0016\u00a2\u0006\u0004\b\u0011\u0010\rJ\u0017\u0010\u0013\u001a\u00020\u000b2\u0006\u0010\u0012\u001a\u00020\u000eH\u0016\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u0019\u0010\u0017\u001a\u00020\u000b2\b\u0010\u0016\u001a\u0004\u0018\u00010\u0015H\u0007\u00a2\u0006\u0004\b\u0017\u0010\u0018R\u0016\u0010\u001b\u001a\u00020\u000e8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0019\u0010\u001aR\u0016\u0010\u001f\u001a\u00020\u001c8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u001d\u0010\u001e\u00a8\u0006#", d2 = {"Lcom/ixdevex/uplive/main/family/FamilyListFragment;",
        "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater",
        "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;",
        "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;",
        "Lfz3;", "onDestroyView", "()V", "", "e", "()Z", "onResume", "isVisibleToUser", "setUserVisibleHint", "(Z)V",
        "Lcom/ixdevex/uplive/family/model/FamilyOptEvent;", "event", "onEvent",
        "(Lcom/ixdevex/uplive/family/model/FamilyOptEvent;)V", "c", "Z", "socialIsShow", "", "b", "J", "createTime",
        "<init>", "f", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class FamilyListFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;
    private long createTime;
    private boolean socialIsShow = true;
    private HashMap viewCache;
    public static final Companion Companion = new Companion(null);

    @Override
    public boolean isEnabled() {
        return !isHidden() && getUserVisibleHint();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FamilyListFragment.class.getName(), FamilyListFragment.class.getName(), viewGroup);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.delegate = new FamilyListDelegate(this, layoutInflater, viewGroup);
        EventBus.register(this);
        FragmentPresenter fragmentPresenter = (FragmentPresenter) this.delegate;
        Intrinsics.checkNotNullExpressionValue(fragmentPresenter, "manager");
        ContentHolder contentHolder = fragmentPresenter.getContentHolder();
        View view = contentHolder != null ? contentHolder.getRootView() : null;
        NBSFragmentSession.fragmentOnCreateViewEnd(FamilyListFragment.class.getName(), FamilyListFragment.class.getName());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.unregister(this);
        _$_clearFindViewByIdCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@Nullable FamilyOptEvent familyOptEvent) {
        if (familyOptEvent != null && familyOptEvent.getType() == FamilyOptEvent.Type.REFRESH_FAMILY_LIST && isEnabled()) {
            if (familyOptEvent.getValue() == 0) {
                this.socialIsShow = false;
            } else {
                this.socialIsShow = true;
                Handler fragmentPresenter = this.delegate;
                if (fragmentPresenter != null) {
                    fragmentPresenter.sendEmptyMessage(102);
                }
            }
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FamilyListFragment.class.getName(), FamilyListFragment.class.getName());
        super.onResume();
        if (isEnabled()) {
            if (Math.abs(System.currentTimeMillis() - this.createTime) > 120000 && this.socialIsShow) {
                this.createTime = System.currentTimeMillis();
                Handler fragmentPresenter = this.delegate;
                if (fragmentPresenter != null) {
                    fragmentPresenter.sendEmptyMessage(102);
                }
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd(FamilyListFragment.class.getName(), FamilyListFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, FamilyListFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.createTime = System.currentTimeMillis();
            Handler fragmentPresenter = this.delegate;
            if (fragmentPresenter != null) {
                fragmentPresenter.sendEmptyMessage(102);
            }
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

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"com/ixdevex/uplive/main/family/FamilyListFragment$a",
            "", "Lcom/ixdevex/uplive/main/family/FamilyListFragment;", "a",
            "()Lcom/ixdevex/uplive/main/family/FamilyListFragment;", "<init>", "()V",
            "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final FamilyListFragment newInstance() {
            return new FamilyListFragment();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(FamilyListFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(FamilyListFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FamilyListFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(FamilyListFragment.class.getName(), FamilyListFragment.class.getName());
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FamilyListFragment.class.getName(), FamilyListFragment.class.getName());
    }
}
