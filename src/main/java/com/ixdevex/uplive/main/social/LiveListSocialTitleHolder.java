/*
 * Binds a LiveListModel row that only shows text: its room title goes into a single TextView.
 */
package com.ixdevex.uplive.main.social;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import unnamed.FragmentPresenter2;

/** A section title of the social list (the row's room title holds the text). */
public class LiveListSocialTitleHolder extends RecyclerHolder<LiveListModel> {

    private final TextView titleView;

    public LiveListSocialTitleHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        titleView = itemView.findViewById(R.id.txtTitle);
    }

    @Override
    public void setDatas(@NonNull LiveListModel data) {
        super.setDatas(data);
        // titleView is not null-checked, so the layout must contain txtTitle; a null title shows
        // empty text.
        titleView.setText(data.getRoomTitle());
    }
}
