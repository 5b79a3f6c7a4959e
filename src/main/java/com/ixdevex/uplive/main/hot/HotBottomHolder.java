/*
 * Holder for the bottom row of the hot list. Tapping its back-to-top text sends message 10106 to
 * the presenter that owns the list, and that presenter decides what the message does.
 */
package com.ixdevex.uplive.main.hot;

import android.view.View;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.FragmentPresenter2;

@NBSInstrumented
public class HotBottomHolder extends RecyclerHolder<LiveListModel> implements View.OnClickListener {
    public HotBottomHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Only the txtBackTop view listens for clicks, not the whole row.
        view.findViewById(R.id.txtBackTop).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // An empty message with what 10106 is the only signal sent. No row data travels with it.
        manager.sendEmptyMessage(10106);
        NBSActionInstrumentation.onClickEventExit();
    }
}
