/*
 * Notice row that keeps ChatItemHolder's binding unchanged: text, avatar, sender name and send
 * state.
 */
package com.ixdevex.uplive.chat.chat.adapter;

import android.view.View;

import unnamed.FragmentPresenter2;

/** A notice about premium membership. */
public class ChatPremiumNoticeHolder extends ChatItemHolder {

    public ChatPremiumNoticeHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }
}
