package com.ixdevex.uplive.chat.chat.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.chat.chat.adapter.ChatAdapter;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment2;
import unnamed.ChatManager;
import unnamed.UserPrefs;

/**
 * The view side of a chat: the title bar, the messages (with a time row above each message sent
 * more than five minutes after the one before it) and the input bar, whose send button sends the
 * text (it is enabled only while there is text). It knows the users whose messages it shows.
 */
public abstract class ChatBaseDC extends BaseFragment2 {

    /** Messages further apart than this get a time row between them. */
    public static final long TIME_ROW_GAP = 5 * 60 * 1000L;

    public final ChatManager chatManager;
    public final UpToolBar toolbar;
    public final RecyclerView recyclerView;
    public final EditText inputView;
    public final Button sendButton;
    public final ChatAdapter adapter;
    private final List<BaseChatModel> rows = new ArrayList<>();
    private final Map<Long, UserInfo> users = new HashMap<>();

    public ChatBaseDC(ChatManager presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.chat_fragment, inflater, container);
        chatManager = presenter;
        toolbar = new UpToolBar(rootView, presenter.getActivity());
        toolbar.initBackNavigation();
        recyclerView = findViewById(R.id.rvChat);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatAdapter(rows, presenter);
        recyclerView.setAdapter(adapter);
        inputView = findViewById(R.id.etInput);
        sendButton = findViewById(R.id.btnSend);
        sendButton.setEnabled(false);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sendButton.setEnabled(s.toString().trim().length() > 0);
            }
        });
        sendButton.setOnClickListener(v -> {
            if (presenter.morePanel != null && (presenter.morePanel.trySendGift() || presenter.sendPickedPhotos())) {
                return;
            }
            String text = inputView.getText().toString().trim();
            if (!text.isEmpty()) {
                presenter.sendMessage(presenter.obtainMessage(ChatManager.MSG_SEND_TEXT, text));
                inputView.setText("");
            }
        });
    }

    /** 0 for a chat with a user, 1 for a group chat. */
    public abstract int getChatType();

    /** The user or group the chat is with. */
    public abstract long getTargetUid();

    public void setTitle(CharSequence title) {
        toolbar.setTitleText(title);
    }

    /** The user with this uid, as far as the chat knows it; the user itself from the saved profile. */
    public UserInfo getUserInfo(long uid) {
        if (uid == UserPrefs.getUserId()) {
            UserInfo self = new UserInfo();
            self.setUid(uid);
            self.setUserName(UserPrefs.getUserName());
            self.setAvatar(UserPrefs.getUserAvatar());
            self.setVipLevel(UserPrefs.getUserVipGrade());
            return self;
        }
        return users.get(uid);
    }

    public void putUserInfo(UserInfo info) {
        if (info != null && info.getUid() != null) {
            users.put(info.getUid(), info);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows these messages (oldest first) in place of those shown. A shown message that they don't
     * hold (sent, or being sent, after they were read, or failed) stays, below them.
     */
    public void setMessages(List<BaseChatModel> messages) {
        List<String> listed = new ArrayList<>();
        for (BaseChatModel message : messages) {
            listed.add(message.getMsgid());
        }
        List<BaseChatModel> unlisted = new ArrayList<>();
        for (BaseChatModel row : rows) {
            if (row.getMsgFromType() != 1 && !listed.contains(row.getMsgid())) {
                unlisted.add(row);
            }
        }
        rows.clear();
        for (BaseChatModel message : messages) {
            appendRow(message);
        }
        for (BaseChatModel message : unlisted) {
            appendRow(message);
        }
        adapter.notifyDataSetChanged();
        scrollToEnd();
    }

    /** Adds a message below the others, unless it is shown already. */
    public void addMessage(BaseChatModel message) {
        for (BaseChatModel row : rows) {
            if (row.getMsgFromType() != 1 && message.getMsgid() != null && message.getMsgid().equals(row.getMsgid())) {
                return;
            }
        }
        appendRow(message);
        adapter.notifyDataSetChanged();
        scrollToEnd();
    }

    /** A shown message changed (it was sent, or sending it failed). */
    public void onMessageUpdated() {
        adapter.notifyDataSetChanged();
    }

    private void appendRow(BaseChatModel message) {
        BaseChatModel last = null;
        for (int i = rows.size() - 1; i >= 0 && last == null; i--) {
            if (rows.get(i).getMsgFromType() != 1) {
                last = rows.get(i);
            }
        }
        if (last == null || message.getSendTime() - last.getSendTime() > TIME_ROW_GAP) {
            BaseChatModel time = new TimeRow(message.getSendTime());
            rows.add(time);
        }
        rows.add(message);
    }

    private void scrollToEnd() {
        if (!rows.isEmpty()) {
            recyclerView.scrollToPosition(rows.size() - 1);
        }
    }

    /** The more panel of the input bar was opened or closed. */
    public void onMoreClick() {
        scrollToEnd();
    }

    public void onMoreViewShown() {
        scrollToEnd();
    }

    /** The time row shown above a message. */
    private static final class TimeRow extends BaseChatModel {
        private final long time;

        TimeRow(long time) {
            this.time = time;
            setMsgFromType(1);
        }

        @Override
        public long getSendTime() {
            return time;
        }
    }
}
