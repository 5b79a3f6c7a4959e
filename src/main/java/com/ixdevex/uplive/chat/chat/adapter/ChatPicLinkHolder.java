package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A picture with text that links somewhere; a tap opens it. */
public class ChatPicLinkHolder extends ChatPicHolder {

    public ChatPicLinkHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }

    /** The side (outgoing or not) is the layout's: chat_item_out or chat_item_in. */
    public ChatPicLinkHolder(FragmentPresenter2 manager, View itemView, boolean out) {
        this(manager, itemView);
    }
}
