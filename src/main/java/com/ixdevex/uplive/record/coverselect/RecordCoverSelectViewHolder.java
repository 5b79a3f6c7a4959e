/*
 * Row holder that finds the ivCover image view once, then either shows a local image file in it or
 * hides it when no file is given.
 */
package com.ixdevex.uplive.record.coverselect;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class RecordCoverSelectViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView cover;

    public RecordCoverSelectViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.ivCover);
    }

    public void showCover(File image) {
        if (image == null) {
            // INVISIBLE rather than GONE keeps the row's size, so a null entry leaves a blank slot
            // in the list.
            cover.setVisibility(View.INVISIBLE);
        } else {
            cover.setVisibility(View.VISIBLE);
            cover.setImageURI(Uri.fromFile(image));
        }
    }
}
