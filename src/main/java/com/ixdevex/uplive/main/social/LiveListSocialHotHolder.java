/*
 * Shows the room's chat messages one line at a time under a social room card. The holder keeps its
 * own copy of the messages and a count of lines shown. setHotMessages replaces the copy and
 * restarts from the first line, and updateMessages replaces it only with a non-empty list. scroll
 * advances the line only between startScroll and stopScroll. isActive reports that flag, and
 * release stops scrolling and empties the copy.
 */
package com.ixdevex.uplive.main.social;

import android.view.View;
import android.widget.TextView;

import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.SocialHotMessage;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPresenter2;

/**
 * A hot room of the social list: the room's card with the room's latest chat lines passing under
 * it. The adapter hands it the room's messages; while it scrolls, each scroll step (or update)
 * shows the next line.
 */
public class LiveListSocialHotHolder extends LiveListSocialHolder
        implements SocialLiveListAdapter.HotMessageCallback, SocialLiveListAdapter.ScrollListener {

    private final List<SocialHotMessage> messages = new ArrayList<>();
    private TextView messageView;
    private boolean scrolling;
    /**
     * Counts the lines shown so far; taken modulo the list size, it picks the next line.
     */
    private int shown;

    public LiveListSocialHotHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        messageView = itemView.findViewById(R.id.txtHotMessage);
    }

    public List<SocialHotMessage> getMessages() {
        return messages;
    }

    public void setHotMessages(List<SocialHotMessage> hotMessages) {
        messages.clear();
        if (hotMessages != null) {
            messages.addAll(hotMessages);
        }
        shown = 0;
        showNext();
    }

    private void showNext() {
        if (messageView == null) {
            return;
        }
        if (messages.isEmpty()) {
            messageView.setText("");
            return;
        }
        messageView.setText(messages.get(shown % messages.size()).getContent());
        shown++;
    }

    public void startScroll() {
        scrolling = true;
    }

    @Override
    public void stopScroll() {
        scrolling = false;
    }

    @Override
    public void scroll(int dy) {
        if (scrolling && dy != 0) {
            showNext();
        }
    }

    @Override
    public void updateMessages(List<SocialHotMessage> messageList) {
        // A null or empty update keeps the old lines but still advances to the next one.
        if (messageList != null && !messageList.isEmpty()) {
            messages.clear();
            messages.addAll(messageList);
        }
        showNext();
    }

    @Override
    public boolean isActive() {
        return scrolling;
    }

    @Override
    public long getRoomId() {
        LiveListModel model = data;
        // A missing model or room id reads as 0.
        return model == null || model.getRoomId() == null ? 0 : model.getRoomId();
    }

    @Override
    public void release() {
        scrolling = false;
        messages.clear();
    }
}
