/*
 * Turns a list of chat models into RecyclerView rows. getItemViewType sorts each model into an int
 * view type, and getViewHolder, through onCreateViewHolder, builds the holder and layout for that
 * type. Sorting looks at the message source type, then notice flags, the protobuf goto type, the
 * mType 297 follow case and finally the message format, with right-hand types used for messages
 * the current user sent. Fan-group info and the fans list are adapter state set through setters,
 * and bindHolder copies them onto chat item holders before the base adapter binds.
 */
package com.ixdevex.uplive.chat.chat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.garuda.im.proto.IMConstant;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;
import com.ixdevex.uplive.proto.fans.FansInfoOuterClass;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.google.protobuf.GeneratedMessageV3;

import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.UserPrefs;

/**
 * The view-type numbers below are only compared within this class, so any new type needs a
 * distinct value, a branch in getChatItemType or getItemViewType, and a branch in getViewHolder.
 */
public final class ChatAdapter extends RecyclerAdapter<BaseChatModel> {

    /**
     * Never assigned, so it keeps Java's default of 0, which does not clash with the constants 1
     * to 34; getViewHolder maps it to ChatUnknownHolder.
     */
    private int ITEM_TYPE_DEFAULT;

    /**
     * Most types come in LEFT/RIGHT pairs: getChatItemType returns RIGHT when the sender id equals
     * UserPrefs.getUserId() and LEFT otherwise, and getViewHolder inflates chat_item_out for RIGHT
     * and chat_item_in for LEFT.
     */
    private final int ITEM_TYPE_TIME = 1, ITEM_TYPE_SYSTEM_HINT = 2, ITEM_TYPE_TEXT_LEFT = 3, ITEM_TYPE_TEXT_RIGHT = 4,
            ITEM_TYPE_LINK_LEFT = 5, ITEM_TYPE_LINK_RIGHT = 6, ITEM_TYPE_PIC_LINK_LEFT = 7, ITEM_TYPE_PIC_LINK_RIGHT = 8,
            ITEM_TYPE_BUBBLE_RIGHT = 9, ITEM_TYPE_BUBBLE_LEFT = 10, ITEM_TYPE_GIFT_LEFT = 11, ITEM_TYPE_GIFT_RIGHT = 12,
            ITEM_TYPE_PIC_LEFT = 13, ITEM_TYPE_PIC_RIGHT = 14;

    private final int ITEM_TYPE_GIFT_SYSTEM_VIDEO_LEFT = 15, ITEM_TYPE_GIFT_SYSTEM_VIDEO_RIGHT = 16, ITEM_TYPE_GIFT_FRIEND_VIDEO_LEFT = 17, ITEM_TYPE_GIFT_FRIEND_VIDEO_RIGHT = 18;

    private final int ITEM_TYPE_TOPIC_LINK_LEFT = 19, ITEM_TYPE_TOPIC_LINK_RIGHT = 20, ITEM_TYPE_TOPIC_VIDEO_LEFT = 21, ITEM_TYPE_TOPIC_VIDEO_RIGHT = 22;

    private final int ITEM_TYPE_UG_GIFT_SYS_LEFT = 23, ITEM_TYPE_UG_GIFT_SYS_RIGHT = 24, ITEM_TYPE_UG_GIFT_USER_LEFT = 25, ITEM_TYPE_UG_GIFT_USER_RIGHT = 26;
    /** 用户、主播赠送礼物 */
    private final int ITEM_TYPE_GTO_GIFT_USER_LEFT = 27, ITEM_TYPE_GTO_GIFT_USER_RIGHT = 28;
    /** 用户邀请 */
    private final int ITEM_TYPE_USER_INVITE_LEFT = 29, ITEM_TYPE_USER_INVITE_RIGHT = 30;
    /** 粉丝关注 */
    private final int ITEM_TYPE_INTERACTION_FOLLOW_LEFT = 31, ITEM_TYPE_INTERACTION_FOLLOW_RIGHT = 32;
    private final int ITEM_TYPE_FEED_CONTENT_IN = 33;
    private final int ITEM_TYPE_PREMIUM_NOTICE = 34;

