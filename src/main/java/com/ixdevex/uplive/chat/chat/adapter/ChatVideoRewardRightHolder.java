package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A system gift reward for a video of the user. */
public class ChatVideoRewardRightHolder extends ChatVideoRewardLeftHolder {

    public ChatVideoRewardRightHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
