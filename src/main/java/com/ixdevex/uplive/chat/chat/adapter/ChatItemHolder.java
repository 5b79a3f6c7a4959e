package com.ixdevex.uplive.chat.chat.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;
import com.ixdevex.uplive.proto.fans.FansInfoOuterClass;

import unnamed.ChatManager;
import unnamed.FragmentPresenter2;
import unnamed.ImageUrlUtil;

/**
 * A message row of a chat (layout chat_item_in for what others send, chat_item_out for what the
 * user sends): the sender's avatar, in a group chat the sender's name (the fans group name when the
 * group is a fans group), the content that {@link #createView} puts into flContent, and the state of
 * a message being sent (sending, or failed: a tap sends it again). A tap on the content of a message
 * that links somewhere opens it.
 */
public class ChatItemHolder extends ChatBaseHolder {

    public FansGroupInfo.GroupInfo fansGroupInfo;
    public FansInfoOuterClass.FansInfo fansInfo;

    public final SimpleDraweeView avatarView;
    public final TextView nameView;
    public final View sendingView;
    public final View failedView;
    private TextView textView;

    public ChatItemHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        avatarView = itemView.findViewById(R.id.ivAvatar);
        nameView = itemView.findViewById(R.id.txtName);
        sendingView = itemView.findViewById(R.id.pbSending);
        failedView = itemView.findViewById(R.id.ivSendFailed);
        ViewGroup container = itemView.findViewById(R.id.flContent);
        View content = createView(LayoutInflater.from(itemView.getContext()), container);
        container.addView(content);
        content.setOnClickListener(v -> onContentClick());
        failedView.setOnClickListener(v -> manager.sendMessage(manager.obtainMessage(ChatManager.MSG_RESEND, data)));
    }

    /** Makes the content view of the row; the base shows the message's text. */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        textView = (TextView) inflater.inflate(R.layout.chat_content_text_in, container, false);
        return textView;
    }

    public TextView getNonNullTextView() {
        return textView;
    }

    @Override
    public void setDatas(BaseChatModel data) {
        super.setDatas(data);
        TextView text = getNonNullTextView();
        if (text != null) {
            text.setText(getText(itemView.getContext(), data));
        }
        UserInfo sender = ((ChatBaseDC) manager.getDataController()).getUserInfo(data.getSid());
        String avatar = sender != null ? sender.getAvatar() : null;
        avatarView.setImageURI(avatar == null || avatar.isEmpty() ? null : Uri.parse(ImageUrlUtil.getSizedUrl(avatar, "_80_80")));
        boolean showName = data.getChatType() == 1 && nameView != null;
        if (showName) {
            nameView.setText(fansInfo != null ? fansInfo.getUsername() : sender != null ? sender.getUserName() : String.valueOf(data.getSid()));
        }
        if (nameView != null) {
            nameView.setVisibility(showName ? View.VISIBLE : View.GONE);
        }
        sendingView.setVisibility(data.getSendResult() == 100 ? View.VISIBLE : View.GONE);
        failedView.setVisibility(data.getSendResult() == 0 ? View.VISIBLE : View.GONE);
    }

    /** A message that links somewhere (a room, a profile, a page) opens it. */
    public void onContentClick() {
        if (data != null && (data.getMessage() instanceof IMMsgContent.MsgGotoText || data.getMessage() instanceof IMMsgContent.MsgGotoPic
                || data.getMessage() instanceof IMMsgContent.MsgBubble || data.getMessage() instanceof IMMsgContent.MsgFeedVideo
                || data.getMessage() instanceof IMMsgContent.MsgFeedTopic || data.getMessage() instanceof IMMsgContent.MsgGiftReward)) {
            manager.sendMessage(manager.obtainMessage(ChatManager.MSG_JUMP, data));
        }
    }
}
