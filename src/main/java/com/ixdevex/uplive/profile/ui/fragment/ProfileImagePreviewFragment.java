package com.ixdevex.uplive.profile.ui.fragment;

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
import unnamed.ImagePreviewManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \r2\u00020\u0001:\u0001\u000eB\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000f", d2 = {"Lcom/ixdevex/uplive/profile/ui/fragment/ProfileImagePreviewFragment;", "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "<init>", "()V", "d", "a", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class ProfileImagePreviewFragment extends BaseUpFragment {
    public  NBSTraceUnit _nbs_trace;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;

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
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"com/ixdevex/uplive/profile/ui/fragment/ProfileImagePreviewFragment$a", "", "Lcom/ixdevex/uplive/profile/ui/fragment/ProfileImagePreviewFragment;", "a", "()Lcom/ixdevex/uplive/profile/ui/fragment/ProfileImagePreviewFragment;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final ProfileImagePreviewFragment newInstance() {
            return new ProfileImagePreviewFragment();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(ProfileImagePreviewFragment.class.getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileImagePreviewFragment", viewGroup);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ImagePreviewManager imagePreviewManager = new ImagePreviewManager(this, inflater, viewGroup);
        this.delegate = imagePreviewManager;
        Intrinsics.checkNotNullExpressionValue(imagePreviewManager, "manager");
        View view = imagePreviewManager.getController().getContentView();
        NBSFragmentSession.fragmentOnCreateViewEnd(ProfileImagePreviewFragment.class.getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileImagePreviewFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        NBSTraceEngine.startTracingInFragment(ProfileImagePreviewFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(ProfileImagePreviewFragment.class.getName());
    }

    @Override
    public void onPause()
    {
        NBSFragmentSession.getInstance().fragmentSessionPause(ProfileImagePreviewFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume()
    {
        NBSFragmentSession.fragmentSessionResumeBegin(ProfileImagePreviewFragment.class.getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileImagePreviewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(ProfileImagePreviewFragment.class.getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileImagePreviewFragment");
    }


    @Override
    public void onStart()
    {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ProfileImagePreviewFragment.class.getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileImagePreviewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(ProfileImagePreviewFragment.class.getName(), "com.ixdevex.uplive.profile.ui.fragment.ProfileImagePreviewFragment");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, ProfileImagePreviewFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
