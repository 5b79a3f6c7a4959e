package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A gift the other side sent. */
public class ChatGiftInHolder extends ChatItemHolder {

    public ChatGiftInHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
