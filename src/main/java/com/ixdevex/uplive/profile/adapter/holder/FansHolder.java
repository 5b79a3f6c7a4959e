package com.ixdevex.uplive.profile.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.user.FollowUserModel;

import unnamed.FragmentPresenter2;

/** A row of a fans list; with showWeb the user's number shows under the name. */
public class FansHolder extends FocusHolder {

    private final boolean showWeb;

    public FansHolder(FragmentPresenter2 manager, View itemView, boolean showWeb) {
        super(manager, itemView);
        this.showWeb = showWeb;
    }

    @Override
    public void setDatas(@NonNull FollowUserModel model, int position) {
        super.setDatas(model, position);
        if (signText != null) {
            signText.setText(model.getUpliveCode());
            signText.setVisibility(showWeb ? View.VISIBLE : View.GONE);
        }
    }
}
