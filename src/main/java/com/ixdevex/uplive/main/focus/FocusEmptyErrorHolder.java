/*
 * Shows the empty or error row of the followed-live list and turns a tap on it into a retry
 * request. Both constructors store their arguments and then call initView. initView looks up the
 * image, text and button views, fills them unless showEmptyText is set, styles the button, and
 * makes the error layout visible. onClick posts an EmptyRetryEvent on the shared event poster for
 * other code to handle.
 */
package com.ixdevex.uplive.main.focus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.EmptyRetryEvent;
import unnamed.EventPoster;
import unnamed.FragmentPresenter2;

@NBSInstrumented
public class FocusEmptyErrorHolder extends RecyclerHolder<LiveListModel> implements View.OnClickListener {

    private ImageView imageView;
    private TextView descriptionView;
    private TextView tryButton;
    // when set, the empty-state text, button label and image are left as the layout defines them
    private boolean showEmptyText = false;


    public FocusEmptyErrorHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    public FocusEmptyErrorHolder(FragmentPresenter2 manager, View itemView, boolean showEmptyText) {
        super(manager, itemView);
        // The flag must be assigned before initView runs, because initView reads it to decide
        // whether to overwrite the text and image.
        this.showEmptyText = showEmptyText;
        initView(itemView);
    }

    @Override
    public void initView(View itemView) {
        super.initView(itemView);
        imageView = itemView.findViewById(R.id.ivImage);
        descriptionView = itemView.findViewById(R.id.txtDes);
        tryButton = itemView.findViewById(R.id.txtTry);

        if (!showEmptyText) {
            descriptionView.setText(R.string.live_focus_empty);
            tryButton.setText(R.string.live_focus_btn);
            imageView.setImageDrawable(manager.getContext().getResources().getDrawable(R.mipmap.error_focus_live_list));
        }

        // The colour and rounded background are applied in both modes, so the button looks the
        // same even when the layout's own text is kept.
        tryButton.setTextColor(manager.getColor(R.color.white));
        tryButton.setBackgroundDrawable(manager.hostContext.getResources().getDrawable(R.drawable.set_button_rounded));

        // Only a resource value of exactly 0 shows the button; any other value, such as 1, hides
        // it with GONE so it takes no space.
        if (manager.getContext().getResources().getInteger(R.integer.focus_show_go_hot_button) == 0) {
            tryButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tryButton, View.VISIBLE);
        } else {
            tryButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tryButton, View.GONE);
        }

        // The listener goes on the whole row rather than on tryButton, so a tap anywhere in the
        // row posts a retry, even when the button is hidden.
        itemView.setOnClickListener(this);

        // The result is not null-checked, so the inflated layout must contain a view with this id
        // or initView throws.
        View layoutError = itemView.findViewById(R.id.layoutError);
        layoutError.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutError, View.VISIBLE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The enter and exit calls bracket the post so that the tracking covers the retry event.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        EventPoster.post(new EmptyRetryEvent());
        NBSActionInstrumentation.onClickEventExit();
    }

}
