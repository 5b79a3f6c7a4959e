package com.ixdevex.uplive.chat.greet.setting;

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

import unnamed.BaseDataController;
import unnamed.GreetingSettingPresenter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\r", d2 = {"Lcom/ixdevex/uplive/chat/greet/setting/GreetingSettingFragment;", "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class GreetingSettingFragment extends BaseUpFragment {
    private HashMap _$_findViewCache;
    public NBSTraceUnit _nbs_trace;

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
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(GreetingSettingFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(GreetingSettingFragment.class.getName());
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(GreetingSettingFragment.class.getName(), "com.ixdevex.uplive.chat.greet.setting.GreetingSettingFragment", viewGroup);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        if (viewGroup == null) {
            Intrinsics.throwNpe();
        }
        GreetingSettingPresenter manager = new GreetingSettingPresenter(this, layoutInflater, viewGroup);
        this.delegate = manager;
        Intrinsics.checkNotNullExpressionValue(manager, "manager");
        BaseDataController dataController = manager.getDataController();
        View view = dataController != null ? dataController.rootView : null;
        NBSFragmentSession.fragmentOnCreateViewEnd(GreetingSettingFragment.class.getName(), "com.ixdevex.uplive.chat.greet.setting.GreetingSettingFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(GreetingSettingFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(GreetingSettingFragment.class.getName(), "com.ixdevex.uplive.chat.greet.setting.GreetingSettingFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(GreetingSettingFragment.class.getName(), "com.ixdevex.uplive.chat.greet.setting.GreetingSettingFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(GreetingSettingFragment.class.getName(), "com.ixdevex.uplive.chat.greet.setting.GreetingSettingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(GreetingSettingFragment.class.getName(), "com.ixdevex.uplive.chat.greet.setting.GreetingSettingFragment");
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        NBSFragmentSession.setUserVisibleHint(z, GreetingSettingFragment.class.getName());
        super.setUserVisibleHint(z);
    }
}
