package com.ixdevex.uplive.chat.contracts.friendslists;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.google.gson.JsonObject;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.live.model.LiveShareResponse;

import java.util.List;

import unnamed.ChatMessageHelper;
import unnamed.FragmentPresenter2;
import unnamed.UserDaoImpl;

/**
 * The delegate of the friend list: the friends (users who follow the user back) come from the
 * server, are kept as the user's friends, and show with their names and avatars. In the share mode
 * a tap picks a friend ({@link #MSG_TOGGLE}), and what is shared goes to the friends picked
 * ({@link #sendShare}).
 */
public class FriendListManager extends FragmentPresenter2 {

    public static final int MSG_TOGGLE = 51005;
    public static final int MSG_LOAD = 51007;
    public static final int MSG_LOADED = 51008;

    private final FriendListDC dc;
    private boolean visible = true;

    public FriendListManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, boolean isShareFriend,
                             JsonObject selectConfig) {
        super(fragment, inflater, container);
        dc = new FriendListDC(this, inflater, container, isShareFriend, selectConfig);
        setDataController(dc);
    }

    /** The list is shown or hidden; a shown list reads its friends again. */
    public void updateVisibility(boolean visible) {
        this.visible = visible;
        if (visible) {
            sendEmptyMessage(MSG_LOAD);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (visible) {
            sendEmptyMessage(MSG_LOAD);
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_LOAD:
                load();
                break;
            case MSG_LOADED:
                dc.setFriends((List<UserInfo>) message.obj);
                break;
            case MSG_TOGGLE:
                dc.onSelectionChanged();
                break;
            case 10000:
                showDefaultError();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the share to the friends picked, as a card (title, text, picture and link) in the chat
     * with each, in the format the share names; the picker closes. Nothing picked sends nothing.
     */
    public void sendShare(LiveShareResponse share) {
        List<Long> uids = dc.getPickedUids();
        if (uids.isEmpty()) {
            return;
        }
        IMMsgContent.MsgBubble card = IMMsgContent.MsgBubble.newBuilder().setTitle(share.getTitle())
                .setContent(share.getContent()).setPicUrl(share.getImageUrl()).setGotoType(share.getGotoType())
                .setBizBody(share.getBizBody()).build();
        ChatMessageHelper.sendToUsers(context, card, share.getShareType(), uids);
        showToast(R.string.live_share_success);
        activity.finish();
    }

    private void load() {
        new UserDaoImpl(context).loadFriends(friends -> sendMessage(obtainMessage(MSG_LOADED, friends)), error -> sendEmptyMessage(10000));
    }
}
