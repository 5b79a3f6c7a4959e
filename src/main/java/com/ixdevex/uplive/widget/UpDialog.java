package com.ixdevex.uplive.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cia.lv.R;

/**
 * The app's dialog with two buttons under a content layout of its own: a subclass names the layout
 * in getContentLayout and finds its views in onInitView, which runs inside this constructor, so
 * contentView is ready once super(context) returns. The buttons report to the
 * OnActionClickListener with which 0 (cancel) or 1 (send); without a listener they close the dialog.
 */
public abstract class UpDialog extends Dialog {

    private static final int ACTION_CANCEL = 0;
    private static final int ACTION_SEND = 1;

    public interface OnActionClickListener {
        void onClick(DialogInterface dialog, int which);
    }

    protected final View contentView;
    private final TextView cancelButton;
    private final TextView sendButton;
    private OnActionClickListener onActionClickListener;

    public UpDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widgets_up_dialog);
        ViewGroup container = findViewById(R.id.upDialogContent);
        contentView = LayoutInflater.from(context).inflate(getContentLayout(), container, false);
        container.addView(contentView);
        cancelButton = findViewById(R.id.upDialogCancel);
        sendButton = findViewById(R.id.upDialogSend);
        cancelButton.setOnClickListener(v -> onAction(ACTION_CANCEL));
        sendButton.setOnClickListener(v -> onAction(ACTION_SEND));
        onInitView(contentView);
    }

    public abstract int getContentLayout();

    public abstract void onInitView(View contentView);

    private void onAction(int which) {
        if (onActionClickListener != null) {
            onActionClickListener.onClick(this, which);
        } else {
            dismiss();
        }
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.onActionClickListener = listener;
    }

    public void setCancelText(int resId) {
        cancelButton.setText(resId);
    }

    public void setSendText(int resId) {
        sendButton.setText(resId);
    }
}
