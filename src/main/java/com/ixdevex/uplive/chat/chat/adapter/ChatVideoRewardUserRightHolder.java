package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A gift the user gave for a video. */
public class ChatVideoRewardUserRightHolder extends ChatVideoRewardUserLeftHolder {

    public ChatVideoRewardUserRightHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
