package com.ixdevex.uplive.main.focus;

import android.view.View;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;

import unnamed.FragmentPresenter2;

/** The title row above the followed anchors' rooms (its text is the layout's). */
public class FocusLiveListHolder extends RecyclerHolder<LiveListModel> {

    public FocusLiveListHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
