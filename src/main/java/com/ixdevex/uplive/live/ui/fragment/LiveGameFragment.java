package com.ixdevex.uplive.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.base.BaseLiveFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BaseDataController;
import kotlin.Metadata;
import unnamed.LiveGameManager;

@Metadata(bv = {1, 0, 3}, d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\f\u0018\0 \u00152\u00020\u0001:\u0001\u0016B\u0007\u00a2\u0006\u0004\b\u0013\u0010\u0014J-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\nR$\u0010\u0012\u001a\u0004\u0018\u00010\u000b8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\f\u0010\r\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011\u00a8\u0006\u0017"}, d2 = {"Lcom/ixdevex/uplive/live/ui/fragment/LiveGameFragment;", "Lcom/ixdevex/uplive/live/base/BaseLiveFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "Lz90;", "c", "Lz90;", "j", "()Lz90;", "k", "(Lz90;)V", "liveGameManager", "<init>", "()V", "f", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class LiveGameFragment extends BaseLiveFragment {
    public static final LiveGameFragment.LiveGameFragmentFactory factory = new LiveGameFragmentFactory((DefaultConstructorMarker)null);
    @Nullable
    private LiveGameManager liveGameManager;
    private HashMap cachedViews;
    public NBSTraceUnit traceUnit;

    @Nullable
    public final LiveGameManager getLiveGameManager() {
        return this.liveGameManager;
    }

    public final void setLiveGameManager(@Nullable LiveGameManager liveGameManager) {
        this.liveGameManager = liveGameManager;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(LiveGameFragment.class.getName(), "com.ixdevex.uplive.live.ui.fragment.LiveGameFragment", container);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.liveGameManager = new LiveGameManager(this, inflater, container);
        View view;
        BaseDataController dataController;
        findView: {
            LiveGameManager manager = this.liveGameManager;
            if (manager != null) {
                dataController = manager.AppContext;
                if (dataController != null) {
                    view = dataController.getRootView();
                    break findView;
                }
            }

            view = null;
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(LiveGameFragment.class.getName(), "com.ixdevex.uplive.live.ui.fragment.LiveGameFragment");
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View cached = (View)this.cachedViews.get(id);
        View view = cached;
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(LiveGameFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(LiveGameFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(LiveGameFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(LiveGameFragment.class.getName(), "com.ixdevex.uplive.live.ui.fragment.LiveGameFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(LiveGameFragment.class.getName(), "com.ixdevex.uplive.live.ui.fragment.LiveGameFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(LiveGameFragment.class.getName(), "com.ixdevex.uplive.live.ui.fragment.LiveGameFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(LiveGameFragment.class.getName(), "com.ixdevex.uplive.live.ui.fragment.LiveGameFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, LiveGameFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007"}, d2 = {"com/ixdevex/uplive/live/ui/fragment/LiveGameFragment$a", "", "Lcom/ixdevex/uplive/live/ui/fragment/LiveGameFragment;", "a", "()Lcom/ixdevex/uplive/live/ui/fragment/LiveGameFragment;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class LiveGameFragmentFactory {
        @NotNull
        public final LiveGameFragment newInstance() {
            Bundle args = new Bundle();
            LiveGameFragment fragment = new LiveGameFragment();
            fragment.setArguments(args);
            return fragment;
        }

        private LiveGameFragmentFactory() {
        }

        public LiveGameFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
