package com.ixdevex.uplive.main.countrylist;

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
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import unnamed.CountryListManager;

@Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \r2\u00020\u0001:\u0001\u000eB\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000f", d2 = {"Lcom/ixdevex/uplive/main/countrylist/CountryListFragment;",
        "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater",
        "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;",
        "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;",
        "<init>", "()V", "d", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class CountryListFragment extends BaseUpFragment {

    public static final CountryListFragment.Companion Companion = new CountryListFragment.Companion((DefaultConstructorMarker)null);
    public NBSTraceUnit traceUnit;

    @Override
    @Nullable
    public View onCreateView( @NotNull LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CountryListFragment.class.getName(), "com.ixdevex.uplive.main.countrylist.CountryListFragment", container);
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        CountryListManager presenter = new CountryListManager(this,inflater,container);
        delegate = presenter;
        Intrinsics.checkNotNullExpressionValue(presenter, "manager");

        View view = presenter.getHolder().getRootView();
        NBSFragmentSession.fragmentOnCreateViewEnd(CountryListFragment.class.getName(), "com.ixdevex.uplive.main.countrylist.CountryListFragment");
        return view;
    }

    private HashMap cachedViews;

    public void _$_clearFindViewByIdCache() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View)this.cachedViews.get(id);
        if (view == null) {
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
        NBSTraceEngine.startTracingInFragment(CountryListFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(CountryListFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CountryListFragment.class.getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CountryListFragment.class.getName(), "com.ixdevex.uplive.main.countrylist.CountryListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(CountryListFragment.class.getName(), "com.ixdevex.uplive.main.countrylist.CountryListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CountryListFragment.class.getName(), "com.ixdevex.uplive.main.countrylist.CountryListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CountryListFragment.class.getName(), "com.ixdevex.uplive.main.countrylist.CountryListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CountryListFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"com/ixdevex/uplive/main/countrylist/CountryListFragment$a",
            "", "Lcom/ixdevex/uplive/main/countrylist/CountryListFragment;", "a",
            "()Lcom/ixdevex/uplive/main/countrylist/CountryListFragment;", "<init>", "()V",
            "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {

        @NotNull
        public final CountryListFragment createInstance() {
            return new CountryListFragment();
        }

        private Companion() {
        }

        public Companion( DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
