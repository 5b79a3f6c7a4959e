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

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDelegate;
import unnamed.EventBusHelper;
import unnamed.RewardDisplayEvent;
import unnamed.ToolbarTitleEvent;
import unnamed.WalletDelegate;
import unnamed.WalletView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.greenrobot.eventbus.Subscribe;

@Metadata(bv = {1, 0, 3}, d1 = {"\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u00172\u00020\u0001:\u0001\u0018B\u0007\u00a2\u0006\u0004\b\u0016\u0010\u000fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\nJ\u0019\u0010\f\u001a\u00020\u000b2\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\f\u0010\rJ\u000f\u0010\u000e\u001a\u00020\u000bH\u0016\u00a2\u0006\u0004\b\u000e\u0010\u000fJ\u0017\u0010\u0012\u001a\u00020\u000b2\u0006\u0010\u0011\u001a\u00020\u0010H\u0007\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u0017\u0010\u0012\u001a\u00020\u000b2\u0006\u0010\u0011\u001a\u00020\u0014H\u0007\u00a2\u0006\u0004\b\u0012\u0010\u0015\u00a8\u0006\u0019"}, d2 = {"Lcom/ixdevex/uplive/profile/diamond/WalletFragment;", "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "Lfz3;", "onActivityCreated", "(Landroid/os/Bundle;)V", "onDestroy", "()V", "Lip0;", "event", "onEvent", "(Lip0;)V", "Ltq0;", "(Ltq0;)V", "<init>", "d", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class WalletFragment extends BaseUpFragment {
    public NBSTraceUnit _nbs_trace;
    // Views already looked up by id
    private HashMap viewCache;
    public static final Companion Companion = new Companion(null);

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"com/ixdevex/uplive/profile/diamond/WalletFragment$a",
            "", "Lcom/ixdevex/uplive/profile/diamond/WalletFragment;", "a",
            "()Lcom/ixdevex/uplive/profile/diamond/WalletFragment;", "<init>", "()V",
            "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        private Companion() {
        }

        // Synthetic constructor used by the static field initializer
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final WalletFragment newInstance() {
            return new WalletFragment();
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
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        EventBusHelper.register(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(WalletFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(WalletFragment.class.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(WalletFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(WalletFragment.class.getName(), "com.ixdevex.uplive.profile.diamond.WalletFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(WalletFragment.class.getName(), "com.ixdevex.uplive.profile.diamond.WalletFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(WalletFragment.class.getName(), "com.ixdevex.uplive.profile.diamond.WalletFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(WalletFragment.class.getName(), "com.ixdevex.uplive.profile.diamond.WalletFragment");
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        NBSFragmentSession.setUserVisibleHint(z, WalletFragment.class.getName());
        super.setUserVisibleHint(z);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(WalletFragment.class.getName(), "com.ixdevex.uplive.profile.diamond.WalletFragment", viewGroup);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.delegate = new WalletDelegate(this, layoutInflater, viewGroup);
        Intrinsics.checkNotNullExpressionValue(this.delegate, "manager");
        View rootView = ((WalletDelegate) this.delegate).getView().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(WalletFragment.class.getName(), "com.ixdevex.uplive.profile.diamond.WalletFragment");
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull ToolbarTitleEvent toolbarTitleEvent) {
        Intrinsics.checkNotNullParameter(toolbarTitleEvent, "event");
        Object obj = this.delegate;
        if (obj != null && ((BaseDelegate) obj).getView() != null) {
            WalletView walletView = (WalletView) ((BaseDelegate) this.delegate).getView();
            if (walletView != null) {
                walletView.setToolbarTitle(toolbarTitleEvent.getTitle());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull RewardDisplayEvent rewardDisplayEvent) {
        Intrinsics.checkNotNullParameter(rewardDisplayEvent, "event");
        Object obj = this.delegate;
        if (obj != null && ((BaseDelegate) obj).getView() != null) {
            WalletView walletView = (WalletView) ((BaseDelegate) this.delegate).getView();
            if (walletView != null) {
                walletView.refreshRewardDisplay();
            }
        }
    }
}
