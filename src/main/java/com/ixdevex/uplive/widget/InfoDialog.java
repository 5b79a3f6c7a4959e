/*
 * Gives UpDialog the info layout and keeps a reference to its text view, so setInfo can fill it
 * later.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;

/** An UpDialog that shows one message. */
public class InfoDialog extends UpDialog {

    private TextView infoText;

    public InfoDialog(Context context) {
        super(context);
    }

    @Override
    public int getContentLayout() {
        return R.layout.widgets_info_dialog;
    }

    @Override
    public void onInitView(View contentView) {
        infoText = contentView.findViewById(R.id.infoDialogText);
    }

    /**
     * infoText stays null until onInitView has run, so a call before then fails on setText.
     */
    public void setInfo(String info) {
        infoText.setText(info);
    }
}
