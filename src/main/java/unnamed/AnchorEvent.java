/*
 * Carries one live-room chat message from the connection to the chat list. Each new event takes a
 * process-wide sequence number and its creation time. The room then fills it through setters, and
 * prepare and parseContent take the sender and the words out of the protobuf body when the
 * envelope left them empty. The nested Header is an inner object that reads this event's sender
 * and msgType live, so every header alias returns the same instance. Many getters and setters are
 * aliases of one field, and some overloads with the same name write different fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.UserInfoExtraInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of a live room's chat connection, as the room shows it: who sent it (the sender's
 * user info), what it carries (its protocol body), the header the connection gave it (message id,
 * room, sequence), how the chat list draws it (text, flags, format) and what the room attached to
 * it (gifts, PK state, extras by key).
 *
 * type is the room's own kind of the message (0 text, 1 gift, 2 barrage, 3 enter, ...); msgType is
 * the connection's message type (mType).
 */
public class AnchorEvent extends RoomMessage {

    /**
     * Shared counter for new events. Each constructor takes the current value and advances it
     * under the class lock, so the first event gets 1 and no two constructions get the same
     * number.
     */
    private static long nextSequence = 1;

    private int type;
    private int msgType;
    private int subType;
    private int msgCode;
    private int category;
    private int messageType;
    private int contentType;
    private int textType;
    /**
     * Any nonzero value makes isHandled true; the default 0 means not handled.
     */
    private int handleState;
    private int source;
    private int formatRes;
    private int labelRes;
    private int value;

    /**
     * The connection's protobuf message. parseContent, parseUserInfo, getActiveNotice and
     * getOnlineTotal each branch on its concrete class, so a body of any other class yields
     * nothing from them.
     */
    private com.google.protobuf.Message body;
    private Constant.UserInfo userInfo;
    /**
     * One Header per event, never replaced. As an inner class it reads this event's sender and
     * msgType at call time, so changes made later by setters show through it.
     */
    private final Header header = new Header();

    private String content;
    private String text;
    private String showText;
    private String extJson;
    private NoticeText notice;
    private UserInfoExtraInfo extraInfo;

    /**
     * Display flags default to shown. The name shows only while both showName and showSender are
     * true, and the avatar only while both showAvatar and showIcon are true.
     */
    private boolean showName = true;
    private boolean showLevel = true;
    private boolean showAvatar = true;
    private boolean showIcon = true;
    private boolean showSender = true;
    /**
     * Any one of these four flags makes isSystemStyle true.
     */
    private boolean systemStyle;
    private boolean system;
    private boolean systemNotice;
    private boolean systemHint;
    private boolean highlight;
    private boolean clickable;
    private boolean longClickable = true;
    private boolean barrage;
    private boolean needTranslate;
    /**
     * Both default to true, so a new event counts as to be uploaded and sent until a setter clears
     * the flag.
     */
    private boolean needUpload = true;
    private boolean needSend = true;
    private boolean selfMessage;
    private boolean anchorSide;
    private boolean history;
    private boolean pinned;
    private boolean remote = true;
    private boolean dropped;
    private boolean filtered;
    private boolean filterMessageContent;
    private boolean loudAllowed;

    /**
     * The constructor sets sequence from the counter and timestamp to wall-clock milliseconds;
     * receiveTime stays 0 until setReceiveTime is called.
     */
    private long sequence;
    private long timestamp;
    private long receiveTime;

    private GiftModel gift;
    private GiftModel sendGift;
    private GiftModel targetGift;
    private GiftModel valueGift;
    private GiftMsgModel giftMsg;
    private LiveRedpacInfo redpacInfo;
    private PkStatus pkStatus;
    private List<ConnectorSystem.TopThree> topThree;
    private boolean topThreeShown;
    /**
     * putExtra and setExtra both write here, and a second write under the same key replaces the
     * first. getExtra gives null for a key never written.
     */
    private final SparseArray<Object> extras = new SparseArray<>();
    /** Whether the sender sent from the host's side (kept for the guard entrance animation). */
    public int senderFlag;

    public AnchorEvent() {
        // Type 0, the text kind.
        this(0);
    }

    public AnchorEvent(int type) {
        this.type = type;
        // The lock makes the read and the increment one step, so events built on different threads
        // still get distinct numbers.
        synchronized (AnchorEvent.class) {
            this.sequence = nextSequence++;
        }
        this.timestamp = System.currentTimeMillis();
    }

    // ---- copies ----

