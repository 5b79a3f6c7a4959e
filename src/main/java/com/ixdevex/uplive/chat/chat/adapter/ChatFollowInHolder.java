package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** The notice that the other side followed the user. */
public class ChatFollowInHolder extends ChatItemHolder {

    public ChatFollowInHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
