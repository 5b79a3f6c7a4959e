package com.ixdevex.uplive.chat.chat.adapter;

import android.text.format.DateUtils;
import android.view.View;

import com.ixdevex.uplive.chat.model.BaseChatModel;

import unnamed.FragmentPresenter2;

/** The time above a run of messages: the date and time the next message was sent. */
public class ChatTimeHolder extends ChatBaseHolder {

    public ChatTimeHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }

    @Override
    public void setDatas(BaseChatModel data) {
        this.data = data;
        contentView.setText(DateUtils.formatDateTime(itemView.getContext(), data.getSendTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
    }
}
