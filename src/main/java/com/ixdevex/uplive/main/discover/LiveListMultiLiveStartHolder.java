package com.ixdevex.uplive.main.discover;

import android.view.View;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LoginDialogManager;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;
import unnamed.ScreenUtils;
import unnamed.FragmentPresenter2;

@Metadata(bv = {1, 0, 3}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0016\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003B\u0017\u0012\u0006\u0010\f\u001a\u00020\u000b\u0012\u0006\u0010\r\u001a\u00020\u0004\u00a2\u0006\u0004\b\u000e\u0010\u000fJ\u0017\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0005\u001a\u00020\u0004H\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0017\u0010\n\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\n\u0010\b\u00a8\u0006\u0010", d2 = {"Lcom/ixdevex/uplive/main/discover/LiveListMultiLiveStartHolder;",
        "Lcom/ixdevex/uplive/widget/RecyclerHolder;", "Lcom/ixdevex/uplive/model/db/LiveListModel;",
        "Landroid/view/View$OnClickListener;", "Landroid/view/View;", "view", "Lfz3;", "i", "(Landroid/view/View;)V",
        "v", "onClick", "Lvf;", "manager", "itemView", "<init>", "(Lvf;Landroid/view/View;)V",
        "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public class LiveListMultiLiveStartHolder extends RecyclerHolder<LiveListModel> implements View.OnClickListener {


    public LiveListMultiLiveStartHolder(@NotNull FragmentPresenter2 manager, @NotNull View itemView) {
        super(manager, itemView);
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        bindClickListener(itemView);
    }

    private final void bindClickListener(View view) {
        itemView.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(@NotNull View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Intrinsics.checkNotNullParameter(view, "v");
        boolean isNetworkAvailable = ScreenUtils.isNetworkAvailable(manager.getActivity());
        if (!isNetworkAvailable) {
            manager.showToast(R.string.net_error);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (LoginDialogManager.startGuestLogin(manager.getActivity())) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        manager.sendMessage(manager.obtainMessage(10120));
        NBSActionInstrumentation.onClickEventExit();
    }
}