    /**
     * Null means no fan group applies; bindHolder then clears the fan fields on every
     * ChatItemHolder it binds.
     */
    private FansGroupInfo.GroupInfo fansGroupInfo;
    /**
     * Searched linearly on each bind for the entry whose uid matches the message sender id.
     */
    private List<FansInfoOuterClass.FansInfo> fansInfoList;

    /**
     * The unchecked cast lets callers pass a list of any BaseChatModel subtype, which the base
     * adapter then handles as List<BaseChatModel>.
     */
    public ChatAdapter(List<? extends BaseChatModel> datas, FragmentPresenter2 manager) {
        super((List<BaseChatModel>) datas, manager);
    }

    /**
     * Only ChatItemHolder instances get fan data; every holder, of any class, is still passed to
     * super.bindHolder afterwards, so the fan fields are set before the base binding runs.
     */
    @Override
    public boolean bindHolder(RecyclerHolder<?> holder, int position) {
        if (holder instanceof ChatItemHolder) {
            // Read into a local once so the null check and the branch taken work from one value
            // for this bind.
            FansGroupInfo.GroupInfo fansGroupInfo = this.fansGroupInfo;
            if(fansGroupInfo != null) {
                // Data index comes from getPosition rather than the raw adapter position, and that
                // index is used for the sender lookup.
                int p = getPosition(position);
                BaseChatModel chatModel = datas.get(p);
                ChatItemHolder itemHolder = (ChatItemHolder) holder;
                itemHolder.fansGroupInfo = this.fansGroupInfo;
                if (fansInfoList != null) {
                    FansInfoOuterClass.FansInfo fansInfo = null;
                    // First match wins: with two entries sharing a uid, the earlier one in the
                    // list is used, and with no match fansInfo ends up null.
                    for (FansInfoOuterClass.FansInfo f : fansInfoList) {
                        if (f.getUid() == chatModel.getSid()) {
                            fansInfo = f;
                            break;
                        }
                    }
                    itemHolder.fansInfo = fansInfo;
                }
            }else{
                ChatItemHolder itemHolder = (ChatItemHolder) holder;
                itemHolder.fansGroupInfo = null;
                itemHolder.fansInfo = null;
            }
        }
        return super.bindHolder(holder, position);
    }

    /**
     * Returns the stored reference as set by setFansGroupInfo, possibly null.
     */
    public final FansGroupInfo.GroupInfo getFansGroupInfo() {
        return fansGroupInfo;
    }

    public final List<FansInfoOuterClass.FansInfo> getFansInfoList() {
        return fansInfoList;
    }

