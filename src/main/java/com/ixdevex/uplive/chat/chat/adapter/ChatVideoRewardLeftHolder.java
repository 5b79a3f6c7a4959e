package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A system gift reward for a video, with its cover. */
public class ChatVideoRewardLeftHolder extends ChatPicHolder {

    public ChatVideoRewardLeftHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
