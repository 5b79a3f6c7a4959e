/*
 * Outgoing card row; it inherits all binding from ChatBubbleHolder and adds no behavior.
 */
package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A card the user sent. */
public class ChatBubbleOutHolder extends ChatBubbleHolder {

    public ChatBubbleOutHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
