package com.ixdevex.uplive.profile.selectlang;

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
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.LanguageSelectController;
import unnamed.LanguageSelectPresenter;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0007\u0018\0 \u00102\u00020\u0001:\u0001\u0011B\u0007\u00a2\u0006\u0004\b\u000e\u0010\u000fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\nJ\r\u0010\f\u001a\u00020\u000b\u00a2\u0006\u0004\b\f\u0010\r\u00a8\u0006\u0012", d2 = {"Lcom/ixdevex/uplive/profile/selectlang/LanguageSelectFragment;",
        "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater",
        "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;",
        "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;",
        "", "j", "()Z", "<init>", "()V", "d", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class LanguageSelectFragment extends BaseUpFragment {

    public static final Companion companion = new Companion(null);

    public final boolean canGoBack() {
        LanguageSelectController dataController = (LanguageSelectController) (delegate != null ? delegate.getDataController() : null);
        return dataController != null ? dataController.isBackAllowed() : true;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(LanguageSelectFragment.class.getName(), "com.ixdevex.uplive.profile.selectlang.LanguageSelectFragment", container);
        BaseDataController layoutDelegate = null;
        LanguageSelectPresenter presenter = new LanguageSelectPresenter(this, inflater, container);
        delegate = presenter;
        if (presenter != null) {
            layoutDelegate = presenter.getDataController();
        }
        View view = null == layoutDelegate ? null : layoutDelegate.view;
        NBSFragmentSession.fragmentOnCreateViewEnd(LanguageSelectFragment.class.getName(), "com.ixdevex.uplive.profile.selectlang.LanguageSelectFragment");
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(LanguageSelectFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(LanguageSelectFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(LanguageSelectFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(LanguageSelectFragment.class.getName(), "com.ixdevex.uplive.profile.selectlang.LanguageSelectFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(LanguageSelectFragment.class.getName(), "com.ixdevex.uplive.profile.selectlang.LanguageSelectFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(LanguageSelectFragment.class.getName(), "com.ixdevex.uplive.profile.selectlang.LanguageSelectFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(LanguageSelectFragment.class.getName(), "com.ixdevex.uplive.profile.selectlang.LanguageSelectFragment");
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        NBSFragmentSession.setUserVisibleHint(z, LanguageSelectFragment.class.getName());
        super.setUserVisibleHint(z);
    }
    private HashMap viewCache;

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"com/ixdevex/uplive/profile/selectlang/LanguageSelectFragment$a", "", "Lcom/ixdevex/uplive/profile/selectlang/LanguageSelectFragment;", "a", "()Lcom/ixdevex/uplive/profile/selectlang/LanguageSelectFragment;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final LanguageSelectFragment newInstance() {
            return new LanguageSelectFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
    public NBSTraceUnit _nbs_trace;
}
