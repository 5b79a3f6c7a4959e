/*
 * Swaps a message row's text content for a picture with a caption. ChatItemHolder's constructor
 * calls createView, which inflates chat_content_pic and keeps its two views. getNonNullTextView
 * hands the caption to the superclass, so its setDatas writes the message text there. This class's
 * setDatas then picks the picture URL by content class and hides the caption when it is empty.
 */
package com.ixdevex.uplive.chat.chat.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.protobuf.GeneratedMessageV3;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.model.BaseChatModel;

import unnamed.FragmentPresenter2;

/**
 * A message row with a picture: a photo (its saved thumbnail), a picture with text, a bubble card,
 * a gift reward with its cover; the text below the picture is hidden when the message has none.
 */
public class ChatPicHolder extends ChatItemHolder {

    /**
     * These fields must stay without initializers: they are set during the superclass constructor,
     * and an initializer would run afterwards and reset them to null.
     */
    private SimpleDraweeView picView;
    private TextView picTextView;

    public ChatPicHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.chat_content_pic, container, false);
        picView = view.findViewById(R.id.ivPic);
        picTextView = view.findViewById(R.id.txtPicContent);
        return view;
    }

    @Override
    public TextView getNonNullTextView() {
        return picTextView;
    }

    @Override
    public void setDatas(BaseChatModel data) {
        super.setDatas(data);
        GeneratedMessageV3 message = data.getMessage();
        String url = "";
        if (message instanceof IMMsgContent.MsgPic) {
            // A photo's picture is the local file path kept as the row's tag. Clearing the caption
            // drops the placeholder text the superclass just set.
            url = data.getTag() instanceof String ? Uri.fromFile(new java.io.File((String) data.getTag())).toString() : "";
            picTextView.setText("");
        } else if (message instanceof IMMsgContent.MsgGotoPic) {
            url = ((IMMsgContent.MsgGotoPic) message).getUrl();
        } else if (message instanceof IMMsgContent.MsgBubble) {
            url = ((IMMsgContent.MsgBubble) message).getPicUrl();
        } else if (message instanceof IMMsgContent.MsgGiftReward) {
            url = ((IMMsgContent.MsgGiftReward) message).getRewardResourceUrl();
        }
        // An empty URL clears the picture rather than parsing an empty string.
        picView.setImageURI(url.isEmpty() ? null : Uri.parse(url));
        // Runs after all text is set, e.g. a photo, whose caption was cleared, hides it, while a
        // MsgGotoPic with content shows it.
        picTextView.setVisibility(picTextView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