    public AnchorEvent copy() {
        // Copies the protocol fields, the header values, content, text, extJson, sequence,
        // timestamp and the history, remote and anchor-side flags; body and sender are shared
        // references. Display flags, selfMessage, showText, category, gifts, notice, extras and
        // the other fields keep the defaults of a new event.
        AnchorEvent c = new AnchorEvent(type);
        c.msgType = msgType;
        c.subType = subType;
        c.msgCode = msgCode;
        c.body = body;
        c.userInfo = userInfo;
        c.header.msgId = header.msgId;
        c.header.roomId = header.roomId;
        c.header.group = header.group;
        c.header.needAck = header.needAck;
        c.content = content;
        c.text = text;
        c.extJson = extJson;
        // The constructor above drew a fresh sequence number. It is overwritten here so the copy
        // carries the original's number, but the shared counter has still advanced by one.
        c.sequence = sequence;
        c.timestamp = timestamp;
        c.history = history;
        c.remote = remote;
        c.anchorSide = anchorSide;
        return c;
    }

    /** A copy sent by the given user. */
    public AnchorEvent copyWithUser(Constant.UserInfo user) {
        AnchorEvent c = copy();
        // Because Header reads the outer sender, both the copy's header and its getUserId report
        // this user; the original is unchanged.
        c.userInfo = user;
        return c;
    }

    // ---- the connection's side ----

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public Header getHeader() {
        return header;
    }

    /** The header under the names the room reads it by: the room's message, envelope, wrapper. */
    public Header getRoomMessage() {
        return header;
    }

    public Header getEnvelope() {
        return header;
    }

    public Header getMsgWrapper() {
        return header;
    }

    public Header getRoom() {
        return header;
    }

    /**
     * The id, room, group and ack values live in the header, and these accessors read and write
     * it.
     */
    public long getMsgId() {
        return header.msgId;
    }

    public void setMsgId(long msgId) {
        header.msgId = msgId;
    }

    public void setRoomId(long roomId) {
        header.roomId = roomId;
    }

    public void setGroup(boolean group) {
        header.group = group;
    }

