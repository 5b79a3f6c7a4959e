package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A text message the user sent. */
public class ChatTxtOutHolder extends ChatTxtInHolder {

    public ChatTxtOutHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
