package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A card (title, text, picture) from the other side; a tap opens what it links. */
public class ChatBubbleHolder extends ChatPicHolder {

    public ChatBubbleHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