    public void setNeedAck(boolean needAck) {
        header.needAck = needAck;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    // ---- body ----

    public com.google.protobuf.Message getBody() {
        return body;
    }

    public com.google.protobuf.Message getMessage() {
        return body;
    }

    public com.google.protobuf.Message getPayload() {
        return body;
    }

    public com.google.protobuf.Message getData() {
        return body;
    }

    /**
     * setBody, setMessage, setData and setContent with a protobuf message all write this same
     * field.
     */
    public void setBody(com.google.protobuf.Message body) {
        this.body = body;
    }

    public void setMessage(com.google.protobuf.Message body) {
        this.body = body;
    }

    public void setData(com.google.protobuf.Message body) {
        this.body = body;
    }

    /**
     * Unlike setContent(String), which sets the chat-line content, this overload replaces the
     * body. Which one runs depends on the argument's static type.
     */
    public void setContent(com.google.protobuf.Message body) {
        this.body = body;
    }

    /** The sender's envelope: its user info becomes the sender of this message. */
    public void setMessage(Message.GMessage message) {
        // This overload changes only the sender, never the body; setMessage with a plain protobuf
        // message sets the body instead.
        setGMessage(message);
    }

    public void setGMessage(Message.GMessage message) {
        // A null envelope, or one without user info, leaves the current sender in place rather
        // than clearing it.
        if (message != null && message.hasUserInfo()) {
            this.userInfo = message.getUserInfo();
        }
    }

    /** The message as a user's message (its sender). */
    public Message.GMessage getUserMsg() {
        // Builds a new envelope that holds only the sender; with no sender the result is an empty
        // GMessage.
        Message.GMessage.Builder builder = Message.GMessage.newBuilder();
        if (userInfo != null) {
            builder.setUserInfo(userInfo);
        }
        return builder.build();
    }

    /** The body as the connection sent it (its bytes). */
    public com.google.protobuf.ByteString getExtenseBody() {
        // The body is serialized again on each call. With no body the result is the empty
        // ByteString, never null.
        return body != null ? body.toByteString() : com.google.protobuf.ByteString.EMPTY;
    }

    public ActiveNotice getActiveNotice() {
        // A new wrapper is made on each call; the result is null unless the body is an
        // ActiveNotice.
        return body instanceof ConnectorSystem.ActiveNotice ? new ActiveNotice((ConnectorSystem.ActiveNotice) body) : null;
    }

    /** The online list's total when the body is the online users' answer. */
    public int getOnlineTotal() {
        // The number of user entries in the answer. Any other body, or no body, gives 0.
        if (body instanceof ConnectorUser.UserGetOnlineResponse) {
            return ((ConnectorUser.UserGetOnlineResponse) body).getUserInfoCount();
        }
        return 0;
    }

    // ---- sender ----

    public Constant.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Constant.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Constant.UserInfo getSender() {
        return userInfo;
    }

    public long getUserId() {
        // 0 when no sender is known.
        return userInfo != null ? userInfo.getUId() : 0;
    }

    public long getSendUid() {
        return getUserId();
    }

    public long getSenderUid() {
        return getUserId();
    }

    public boolean isSelf() {
        // Compares the sender's uid with UserPrefs.getUserId(); false when there is no sender.
        return userInfo != null && userInfo.getUId() == UserPrefs.getUserId();
    }

    public boolean isSelfMsg() {
        return isSelf();
    }

    public boolean isFromSelf() {
        // Also true when selfMessage was set, by setSelfMessage or by prepare. So it can stay true
        // after the sender is later changed or cleared.
        return isSelf() || selfMessage;
    }

    public void setSelfMessage(boolean selfMessage) {
        this.selfMessage = selfMessage;
    }

    public UserInfoExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(UserInfoExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    // ---- what the room does with it on arrival ----

    /** Marks whose message it is before it is shown. */
    public void prepare() {
        // The sender must come from the body first; otherwise isSelf below would see no sender,
        // and a message whose sender is only in the body would not be marked. prepare sets
        // selfMessage but never clears it.
        if (userInfo == null) {
            parseUserInfo();
        }
        if (isSelf()) {
            selfMessage = true;
        }
    }

    /** Reads the text out of the body (a user's words, a broadcast, a notice). */
    public void parseContent() {
        // A non-empty text that is already set wins, so calling this again, or after setText,
        // changes nothing.
        if (!TextUtils.isEmpty(text)) {
            return;
        }
        // Only the first request is read. A UserResponse with no requests matches no branch and
        // leaves text as it was.
        if (body instanceof ConnectorUser.UserResponse && ((ConnectorUser.UserResponse) body).getUReqCount() > 0) {
            text = ((ConnectorUser.UserResponse) body).getUReq(0).getContent();
        } else if (body instanceof ConnectorUser.UserRequest) {
            text = ((ConnectorUser.UserRequest) body).getContent();
        } else if (body instanceof ConnectorSystem.SystemBroadcast) {
            text = ((ConnectorSystem.SystemBroadcast) body).getContent();
            // A broadcast also overwrites extJson, even if one was set before.
            extJson = ((ConnectorSystem.SystemBroadcast) body).getExtJson();
        } else if (body instanceof ConnectorSystem.SystemNotice) {
            // A notice supplies only extJson; text stays as it was.
            extJson = ((ConnectorSystem.SystemNotice) body).getExtJson();
        } else if (body instanceof ConnectorSystem.MultiliveMsg) {
            text = ((ConnectorSystem.MultiliveMsg) body).getContent();
        }
    }

    /** Takes the sender from the body when the envelope had none. */
    public void parseUserInfo() {
        // When the sender is already known, the body is not read. SystemBroadcast and SystemNotice
        // bodies never provide a sender here.
        if (userInfo != null) {
            return;
        }
        if (body instanceof ConnectorUser.UserResponse && ((ConnectorUser.UserResponse) body).getUReqCount() > 0) {
            userInfo = ((ConnectorUser.UserResponse) body).getUReq(0).getUserInfo();
        } else if (body instanceof ConnectorUser.UserRequest) {
            userInfo = ((ConnectorUser.UserRequest) body).getUserInfo();
        } else if (body instanceof ConnectorSystem.MultiliveMsg) {
            userInfo = ((ConnectorSystem.MultiliveMsg) body).getUserInfo();
        }
    }

    public void setAnchorSide(boolean anchorSide) {
        this.anchorSide = anchorSide;
    }

    public boolean isAnchorSide() {
        return anchorSide;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public boolean isRemote() {
        return remote;
    }

    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isDropped() {
        return dropped;
    }

    public void setDropped(boolean dropped) {
        this.dropped = dropped;
    }

    public boolean isFiltered() {
        return filtered;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    public boolean isFilterMessageContent() {
        return filterMessageContent;
    }

    public void setFilterMessageContent(boolean filterMessageContent) {
        this.filterMessageContent = filterMessageContent;
    }

    public boolean isLoudAllowed() {
        return loudAllowed;
    }

    public void setLoudAllowed(boolean loudAllowed) {
        this.loudAllowed = loudAllowed;
    }

    public boolean isHandled() {
        return handleState != 0;
    }

    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public boolean isNeedUpload() {
        return needUpload;
    }

    /** False for a message the app shows without sending it to the room. */
    public void setNeedSend(boolean needSend) {
        this.needSend = needSend;
    }

    /** The room refused the user's message (it shows as not sent). */
    private boolean sendFailed;

    public boolean isSendFailed() {
        return sendFailed;
    }

    public void setSendFailed(boolean sendFailed) {
        this.sendFailed = sendFailed;
    }

    public boolean isNeedSend() {
        return needSend;
    }

    // ---- how the chat list draws it ----

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    /** What the chat line shows: the room's formatted content, else the words of the message. */
    public String getDisplayText() {
        // Takes the first non-empty of content, showText and text. For example, an empty content
        // and a showText of "Hi" give "Hi". When all three are empty, text is returned as it is,
        // which may be null or "".
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        if (!TextUtils.isEmpty(showText)) {
            return showText;
        }
        return text;
    }

    public String getExtJson() {
        return extJson;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    /**
     * The same field as getExtJson.
     */
    public String getValueText() {
        return extJson;
    }

    public int getFormatRes() {
        return formatRes;
    }

    public void setFormatRes(int formatRes) {
        this.formatRes = formatRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public void setLabelRes(int labelRes) {
        this.labelRes = labelRes;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public int getTextType() {
        return textType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * This overload sets valueGift, not the int value, so getValue is unaffected.
     */
    public void setValue(GiftModel gift) {
        this.valueGift = gift;
    }

    public GiftModel getValueGift() {
        return valueGift;
    }

    public NoticeText getNotice() {
        return notice;
    }

    public NoticeText getNoticeInfo() {
        return notice;
    }

    public void setNotice(NoticeText notice) {
        this.notice = notice;
    }

    /** The notice's text for the chat line; an empty notice gives the plain text. */
    public void buildNoticeText(Context context) {
        // text is replaced only when the notice has non-empty text; no notice, or an empty one,
        // keeps the existing text. getDisplayText still prefers content and showText, so this text
        // shows only when both are empty.
        if (notice != null && !TextUtils.isEmpty(notice.getText())) {
            text = notice.getText();
        }
    }

    public boolean isShowName() {
        return showName && showSender;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public void setShowSender(boolean showSender) {
        this.showSender = showSender;
    }

    public boolean isShowLevel() {
        return showLevel;
    }

    public void setShowLevel(boolean showLevel) {
        this.showLevel = showLevel;
    }

    public boolean isShowAvatar() {
        return showAvatar && showIcon;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public boolean isSystemStyle() {
        return systemStyle || system || systemNotice || systemHint;
    }

    public void setSystemStyle(boolean systemStyle) {
        this.systemStyle = systemStyle;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    /** The resource the chat list draws the text's colour from (0: its default colour). */
    private int textColorRes;

    public int getTextColorRes() {
        return textColorRes;
    }

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public void setSystemNotice(boolean systemNotice) {
        this.systemNotice = systemNotice;
    }

    public void setSystemHint(boolean systemHint) {
        this.systemHint = systemHint;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isLongClickable() {
        return longClickable;
    }

    public void setLongClickable(boolean longClickable) {
        this.longClickable = longClickable;
    }

    public boolean isBarrage() {
        return barrage;
    }

    public void setBarrage(boolean barrage) {
        this.barrage = barrage;
    }

    public boolean isNeedTranslate() {
        return needTranslate;
    }

    public void setNeedTranslate(boolean needTranslate) {
        this.needTranslate = needTranslate;
    }

    // ---- what the room attached ----

    public GiftModel getGift() {
        return gift;
    }

    /**
     * setGift and setGiftModel write the same field.
     */
    public void setGift(GiftModel gift) {
        this.gift = gift;
    }

    public void setGiftModel(GiftModel gift) {
        this.gift = gift;
    }

    public GiftModel getSendGift() {
        return sendGift;
    }

    public void setSendGift(GiftModel sendGift) {
        this.sendGift = sendGift;
    }

    public GiftModel getTargetGift() {
        return targetGift;
    }

    public void setTargetGift(GiftModel targetGift) {
        this.targetGift = targetGift;
    }

    public GiftMsgModel getGiftMsg() {
        return giftMsg;
    }

    /**
     * The same field as getGiftMsg; setGiftAttachment also writes it.
     */
    public GiftMsgModel getGiftInfo() {
        return giftMsg;
    }

    public void setGiftMsg(GiftMsgModel giftMsg) {
        this.giftMsg = giftMsg;
    }

    public void setGiftAttachment(GiftMsgModel giftMsg) {
        this.giftMsg = giftMsg;
    }

    public LiveRedpacInfo getRedpacInfo() {
        return redpacInfo;
    }

    public void setRedpacInfo(LiveRedpacInfo redpacInfo) {
        this.redpacInfo = redpacInfo;
    }

    public PkStatus getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(PkStatus pkStatus) {
        this.pkStatus = pkStatus;
    }

    /**
     * The same as setPkStatus.
     */
    public void attachPkStatus(PkStatus pkStatus) {
        this.pkStatus = pkStatus;
    }

    public List<ConnectorSystem.TopThree> getTopThree() {
        return topThree;
    }

    public boolean isTopThreeShown() {
        return topThreeShown;
    }

    public void setTopThree(List<ConnectorSystem.TopThree> topThree, boolean shown) {
        // A copy of the list is stored, so later changes to the caller's list don't reach the
        // event; null stays null. The shown flag is set in the same call.
        this.topThree = topThree == null ? null : new ArrayList<>(topThree);
        this.topThreeShown = shown;
    }

    public Object getExtra(int key) {
        return extras.get(key);
    }

    public void putExtra(int key, Object value) {
        extras.put(key, value);
    }

    public void setExtra(int key, Object value) {
        extras.put(key, value);
    }

    @Override
    public String toString() {
        // Prints the display text and only the body's class name, not its contents. With no body,
        // the body prints as null.
        return "AnchorEvent{type=" + type + ", msgType=" + msgType + ", msgId=" + header.msgId + ", from="
                + getUserId() + ", text=" + getDisplayText() + ", body=" + (body != null ? body.getClass().getSimpleName() : null) + "}";
    }

    /** The connection's header of the message: its id, room, whether it went to the whole room. */
    public class Header {
        /**
         * msgId and roomId start at 0 and group starts at true. These are package-visible fields
         * that the outer event's setters and copy write directly.
         */
        long msgId;
        long roomId;
        boolean group = true;
        boolean needAck;

        public long getMsgId() {
            return msgId;
        }

        public long getRoomId() {
            return roomId;
        }

        public boolean isGroup() {
            return group;
        }

        public boolean getNeedAck() {
            return needAck;
        }

        /**
         * Reads the outer event's sender at call time, so a later setUserInfo or parseUserInfo
         * still shows here.
         */
        public Constant.UserInfo getUserInfo() {
            return userInfo;
        }

        /**
         * Returns this Header itself, so code calling getBody() on a header gets the same object
         * and its getters.
         */
        public Header getBody() {
            return this;
        }

        /**
         * The outer event's msgType, read live.
         */
        public int getMType() {
            return msgType;
        }
    }

    /** A web page's notice that came through the room (its body, read as text by the page). */
    public static class ActiveNotice {
        private final ConnectorSystem.ActiveNotice proto;

        /**
         * Package-private; getActiveNotice builds it from the body.
         */
        ActiveNotice(ConnectorSystem.ActiveNotice proto) {
            this.proto = proto;
        }

        public ConnectorSystem.ActiveNotice getProto() {
            return proto;
        }
    }

    // ---- the line as the chat's link holder (ChatLinkHolder) reads it ----

    /** A string resource the line shows in place of its words (0: none). */
    private int textId;
    /**
     * Separate from the clickable flag: setting one doesn't change the other. unclickable defaults
     * to false.
     */
    private boolean unclickable;

    public int getTextId() {
        return textId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    /** The line's words (a link line's words are its link). */
    public CharSequence getMsgContent() {
        String text = getDisplayText();
        // A null display text becomes "", so hasLink and other callers can call toString on the
        // result.
        return text == null ? "" : text;
    }

    /** The line's words are a web link. */
    public boolean hasLink() {
        String text = getMsgContent().toString().trim();
        return text.startsWith("http://") || text.startsWith("https://");
    }

    public boolean isPlainText() {
        // True for exactly the lines that hasLink rejects.
        return !hasLink();
    }

    public boolean isUnclickable() {
        return unclickable;
    }

    public void setUnclickable(boolean unclickable) {
        this.unclickable = unclickable;
    }
}
