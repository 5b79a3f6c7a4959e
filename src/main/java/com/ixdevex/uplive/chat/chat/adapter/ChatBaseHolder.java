/*
 * Base holder for chat rows: it looks up an optional txtContent view, and setDatas fills it, after
 * the superclass has stored the model, with the text getText derives from the message. getText is
 * static, so it needs only a Context and a model, and it picks the wording by the message's
 * protobuf content class.
 */
package com.ixdevex.uplive.chat.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;
import com.google.protobuf.GeneratedMessageV3;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.widget.RecyclerHolder;

import unnamed.FragmentPresenter2;

/** A row of a chat: the base shows the message's text in the row's txtContent, when it has one. */
public class ChatBaseHolder extends RecyclerHolder<BaseChatModel> {

    public final TextView contentView;

    public ChatBaseHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        contentView = itemView.findViewById(R.id.txtContent);
    }

    @Override
    public void setDatas(BaseChatModel data) {
        super.setDatas(data);
        // A layout without txtContent leaves contentView null, and such rows skip the text.
        if (contentView != null) {
            contentView.setText(getText(itemView.getContext(), data));
        }
    }

    /** The text a chat row or the conversation list shows for a message, by the kind of its content. */
    public static String getText(Context context, BaseChatModel model) {
        GeneratedMessageV3 message = model.getMessage();
        if (message instanceof IMMsgContent.MsgText) {
            return ((IMMsgContent.MsgText) message).getContent();
        } else if (message instanceof IMMsgContent.MsgGotoText) {
            return ((IMMsgContent.MsgGotoText) message).getContent();
        } else if (message instanceof IMMsgContent.MsgGotoPic) {
            return ((IMMsgContent.MsgGotoPic) message).getContent();
        } else if (message instanceof IMMsgContent.MsgBubble) {
            IMMsgContent.MsgBubble bubble = (IMMsgContent.MsgBubble) message;
            // An empty title gives the content alone; otherwise title and content go on two lines,
            // e.g. title "Hi" and content "Welcome" give "Hi\nWelcome".
            return bubble.getTitle().isEmpty() ? bubble.getContent() : bubble.getTitle() + "\n" + bubble.getContent();
        } else if (message instanceof IMMsgContent.MsgGift) {
            IMMsgContent.MsgGift gift = (IMMsgContent.MsgGift) message;
            // Gifts and gift rewards share one format string, filled with the name and the amount.
            return context.getString(R.string.im_chat_gift, gift.getGiftName(), gift.getGiftAmount());
        } else if (message instanceof IMMsgContent.MsgGiftReward) {
            IMMsgContent.MsgGiftReward reward = (IMMsgContent.MsgGiftReward) message;
            return context.getString(R.string.im_chat_gift, reward.getGiftName(), reward.getGiftAmount());
        } else if (message instanceof IMMsgContent.MsgPic) {
            // Pictures and feed items carry no text of their own, so a fixed string stands for
            // them.
            return context.getString(R.string.im_chat_picture);
        } else if (message instanceof IMMsgContent.MsgFeedVideo || message instanceof IMMsgContent.MsgFeedTopic) {
            return context.getString(R.string.im_chat_feed);
        }
        // Any other content class, and a null message, since instanceof is false for null, ends
        // here.
        return context.getString(R.string.im_chat_unknown);
    }
}
