package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A gift of the gift wallet the user sent. */
public class ChatGTOGiftOutHolder extends ChatGTOGiftInHolder {

    public ChatGTOGiftOutHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }

    /** The side (outgoing or not) is the layout's: chat_item_out or chat_item_in. */
    public ChatGTOGiftOutHolder(FragmentPresenter2 manager, View itemView, boolean out) {
        this(manager, itemView);
    }
}
