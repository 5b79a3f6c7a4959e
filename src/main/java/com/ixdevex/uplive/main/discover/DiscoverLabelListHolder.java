/*
 * Shows a row's label details as a horizontal strip of icons and names inside the live list.
 * setDatas copies the LiveListModel's label detail list into the list that LabelDetailAdapter was
 * built on, then refreshes it. Each LabelDetailHolder binds one LabelDetailInfo. When its label
 * area is tapped, it sends that info to the presenter as a message.
 */
package com.ixdevex.uplive.main.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass.LabelDetailInfo;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.ListUtils;
import unnamed.Logger;

public class DiscoverLabelListHolder extends RecyclerHolder<LiveListModel> {
    private RecyclerView recyclerView;
    private LabelDetailAdapter adapter;
    private List<LabelDetailInfo> labels;

    public DiscoverLabelListHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    /**
     * Cycles through drawables named discover_label_bottom_bg_1 to _4 by position. Position 0
     * gives _1, and position 5 gives _2, since (5 % 4) + 1 = 2. The btn_label_round_corner_1
     * default is kept only when the lookup throws. getIdentifier returns 0 for a name it cannot
     * find, and that 0 is returned unchanged. A negative position produces suffixes such as 0 or
     * -1.
     */
    private int getBottomBgResId(int pos) {
        int resId = R.drawable.btn_label_round_corner_1;
        try {
            String name = "discover_label_bottom_bg_" + ((pos % 4) + 1);
            resId = manager.getContext().getResources()
                    .getIdentifier(name, "drawable", manager.getContext().getPackageName());
        } catch (Exception e) {
            Logger.error(e);
        }
        return resId;
    }

    @Override
    public void initView(View convertView) {
        recyclerView =  convertView.findViewById(R.id.recyclerView);
        // Horizontal orientation makes the label details scroll sideways within the row.
        LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(manager.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        labels = new ArrayList<>();
        adapter = new LabelDetailAdapter(labels, manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setDatas(LiveListModel data) {
        // A null model leaves the labels from the previous binding on screen.
        if (data == null) {
            return;
        }

        // Cleared first, so a model whose detail list is empty or missing shows an empty strip
        // instead of stale labels.
        labels.clear();
        if (ListUtils.isNotEmpty(data.getLabelDetailInfoList())) {
            labels.clear();
            labels.addAll( data.getLabelDetailInfoList());
        }
        adapter.notifyDataSetChanged();
    }

    public class LabelDetailAdapter extends RecyclerAdapter<LabelDetailInfo> {

        private LayoutInflater inflater;

        public LabelDetailAdapter(List<LabelDetailInfo> datas, FragmentPresenter2 manager) {
            super(datas, manager);
            this.inflater = LayoutInflater.from(manager.getContext());
        }

        @Override
        public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_discover_label, parent, false);
            return new LabelDetailHolder(manager, itemView);
        }

    }

    @NBSInstrumented
    public class LabelDetailHolder extends RecyclerHolder<LabelDetailInfo> implements View.OnClickListener {
        private SimpleDraweeView iconView;
        private TextView nameView;

        private View labelLayout, detailLayout;

        public LabelDetailHolder(FragmentPresenter2 manager, View itemView) {
            super(manager, itemView);
            initView(itemView);
        }

        /**
         * The tapped info is the message object; what happens next is up to the presenter.
         */
        private void sendLabelClick(LabelDetailInfo info) {
            manager.sendMessage(manager.obtainMessage(10108, info));
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            iconView = itemView.findViewById(R.id.ivLabelIcon);
            nameView = itemView.findViewById(R.id.txtLabelName);
            labelLayout = itemView.findViewById(R.id.layoutDiscoverLabel);
            detailLayout = itemView.findViewById(R.id.layoutLabelDetail);

            // Taps are handled only on the label layout, whose tag holds the bound info.
            labelLayout.setOnClickListener(this);
        }

        @Override
        public void setDatas(@NonNull LabelDetailInfo data, int position) {
            super.setDatas(data);
            // The tag carries the bound info to onClick; the icon is loaded from the info's
            // large-icon URI.
            labelLayout.setTag(data);
            iconView.setImageURI(data.getLargeIcon());
            nameView.setText(data.getName());
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Taps before binding, and tags that are not LabelDetailInfo, are ignored.
            if (v.getTag() != null) {
                if (v.getTag() instanceof LabelDetailInfo) {
                    sendLabelClick((LabelDetailInfo) v.getTag());
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
