package com.ixdevex.uplive.main.fansgroup.task;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a fan group's task list (its header or a task). */
public abstract class BaseFansGroupTaskViewHolder extends RecyclerView.ViewHolder {

    public BaseFansGroupTaskViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
