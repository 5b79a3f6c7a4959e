package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A feed post shared into the chat. */
public class ChatFeedInHolder extends ChatPicHolder {

    public ChatFeedInHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
