/*
 * Feeds a list of image files to RecyclerView rows: each row inflates cover_select_item and passes
 * the file at its position to RecordCoverSelectViewHolder.showCover.
 */
package com.ixdevex.uplive.record.coverselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;

import java.io.File;
import java.util.List;

public class RecordCoverSelectAdapter extends RecyclerView.Adapter<RecordCoverSelectViewHolder> {

    private List<File> files;

    @Override
    public RecordCoverSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cover_select_item, parent, false);
        return new RecordCoverSelectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecordCoverSelectViewHolder holder, int position) {
        holder.showCover(files.get(position));
    }

    /**
     * Only swaps the list reference and sends no change notification, so callers refresh the
     * adapter themselves; the list must be set before the RecyclerView asks for the item count.
     */
    public void setFiles(List<File> files) {
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
