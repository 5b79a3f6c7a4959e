package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A gift a user gave for a video, with its cover. */
public class ChatVideoRewardUserLeftHolder extends ChatPicHolder {

    public ChatVideoRewardUserLeftHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