    /**
     * Picks the view type for a message with msgFromType 0. Group notices and befriend messages
     * come first and always show as system hints, whatever their format.
     */
    public final int getChatItemType(BaseChatModel chatModel) {
        if(chatModel.isGroupNotice()) {
            return ITEM_TYPE_SYSTEM_HINT;
        }
        if (chatModel.isBeFriendMessage()) {
            return ITEM_TYPE_SYSTEM_HINT;//成为好友提醒以系统消息显示
        }
        GeneratedMessageV3 v3 = chatModel.getMessage();
        // Message classes other than the three checked keep CUSTOM, so only those three can reach
        // the default type here, when their goto number is one the enum does not know and
        // forNumber returns null.
        IMConstant.GotoType gotoType = IMConstant.GotoType.CUSTOM;
        if (v3 instanceof IMMsgContent.MsgGotoText) {
            gotoType = IMConstant.GotoType.forNumber(((IMMsgContent.MsgGotoText) v3).getGotoType());
        } else if (v3 instanceof IMMsgContent.MsgGotoPic) {
            gotoType = IMConstant.GotoType.forNumber(((IMMsgContent.MsgGotoPic) v3).getGotoType());
        } else if (v3 instanceof IMMsgContent.MsgBubble) {
            gotoType = IMConstant.GotoType.forNumber(((IMMsgContent.MsgBubble) v3).getGotoType());
        }
        if (gotoType == null) {
            return ITEM_TYPE_DEFAULT;
        } else { //常规聊天消息类型
            // follow notification
            if(chatModel.getMType() == 297) {
                return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_INTERACTION_FOLLOW_RIGHT : ITEM_TYPE_INTERACTION_FOLLOW_LEFT;
            }
            // Example: mFormat 8 from a sender whose id equals the current user's id returns
            // ITEM_TYPE_GIFT_RIGHT (12); the same message from anyone else returns
            // ITEM_TYPE_GIFT_LEFT (11). Formats with no case, such as 4, 5, 6 or anything above
            // 17, fall to ITEM_TYPE_DEFAULT.
            switch (chatModel.getMFormat()) {
                case 0:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_TEXT_RIGHT : ITEM_TYPE_TEXT_LEFT;
                case 1:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_LINK_RIGHT : ITEM_TYPE_LINK_LEFT;
                case 2:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_PIC_RIGHT : ITEM_TYPE_PIC_LEFT;
                case 3:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_PIC_LINK_RIGHT : ITEM_TYPE_PIC_LINK_LEFT;
                case 7:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_BUBBLE_RIGHT : ITEM_TYPE_BUBBLE_LEFT;
                case 8:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_GIFT_RIGHT : ITEM_TYPE_GIFT_LEFT;
                case 9:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_GIFT_SYSTEM_VIDEO_RIGHT : ITEM_TYPE_GIFT_SYSTEM_VIDEO_LEFT;
                case 10:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_GIFT_FRIEND_VIDEO_RIGHT : ITEM_TYPE_GIFT_FRIEND_VIDEO_LEFT;
                case 11:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_TOPIC_VIDEO_RIGHT : ITEM_TYPE_TOPIC_VIDEO_LEFT;
                case 12:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_TOPIC_LINK_RIGHT : ITEM_TYPE_TOPIC_LINK_LEFT;
                case 13:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_UG_GIFT_SYS_RIGHT : ITEM_TYPE_UG_GIFT_SYS_LEFT;
                case 14:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_UG_GIFT_USER_RIGHT : ITEM_TYPE_UG_GIFT_USER_LEFT;
                /** 用户、主播赠送礼物 */
                case 15:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_GTO_GIFT_USER_RIGHT : ITEM_TYPE_GTO_GIFT_USER_LEFT;
                /** 用户邀请 */
                case 16:
                    return UserPrefs.getUserId() == chatModel.getSid() ? ITEM_TYPE_USER_INVITE_RIGHT : ITEM_TYPE_USER_INVITE_LEFT;

                // Feed content has a single type for both directions and its own layout in
                // getViewHolder.
                case 17:
                    return ITEM_TYPE_FEED_CONTENT_IN;

                default:
                    return ITEM_TYPE_DEFAULT;
            }
        }
    }

    /**
     * Indexes datas directly with the adapter position. msgFromType 0 goes through full
     * classification, 1 gives a time row, 2 a system hint, and any other value the default type.
     */
    @Override
    public int getItemViewType(int position) {
        BaseChatModel chatModel = datas.get(position);
        switch (chatModel.getMsgFromType()) {
            case 0:
                return getChatItemType(datas.get(position));
            case 1:
                return ITEM_TYPE_TIME;
            case 2:
                return ITEM_TYPE_SYSTEM_HINT;
        }
        return ITEM_TYPE_DEFAULT;
    }

