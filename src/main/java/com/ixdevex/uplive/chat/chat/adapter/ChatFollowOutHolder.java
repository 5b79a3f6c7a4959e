package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** The notice that the user followed the other side. */
public class ChatFollowOutHolder extends ChatFollowInHolder {

    public ChatFollowOutHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
