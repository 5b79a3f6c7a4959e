/*
 * Outgoing photo row; it inherits all binding from ChatPicHolder and adds no behavior.
 */
package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A photo the user sent. */
public class ChatPicOutHolder extends ChatPicHolder {

    public ChatPicOutHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
