/*
 * Outgoing gift row; it inherits all binding from ChatGiftInHolder and adds no behavior.
 */
package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A gift the user sent. */
public class ChatGiftOutHolder extends ChatGiftInHolder {

    public ChatGiftOutHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
