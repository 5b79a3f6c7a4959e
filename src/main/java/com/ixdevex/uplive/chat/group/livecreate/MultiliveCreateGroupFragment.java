package com.ixdevex.uplive.chat.group.livecreate;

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

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import unnamed.MultiliveFragment;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ-\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\r", d2 = {"Lcom/ixdevex/uplive/chat/group/livecreate/MultiliveCreateGroupFragment;",
        "Lcom/ixdevex/uplive/base/BaseUpFragment;", "Landroid/view/LayoutInflater;", "inflater",
        "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;",
        "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;",
        "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class MultiliveCreateGroupFragment
        extends BaseUpFragment
{

    public NBSTraceUnit _nbs_trace;
    private HashMap _$_findViewCache;


    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        NBSFragmentSession.fragmentOnCreateViewBegin(MultiliveCreateGroupFragment.class.getName(), "com.ixdevex.uplive.chat.group.livecreate.MultiliveCreateGroupFragment", container);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        if (container == null)
        {
            Intrinsics.throwNpe();
        }
        MultiliveFragment manager = new MultiliveFragment(this, inflater, container);
        delegate = manager;
        Intrinsics.checkNotNullExpressionValue(manager, "manager");
        View res = manager.getViewHolder().getContentView();


        NBSFragmentSession.fragmentOnCreateViewEnd(MultiliveCreateGroupFragment.class.getName(), "com.ixdevex.uplive.chat.group.livecreate.MultiliveCreateGroupFragment");


        return res;
    }

    public void _$_clearFindViewByIdCache()
    {
        HashMap cache = this._$_findViewCache;
        if (cache != null)
        {
            cache.clear();
        }

    }

    public View _$_findCachedViewById(int viewId)
    {
        if (this._$_findViewCache == null)
        {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null)
        {
            View rootView = this.getView();
            if (rootView == null)
            {
                return null;
            }

            view = rootView.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracingInFragment(MultiliveCreateGroupFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(MultiliveCreateGroupFragment.class.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MultiliveCreateGroupFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MultiliveCreateGroupFragment.class.getName(), "com.ixdevex.uplive.chat.group.livecreate.MultiliveCreateGroupFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MultiliveCreateGroupFragment.class.getName(), "com.ixdevex.uplive.chat.group.livecreate.MultiliveCreateGroupFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MultiliveCreateGroupFragment.class.getName(), "com.ixdevex.uplive.chat.group.livecreate.MultiliveCreateGroupFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MultiliveCreateGroupFragment.class.getName(), "com.ixdevex.uplive.chat.group.livecreate.MultiliveCreateGroupFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MultiliveCreateGroupFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
