package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A text message from the other side. */
public class ChatTxtInHolder extends ChatItemHolder {

    public ChatTxtInHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
