package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A message of a kind this version does not show: a hint in its place. */
public class ChatUnknownHolder extends ChatItemHolder {

    public ChatUnknownHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
