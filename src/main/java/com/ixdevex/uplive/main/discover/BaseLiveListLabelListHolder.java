/*
 * Renders a horizontal strip of labels inside one live-list row and keeps it scrolled near the
 * selected label. A subclass supplies the label type T: it pulls the labels out of a
 * LiveListModel, gives each label's text and selected state, and handles label taps. setDatas
 * refills the list that LabelAdapter was built on, notifies the adapter, then scrolls using the
 * selected and anchor positions held in the RequestContext passed at construction. Tapping the
 * show-all icon sends the whole label list to the presenter as a message, while tapping one label
 * hands its tag to onLabelClick.
 */
package com.ixdevex.uplive.main.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.Logger;
import unnamed.RequestContext;

@NBSInstrumented
public abstract class BaseLiveListLabelListHolder<T> extends RecyclerHolder<LiveListModel> implements View.OnClickListener {
    public RecyclerView recyclerView;
    public LabelAdapter adapter;
    /**
     * The same list instance the adapter was built on; setDatas clears and refills it in place
     * rather than reassigning it, so the adapter keeps seeing current data.
     */
    public List<T> labels;
    private ImageView showAllLabelView;

    /**
     * Shared selection state read by scrollToSelected: a selected position of -1 or lower means
     * nothing is selected, and the anchor position decides which way to scroll.
     */
    public RequestContext labelState;

    public BaseLiveListLabelListHolder(FragmentPresenter2 manager, View itemView, RequestContext labelState) {
        super(manager, itemView);
        this.labelState = labelState;

        // initView runs from the constructor, so the list, adapter and listener exist before the
        // first setDatas call.
        initView(itemView);
    }

    @Override
    public void initView(View itemView) {
        recyclerView =  itemView.findViewById(R.id.recyclerView);
        showAllLabelView = itemView.findViewById(R.id.ivShowAllLabel);

        LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(manager.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        labels = new ArrayList<>();
        adapter = new LabelAdapter(labels, manager);
        recyclerView.setAdapter(adapter);
        // The show-all icon may be absent from the layout; without it, only single-label taps do
        // anything.
        if (showAllLabelView != null) {
            showAllLabelView.setOnClickListener(this);
        }
    }

    /**
     * Scrolls one item beyond the selection in the direction away from the anchor, so a neighbour
     * stays visible. With anchor 3 and 10 labels, selection 5 scrolls to 6 and selection 9 (the
     * last) stays at 9. Selection 2 scrolls to 1, and selection 0 stays at 0. Any exception is
     * logged instead of being thrown.
     */
    public void scrollToSelected() {
        try {
            if (labelState.getSelectedPosition() > -1) {
                if (labelState.getSelectedPosition() >= labelState.getAnchorPosition()) {
                    int position = labelState.getSelectedPosition() == labels.size() - 1
                            ? labelState.getSelectedPosition()
                            : labelState.getSelectedPosition() + 1;
                    recyclerView.scrollToPosition(position);
                } else if (labelState.getSelectedPosition() < labelState.getAnchorPosition()) {
                    int position = labelState.getSelectedPosition() > 0
                            ? labelState.getSelectedPosition() - 1
                            : labelState.getSelectedPosition();
                    recyclerView.scrollToPosition(position);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void setDatas(LiveListModel data) {
        if (data == null) {
            return;
        }

        // Cleared before refilling so a recycled holder drops the labels of the row it showed
        // before.
        labels.clear();
        labels.addAll(getLabels(data));
        adapter.notifyDataSetChanged();
        // Runs after the refill so that the last-position check uses the new label count.
        scrollToSelected();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The labels list itself is the message object, so the receiver gets the labels currently
        // shown.
        manager.sendMessage( manager.obtainMessage(10104, labels));
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Called on each non-null setDatas; the items it returns are appended to labels.
     */
    public abstract List<T> getLabels(LiveListModel data);

    public abstract String getLabelText(T label);

    public abstract boolean isLabelSelected(T label);

    /**
     * Hook called only while a selected label is being bound, with its adapter position; it does
     * nothing by default.
     */
    public void onLabelBound(@NonNull T label, int position) {
    }

    /**
     * Receives the tag of the tapped label button, which LabelHolder.setDatas set to the bound T
     * item.
     */
    public abstract void onLabelClick(Object tag);

    public class LabelAdapter extends RecyclerAdapter<T> {

        private LayoutInflater inflater;

        public LabelAdapter(List<T> datas, FragmentPresenter2 manager) {
            super(datas, manager);
            this.inflater = LayoutInflater.from(manager.getContext());
        }

        @Override
        public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row's XML layout params are
            // kept.
            View itemView = inflater.inflate(R.layout.item_other_label, parent, false);
            return new LabelHolder(manager, itemView);
        }

    }

    @NBSInstrumented
    public class LabelHolder extends RecyclerHolder<T> implements View.OnClickListener {
        private TextView labelButton;

        public LabelHolder(FragmentPresenter2 manager, View itemView) {
            super(manager, itemView);
            initView(itemView);
        }

        @Override
        public void initView(View itemView) {
            super.initView(itemView);
            labelButton = itemView.findViewById(R.id.btnLabel);
            labelButton.setOnClickListener(this);
        }

        /**
         * Stores the item as the button tag for onClick. Both branches set text colour and
         * background, so a recycled holder never keeps the previous item's style.
         */
        @Override
        public void setDatas(@NonNull T data, int position) {
            super.setDatas(data);
            labelButton.setTag(data);
            labelButton.setText(getLabelText(data));

            if (isLabelSelected(data)) {
                labelButton.setTextColor(manager.getColor(R.color.label_select));
                labelButton.setBackgroundResource(R.drawable.label_other_bg);
                onLabelBound(data, position);
            } else {
                labelButton.setTextColor(manager.getColor(R.color.label_default));
                labelButton.setBackgroundResource(R.drawable.label_default_bg_for_live_list);
            }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // A button that was never bound has no tag, and its tap is ignored.
            if (v.getTag() != null) {
                onLabelClick(v.getTag());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
