/*
 * Placeholder row for the hot list, shown when loading fails or returns no lives. The netError
 * flag, fixed at construction, picks the error or empty image and the default text. listState,
 * once set, can switch the text to the empty-label message. Tapping anywhere on the row sends
 * message 102 to the presenter, while the retry text stays hidden.
 */
package com.ixdevex.uplive.main.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.FragmentPresenter2;
import unnamed.RequestContext;

@NBSInstrumented
public class HotEmptyErrorHolder extends RecyclerHolder<LiveListModel> implements View.OnClickListener {
    private ImageView imageView;
    private TextView descriptionView;
    private TextView tryView;
    // 错误提示类型标记
    // true 接口请求报错
    // false 接口请求正常返回直播列表为空
    private boolean netError;

    private RequestContext listState;

    /**
     * This constructor leaves netError false, so the row shows the empty-list image and text.
     */
    public HotEmptyErrorHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    /**
     * netError must be assigned before initView, because initView reads it to choose the image.
     */
    public HotEmptyErrorHolder(FragmentPresenter2 manager, View itemView, boolean netError) {
        super(manager, itemView);
        this.netError = netError;
        initView(itemView);
    }

    @Override
    public void setDatas(@NonNull LiveListModel liveListModel) {
        super.setDatas(liveListModel);
        // The text is chosen again on each bind. A label id above 0 or a non-default label gives
        // the empty-label text; for example, label id 0 on the default label with netError true
        // shows the network-error text.
        if (listState != null && (listState.getLabelId() > 0 || !listState.isDefaultLabel())) {
            descriptionView.setText(R.string.hot_label_live_empty);
        } else {
            if (netError) {
                descriptionView.setText(R.string.net_error_refresh);
            } else {
                descriptionView.setText(R.string.live_empty_live_null);
            }
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        imageView = view.findViewById(R.id.ivImage);
        imageView.setImageDrawable(manager.getContext().getResources().getDrawable(netError ? R.mipmap.error_net : R.mipmap.error_empty));
        descriptionView = view.findViewById(R.id.txtDes);
        // During construction listState has not been set yet, so the netError flag decides the
        // first text. setDatas repeats the choice with the label state.
        if (listState != null && listState.getLabelId() > 0) {
            descriptionView.setText(R.string.hot_label_live_empty);
        } else {
            if (netError) {
                descriptionView.setText(R.string.net_error_refresh);
            } else {
                descriptionView.setText(R.string.live_empty_live_null);
            }
        }
        tryView = view.findViewById(R.id.txtTry);
        tryView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tryView, View.GONE);
        // The whole row is the click target rather than txtTry, which is hidden just above.
        view.setOnClickListener(this);
        View layoutError = view.findViewById(R.id.layoutError);
        layoutError.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutError, View.VISIBLE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        manager.sendEmptyMessage(102);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListState(RequestContext listState) {
        this.listState = listState;
    }
}
