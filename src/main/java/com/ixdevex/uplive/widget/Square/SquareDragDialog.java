/*
 * Builds a title-less dialog docked at the bottom at full screen width. It wires the take-photo,
 * pick-image and delete buttons to one handler and the cancel button to a plain dismiss. onAction
 * dismisses first and then dispatches by view id to the callback set through setActionDialogClick.
 */
package com.ixdevex.uplive.widget.Square;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cia.lv.R;

/**
 * The avatar dialog at the bottom of the screen: take a photo, pick an image, delete, or cancel.
 * A choice closes the dialog and is passed to the ActionDialogClick.
 */
public class SquareDragDialog extends Dialog {

    private ActionDialogClick actionDialogClick;

    public SquareDragDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView; once content has been added, the
        // request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widgets_square_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // match_parent width with wrap_content height makes the sheet span the screen while
            // taking only the height its content needs.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.squareTakePhoto).setOnClickListener(this::onAction);
        findViewById(R.id.squarePickImage).setOnClickListener(this::onAction);
        findViewById(R.id.squareDelete).setOnClickListener(this::onAction);
        findViewById(R.id.squareCancel).setOnClickListener(v -> dismiss());
    }

    public void setActionDialogClick(ActionDialogClick actionDialogClick) {
        this.actionDialogClick = actionDialogClick;
    }

    private void onAction(View view) {
        dismiss();
        // With no callback set, a tap still closes the dialog and nothing else happens.
        if (actionDialogClick == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.squareTakePhoto) {
            actionDialogClick.onTakePhotoClick(view);
        } else if (id == R.id.squarePickImage) {
            actionDialogClick.onPickImageClick(view);
        } else {
            actionDialogClick.onDeleteClick(view);
        }
    }
}
