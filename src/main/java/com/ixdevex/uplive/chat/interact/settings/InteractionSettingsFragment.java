package com.ixdevex.uplive.chat.interact.settings;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import unnamed.BaseDataController;
import unnamed.FragmentViewManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 消息设置
 */

@Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\r", d2 = {"Lcom/ixdevex/uplive/chat/interact/settings/InteractionSettingsFragment;", "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class InteractionSettingsFragment extends com.ixdevex.uplive.base.BaseUpFragment {
    private java.util.HashMap _$_findViewCache;
    public com.networkbench.agent.impl.instrumentation.NBSTraceUnit _nbs_trace;

    @Nullable
    @java.lang.Override()
    public android.view.View onCreateView(@NotNull
    android.view.LayoutInflater inflater, @Nullable
    android.view.ViewGroup container, @Nullable
    android.os.Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(InteractionSettingsFragment.class.getName(),
                "com.ixdevex.uplive.chat.interact.settings.InteractionSettingsFragment", container);
        if (container == null) {
            Intrinsics.throwNpe();
        }
        FragmentViewManager viewManager = new FragmentViewManager(this, inflater, container);
        setManager(viewManager);
        BaseDataController controller = viewManager.getController();
        android.view.View view = controller != null ? controller.rootView : null;
        NBSFragmentSession.fragmentOnCreateViewEnd(InteractionSettingsFragment.class.getName(),
                "com.ixdevex.uplive.chat.interact.settings.InteractionSettingsFragment");
        return view;
    }

    @java.lang.Override()
    public void onCreate(android.os.Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(InteractionSettingsFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(InteractionSettingsFragment.class.getName());
    }

    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @java.lang.Override()
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(InteractionSettingsFragment.class.getName(), isVisible());
        super.onPause();
    }

    @java.lang.Override()
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(InteractionSettingsFragment.class.getName(),
                "com.ixdevex.uplive.chat.interact.settings.InteractionSettingsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(InteractionSettingsFragment.class.getName(),
                "com.ixdevex.uplive.chat.interact.settings.InteractionSettingsFragment");
    }

    @java.lang.Override()
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(InteractionSettingsFragment.class.getName(),
                "com.ixdevex.uplive.chat.interact.settings.InteractionSettingsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(InteractionSettingsFragment.class.getName(),
                "com.ixdevex.uplive.chat.interact.settings.InteractionSettingsFragment");
    }

    @java.lang.Override()
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, InteractionSettingsFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public InteractionSettingsFragment() {
        super();
    }

    public void _$_clearFindViewByIdCache() {
        java.util.HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public android.view.View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap<>();
        }
        android.view.View view = (android.view.View) _$_findViewCache.get(viewId);
        if (view == null) {
            android.view.View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
}
