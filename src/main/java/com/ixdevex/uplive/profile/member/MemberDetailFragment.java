package com.ixdevex.uplive.profile.member;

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

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EventBusHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MemberDetailManager;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserEvent;

@Metadata(bv = {1, 0, 3}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \u00152\u00020\u0001:\u0001\u0016B\u0007\u00a2\u0006\u0004\b\u0014\u0010\u000fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\nJ\u0019\u0010\f\u001a\u00020\u000b2\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\f\u0010\rJ\u000f\u0010\u000e\u001a\u00020\u000bH\u0016\u00a2\u0006\u0004\b\u000e\u0010\u000fJ\u0017\u0010\u0012\u001a\u00020\u000b2\u0006\u0010\u0011\u001a\u00020\u0010H\u0007\u00a2\u0006\u0004\b\u0012\u0010\u0013\u00a8\u0006\u0017", d2 = {"Lcom/ixdevex/uplive/profile/member/MemberDetailFragment;", "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "Lfz3;", "onActivityCreated", "(Landroid/os/Bundle;)V", "onDestroy", "()V", "Ldp0;", "event", "onEvent", "(Ldp0;)V", "<init>", "d", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class MemberDetailFragment extends BaseUpFragment {

    public static final Companion companion = new Companion(null);
    private HashMap _$_findViewCache;
    public NBSTraceUnit nbsTraceUnit;


    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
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
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(MemberDetailFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(MemberDetailFragment.class.getName());
    }


    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"com/ixdevex/uplive/profile/member/MemberDetailFragment$a", "", "Lcom/ixdevex/uplive/profile/member/MemberDetailFragment;", "a", "()Lcom/ixdevex/uplive/profile/member/MemberDetailFragment;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final MemberDetailFragment newInstance() {
            return new MemberDetailFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        EventBusHelper.register(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MemberDetailFragment.class.getName(), "com.ixdevex.uplive.profile.member.MemberDetailFragment",viewGroup);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        MemberDetailManager memberDetailManager = new MemberDetailManager(this, inflater, viewGroup);
        this.delegate = memberDetailManager;
        Intrinsics.checkNotNullExpressionValue(memberDetailManager, "manager");
        View rootView = memberDetailManager.getContentHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(MemberDetailFragment.class.getName(), "com.ixdevex.uplive.profile.member.MemberDetailFragment");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull UserEvent userEvent) {
        Intrinsics.checkNotNullParameter(userEvent, "event");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MemberDetailFragment.class.getName(),isVisible());
        super.onPause();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MemberDetailFragment.class.getName(), "com.ixdevex.uplive.profile.member.MemberDetailFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MemberDetailFragment.class.getName(), "com.ixdevex.uplive.profile.member.MemberDetailFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MemberDetailFragment.class.getName(), "com.ixdevex.uplive.profile.member.MemberDetailFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MemberDetailFragment.class.getName(), "com.ixdevex.uplive.profile.member.MemberDetailFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MemberDetailFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
