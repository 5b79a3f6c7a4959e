package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A system notice of a gift reward; a tap opens what it links. */
public class ChatUGRewardSysBaseHolder extends ChatItemHolder {

    public ChatUGRewardSysBaseHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }

    /** The side (outgoing or not) is the layout's: chat_item_out or chat_item_in. */
    public ChatUGRewardSysBaseHolder(FragmentPresenter2 manager, View itemView, boolean out) {
        this(manager, itemView);
    }
}