    /**
     * Each branch pairs a view type with a holder class and a layout. The trailing boolean is true
     * exactly when chat_item_out is inflated. Inflating with attachToRoot false leaves attaching
     * the view to the RecyclerView.
     */
    @Override
    public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater i = LayoutInflater.from(manager.context);
        RecyclerHolder holder;
        if (viewType == ITEM_TYPE_TIME) {
            holder = new ChatTimeHolder(manager, i.inflate(R.layout.chat_item_time, parent, false));
        } else if (viewType == ITEM_TYPE_SYSTEM_HINT) {
            holder = new ChatSystemHintHolder(manager, i.inflate(R.layout.chat_item_not_friend, parent, false));
        } else if (viewType == ITEM_TYPE_LINK_LEFT) {
            holder = new ChatLinkHolder(manager, i.inflate(R.layout.chat_item_in, parent, false), false);
        } else if (viewType == ITEM_TYPE_LINK_RIGHT) {
            holder = new ChatLinkHolder(manager, i.inflate(R.layout.chat_item_out, parent, false), true);
        } else if (viewType == ITEM_TYPE_TOPIC_LINK_LEFT) {
            holder = new ChatTopicHolder(manager, i.inflate(R.layout.chat_item_in, parent, false), false);
        } else if (viewType == ITEM_TYPE_TOPIC_LINK_RIGHT) {
            holder = new ChatTopicHolder(manager, i.inflate(R.layout.chat_item_out, parent, false), true);
        } else if (viewType == ITEM_TYPE_TOPIC_VIDEO_LEFT) {
            holder = new ChatTopicVideoHolder(manager, i.inflate(R.layout.chat_item_in, parent, false), false);
        } else if (viewType == ITEM_TYPE_TOPIC_VIDEO_RIGHT) {
            holder = new ChatTopicVideoHolder(manager, i.inflate(R.layout.chat_item_out, parent, false), true);
        } else if (viewType == ITEM_TYPE_PIC_LINK_LEFT) {
            holder = new ChatPicLinkHolder(manager, i.inflate(R.layout.chat_item_in, parent, false), false);
        } else if (viewType == ITEM_TYPE_PIC_LINK_RIGHT) {
            holder = new ChatPicLinkHolder(manager, i.inflate(R.layout.chat_item_out, parent, false), true);
        } else if (viewType == ITEM_TYPE_TEXT_LEFT) {
            holder = new ChatTxtInHolder(manager, i.inflate(R.layout.chat_item_in, parent, false));
        } else if (viewType == ITEM_TYPE_TEXT_RIGHT) {
            holder = new ChatTxtOutHolder(manager, i.inflate(R.layout.chat_item_out, parent, false));
        } else if (viewType == ITEM_TYPE_GIFT_LEFT) {
            holder = new ChatGiftInHolder(manager, i.inflate(R.layout.chat_item_in, parent, false));
        } else if (viewType == ITEM_TYPE_GIFT_RIGHT) {
            holder = new ChatGiftOutHolder(manager, i.inflate(R.layout.chat_item_out, parent, false));
        } else if (viewType == ITEM_TYPE_BUBBLE_LEFT) {
            holder = new ChatBubbleHolder(manager, i.inflate(R.layout.chat_item_in, parent, false));
        } else if (viewType == ITEM_TYPE_BUBBLE_RIGHT) {
            holder = new ChatBubbleOutHolder(manager, i.inflate(R.layout.chat_item_out, parent, false));
        } else if (viewType == ITEM_TYPE_PIC_LEFT) {
            holder = new ChatPicHolder(manager, i.inflate(R.layout.chat_item_in, parent, false));
        } else if (viewType == ITEM_TYPE_PIC_RIGHT) {
            holder = new ChatPicOutHolder(manager, i.inflate(R.layout.chat_item_out, parent, false));
        } else if (viewType == ITEM_TYPE_DEFAULT) {
            // View type 0 reaches this branch, so messages that getChatItemType or getItemViewType
            // could not place get ChatUnknownHolder on the incoming layout.
            holder = new ChatUnknownHolder(manager, i.inflate(R.layout.chat_item_in, parent, false));
        } else if (viewType == ITEM_TYPE_GIFT_SYSTEM_VIDEO_LEFT) {
            holder = new ChatVideoRewardLeftHolder(manager, i.inflate(R.layout.chat_item_in, parent, false));
        } else if (viewType == ITEM_TYPE_GIFT_SYSTEM_VIDEO_RIGHT) {
            holder = new ChatVideoRewardRightHolder(manager, i.inflate(R.layout.chat_item_out, parent, false));
        } else if (viewType == ITEM_TYPE_GIFT_FRIEND_VIDEO_LEFT) {
            holder = new ChatVideoRewardUserLeftHolder(manager, i.inflate(R.layout.chat_item_in, parent, false));
        } else if (viewType == ITEM_TYPE_GIFT_FRIEND_VIDEO_RIGHT) {
            holder = new ChatVideoRewardUserRightHolder(manager, i.inflate(R.layout.chat_item_out, parent, false));
        } else if (viewType == ITEM_TYPE_UG_GIFT_SYS_LEFT) {
            holder = new ChatUGRewardSysBaseHolder(manager, i.inflate(R.layout.chat_item_in, parent, false), false);
        } else if (viewType == ITEM_TYPE_UG_GIFT_SYS_RIGHT) {
            holder = new ChatUGRewardSysBaseHolder(manager, i.inflate(R.layout.chat_item_out, parent, false), true);
        } else if (viewType == ITEM_TYPE_UG_GIFT_USER_LEFT) {
            holder = new ChatUGBaseHolder(manager, i.inflate(R.layout.chat_item_in, parent, false), false);
        } else if (viewType == ITEM_TYPE_UG_GIFT_USER_RIGHT) {
            holder = new ChatUGBaseHolder(manager, i.inflate(R.layout.chat_item_out, parent, false), true);
        } else if (viewType == ITEM_TYPE_GTO_GIFT_USER_LEFT) {
            holder = new ChatGTOGiftInHolder(manager, i.inflate(R.layout.chat_item_in, parent, false), false);
        } else if (viewType == ITEM_TYPE_GTO_GIFT_USER_RIGHT) {
            holder = new ChatGTOGiftOutHolder(manager, i.inflate(R.layout.chat_item_out, parent, false), true);
        } else if (viewType == ITEM_TYPE_USER_INVITE_LEFT) {
            // Both invite directions share one holder class and differ only in the inflated
            // layout.
            holder = new ChatUserInviteHolder(manager, i.inflate(R.layout.chat_item_in, parent, false));
        } else if (viewType == ITEM_TYPE_USER_INVITE_RIGHT) {
            holder = new ChatUserInviteHolder(manager, i.inflate(R.layout.chat_item_out, parent, false));
        } else if (viewType == ITEM_TYPE_INTERACTION_FOLLOW_LEFT) {
            holder = new ChatFollowInHolder(manager, i.inflate(R.layout.chat_item_in, parent, false));
        } else if (viewType == ITEM_TYPE_INTERACTION_FOLLOW_RIGHT) {
            holder = new ChatFollowOutHolder(manager, i.inflate(R.layout.chat_item_out, parent, false));
        } else if (viewType == ITEM_TYPE_FEED_CONTENT_IN) {
            holder = new ChatFeedInHolder(manager, i.inflate(R.layout.chat_feed_content, parent, false));
        } else if (viewType == ITEM_TYPE_PREMIUM_NOTICE) {
            holder = new ChatPremiumNoticeHolder(manager, i.inflate(R.layout.chat_item_in, parent, false));

        } else {
            holder = new ChatBaseHolder(manager, i.inflate(R.layout.chat_item_default, parent, false));
        }
        return holder;
    }

    /**
     * Only stores the value; visible rows pick it up the next time bindHolder runs on them.
     */
    public final void setFansGroupInfo(FansGroupInfo.GroupInfo fansGroupInfo) {
        this.fansGroupInfo = fansGroupInfo;
    }

    /**
     * Only stores the reference; matching against senders happens later in bindHolder, once per
     * bind.
     */
    public final void setFansInfoList(List<FansInfoOuterClass.FansInfo> fansInfoList) {
        this.fansInfoList = fansInfoList;
    }

    /**
     * Holder creation is delegated to getViewHolder, which holds the type-to-layout mapping.
     */
    @Override
    public RecyclerHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }
}
