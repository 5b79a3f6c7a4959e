package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A hint in the middle of the chat: a group notice, or that the two users became friends. */
public class ChatSystemHintHolder extends ChatBaseHolder {

    public ChatSystemHintHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
