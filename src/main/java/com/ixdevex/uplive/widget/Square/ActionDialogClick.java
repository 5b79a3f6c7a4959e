package com.ixdevex.uplive.widget.Square;

import android.view.View;

/** What the user picked in the avatar dialog. */
public interface ActionDialogClick {

    void onTakePhotoClick(View view);

    void onPickImageClick(View view);

    void onDeleteClick(View view);
}
