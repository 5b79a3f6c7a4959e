/*
 * Binds one ChatItemModel to a row's views and sets the row's tap to post a message to the
 * presenter. Entry rows branch off to bindEntry, which fills a fixed name and icon. Chat rows are
 * ChatListItem wrappers, and their ChatListModel supplies the last message and its time. A group
 * chat (gid above 0) returns before the name and avatar are set here.
 */
package com.ixdevex.uplive.chat.chatlist.viewholder;

import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.chat.model.ChatListModel;
import com.ixdevex.uplive.chat.model.UserInfo;

import unnamed.ChatItemModel;
import unnamed.ChatListItem;
import unnamed.EntryItemModel;
import unnamed.FragmentPresenter2;
import unnamed.GroupInfoRepository;
import unnamed.ImageUrlUtil;
import unnamed.MessageListManager;
import unnamed.OfficialAccountUtils;

/**
 * A row of the conversation list: who the chat is with, its last message and when it came, and
 * its unread count ("99+" above 99). An entry row shows its name and count. A tap opens it.
 */
public class ChatViewHolder extends RecyclerView.ViewHolder {

    private final FragmentPresenter2 manager;
    private final SimpleDraweeView avatarView;
    private final TextView nameView;
    private final TextView contentView;
    private final TextView dateView;
    private final TextView badgeView;
    /**
     * The model bound last, kept for getData.
     */
    private ChatItemModel data;

    public ChatViewHolder(View itemView, FragmentPresenter2 manager) {
        super(itemView);
        this.manager = manager;
        avatarView = itemView.findViewById(R.id.ivAvatar);
        nameView = itemView.findViewById(R.id.txtName);
        contentView = itemView.findViewById(R.id.txtContent);
        dateView = itemView.findViewById(R.id.txtDate);
        badgeView = itemView.findViewById(R.id.txtBadgeCount);
    }

    public FragmentPresenter2 getManager() {
        return manager;
    }

    public TextView getNameView() {
        return nameView;
    }

    public ChatItemModel getData() {
        return data;
    }

    public void setData(ChatItemModel model) {
        data = model;
        int badge = model.getBadge();
        // The badge shows only for positive counts, and its text is set even while hidden: 5 shows
        // "5", 120 shows "99+", and 0 hides it.
        badgeView.setVisibility(badge > 0 ? View.VISIBLE : View.GONE);
        badgeView.setText(badge > 99 ? "99+" : String.valueOf(badge));
        // Entry rows carry no ChatListModel, so they must leave before the cast below.
        if (model instanceof EntryItemModel) {
            bindEntry((EntryItemModel) model);
            return;
        }
        // Any model that is not an entry is treated as a ChatListItem; another type would throw
        // ClassCastException here.
        ChatListModel chat = ((ChatListItem) model).getModel();
        contentView.setText(GroupInfoRepository.getInstance(itemView.getContext()).getLastMessage(chat));
        // Receive time is shown relative to now, such as "5 minutes ago".
        dateView.setText(DateUtils.getRelativeTimeSpanString(chat.getReceiveTime()));
        // Group rows open the group chat and stop here, so the name and avatar below are set only
        // for one-to-one chats.
        if (chat.getGid() > 0L) {
            itemView.setOnClickListener(v -> manager.sendMessage(manager.obtainMessage(MessageListManager.MSG_OPEN_GROUP_CHAT, model)));
            return;
        }
        UserInfo user = chat.getUserInfo();
        // With no stored user, the official account info for that id is tried. If that is null
        // too, the name shows the numeric id and the avatar is cleared.
        if (user == null) {
            user = OfficialAccountUtils.getOfficialUserInfo(itemView.getContext(), chat.getChatWithId());
        }
        nameView.setText(user != null ? user.getUserName() : String.valueOf(chat.getChatWithId()));
        String avatar = user != null ? user.getAvatar() : null;
        // A null or empty avatar clears the image. A res: URI is used as it is, and any other URL
        // is first turned into its "_80_80" sized form by ImageUrlUtil.
        avatarView.setImageURI(avatar == null || avatar.isEmpty() ? null
                : Uri.parse(avatar.startsWith("res:") ? avatar : ImageUrlUtil.getSizedUrl(avatar, "_80_80")));
        itemView.setOnClickListener(v -> manager.sendMessage(manager.obtainMessage(MessageListManager.MSG_OPEN_CHAT, model)));
    }

    private void bindEntry(EntryItemModel entry) {
        int name;
        int icon;
        // Any type other than friend, feed and greeting falls to the interactions name and icon.
        switch (entry.getItemType()) {
            case ChatItemModel.TYPE_FRIEND:
                name = R.string.im_friend_requests;
                icon = R.mipmap.official_helper;
                break;
            case ChatItemModel.TYPE_FEED:
                name = R.string.im_feed_messages;
                icon = R.mipmap.feed_icon_like;
                break;
            case ChatItemModel.TYPE_GREETING:
                name = R.string.official_greeting;
                icon = R.mipmap.official_greeting;
                break;
            default:
                name = R.string.im_interactions;
                icon = R.mipmap.official_gift;
                break;
        }
        nameView.setText(name);
        avatarView.setImageURI(Uri.parse("res:///" + icon));
        // Cleared because a recycled view may still hold a chat row's text and date.
        contentView.setText("");
        dateView.setText("");
        itemView.setOnClickListener(v -> manager.sendMessage(manager.obtainMessage(MessageListManager.MSG_OPEN_ENTRY, entry)));
    }
}
