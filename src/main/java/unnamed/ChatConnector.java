package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The connection to the chat of the room the user is in. What the user says goes to the room
 * (send); what the room says is fetched one interval after the other and handed to the room's
 * listener as AnchorEvents, oldest first. One room at a time: joining another room leaves the
 * former one.
 *
 * The connection's message types (mType): 1 words (UserResponse), 2 a gift (UserGift), 3 a user
 * entered (SystemUserBroadcast), 4 likes (UserLikeResponse), 17 a system broadcast
 * (SystemBroadcast), 20 a system notice (SystemNotice), 39 the show ended, 42 a user was removed
 * from the room (SystemNotice, from the user removed), 47 a multi-live or PK
 * message (MultiliveMsg), 49 a user's broadcast (UserBroadcast: a follow), 56 the users online
 * (UserGetOnlineResponse). A room that answers it is off air
 * ends the show for the listener as a type 39 message would; after that the room is not fetched.
 */
public final class ChatConnector {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_GIFT = 2;
    public static final int TYPE_ENTER = 3;
    public static final int TYPE_LIKE = 4;
    public static final int TYPE_SYSTEM_BROADCAST = 17;
    public static final int TYPE_SYSTEM_NOTICE = 20;
    public static final int TYPE_LIVE_STOP = 39;
    public static final int TYPE_FORCE_OUT = 42;
    public static final int TYPE_MULTILIVE = 47;
    public static final int TYPE_USER_BROADCAST = 49;
    public static final int TYPE_EXPRESSION = 52;
    public static final int TYPE_ONLINE = 56;
    /** How often the room's new messages are fetched. */
    public static final long PULL_INTERVAL = 2000L;

    /** Hears the messages of the joined room. */
    public interface Listener {
        void onReceiveMessage(AnchorEvent event);
    }

    private static final ChatConnector INSTANCE = new ChatConnector();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long roomId;
    private long lastMsgId;
    private Listener listener;
    private boolean pulling;
    /** Counts the joins: a fetch answered for an earlier join is dropped. */
    private int joins;

    private final Runnable pullTask = new Runnable() {
        @Override
        public void run() {
            pull();
        }
    };

    private ChatConnector() {
    }

    public static ChatConnector getInstance() {
        return INSTANCE;
    }

    public long getRoomId() {
        return roomId;
    }

    public boolean isJoined() {
        return roomId != 0;
    }

    /** Starts hearing the room: the room hands what was said since the user entered it. */
    public void join(long roomId, Listener listener) {
        // the room answers from the user's entry on (a room of the same id may be another show)
        this.lastMsgId = 0;
        this.roomId = roomId;
        this.listener = listener;
        joins++;
        pulling = false;
        handler.removeCallbacks(pullTask);
        pull();
    }

    public void leave(long roomId) {
        if (this.roomId == roomId) {
            this.roomId = 0;
            this.listener = null;
            handler.removeCallbacks(pullTask);
        }
    }

    /** Sends a message of the given type to the joined room, as the current user. */
    public void send(int mType, MessageLite body) {
        send(mType, body, null);
    }

    /** Sends a message; a message the room refuses is told to refused (when given). */
    public void send(int mType, MessageLite body, final Runnable refused) {
        if (roomId == 0 || body == null) {
            return;
        }
        Message.ChatPacket packet = Message.ChatPacket.newBuilder()
                .setRoomId(roomId)
                .setMType(mType)
                .setBody(body.toByteString())
                .setUserInfo(UserPrefs.buildRoomUserInfo(null))
                .build();
        LiveApi.post(chatUrl("/room/send"), packet, null, new LiveApi.Result<Object>() {
            @Override
            public void onResult(ResultResponse.Code code, Object value) {
                if (code == ResultResponse.Code.SC_SUCCESS) {
                    pull();
                } else if (refused != null) {
                    refused.run();
                }
            }
        });
    }

    private void pull() {
        if (roomId == 0 || pulling) {
            return;
        }
        pulling = true;
        final long pulledRoom = roomId;
        final int join = joins;
        Message.ChatPull request = Message.ChatPull.newBuilder().setRoomId(roomId).setAfterMsgId(lastMsgId).build();
        LiveApi.post(chatUrl("/room/pull"), request, Message.ChatPullResponse.parser(),
                new LiveApi.Result<Message.ChatPullResponse>() {
                    @Override
                    public void onResult(ResultResponse.Code code, Message.ChatPullResponse value) {
                        if (join != joins) {
                            return;
                        }
                        pulling = false;
                        if (pulledRoom != roomId) {
                            return;
                        }
                        boolean over = code == ResultResponse.Code.SC_LIVE_ROOM_DISABLED;
                        if (over && listener != null) {
                            AnchorEvent stop = new AnchorEvent(TYPE_LIVE_STOP);
                            stop.setMsgType(TYPE_LIVE_STOP);
                            stop.setRoomId(pulledRoom);
                            listener.onReceiveMessage(stop);
                        }
                        if (value != null) {
                            for (Message.ChatPacket packet : value.getPacketsList()) {
                                lastMsgId = Math.max(lastMsgId, packet.getMsgId());
                                over |= packet.getMType() == TYPE_LIVE_STOP;
                                AnchorEvent event = toEvent(packet);
                                if (event != null && listener != null) {
                                    listener.onReceiveMessage(event);
                                }
                            }
                        }
                        handler.removeCallbacks(pullTask);
                        if (!over) {
                            handler.postDelayed(pullTask, PULL_INTERVAL);
                        }
                    }
                });
    }

    /** An address of the chat room service (the service the room's chat history comes from). */
    static String chatUrl(String path) {
        String history = APIConfigs.multiliveChatMsgUrl();
        int at = history.indexOf("/chatroom_rest");
        return (at >= 0 ? history.substring(0, at) : history) + "/chatroom_rest" + path;
    }

    /** The room's message for a packet of the connection; an unknown type gives null. */
    static AnchorEvent toEvent(Message.ChatPacket packet) {
        AnchorEvent event;
        try {
            switch (packet.getMType()) {
                case TYPE_TEXT:
                    event = new AnchorEvent(0);
                    event.setBody(ConnectorUser.UserResponse.parseFrom(packet.getBody()));
                    break;
                case TYPE_GIFT:
                    event = new AnchorEvent(1);
                    event.setBody(ConnectorUser.UserGift.parseFrom(packet.getBody()));
                    break;
                case TYPE_ENTER:
                    event = new AnchorEvent(3);
                    event.setBody(ConnectorSystem.SystemUserBroadcast.parseFrom(packet.getBody()));
                    break;
                case TYPE_LIKE:
                    event = new AnchorEvent(8);
                    event.setBody(ConnectorUser.UserLikeResponse.parseFrom(packet.getBody()));
                    break;
                case TYPE_LIVE_STOP:
                    event = new AnchorEvent(39);
                    event.setBody(ConnectorSystem.SystemNotice.parseFrom(packet.getBody()));
                    break;
                case TYPE_FORCE_OUT:
                    event = new AnchorEvent(42);
                    event.setBody(ConnectorSystem.SystemNotice.parseFrom(packet.getBody()));
                    break;
                case TYPE_ONLINE:
                    event = new AnchorEvent(56);
                    event.setBody(ConnectorUser.UserGetOnlineResponse.parseFrom(packet.getBody()));
                    break;
                case TYPE_SYSTEM_BROADCAST:
                    event = new AnchorEvent(6);
                    event.setBody(ConnectorSystem.SystemBroadcast.parseFrom(packet.getBody()));
                    break;
                case TYPE_SYSTEM_NOTICE:
                    event = new AnchorEvent(35);
                    event.setBody(ConnectorSystem.SystemNotice.parseFrom(packet.getBody()));
                    break;
                case TYPE_MULTILIVE:
                    event = new AnchorEvent(47);
                    event.setBody(ConnectorSystem.MultiliveMsg.parseFrom(packet.getBody()));
                    break;
                case TYPE_USER_BROADCAST:
                    event = new AnchorEvent(54);
                    event.setBody(ConnectorUser.UserBroadcast.parseFrom(packet.getBody()));
                    break;
                case TYPE_EXPRESSION:
                    event = new AnchorEvent(52);
                    event.setBody(ConnectorUser.ExpressionMsg.parseFrom(packet.getBody()));
                    break;
                case 36:
                case 37:
                case 38:
                    // a red packet (36 a gifto one, 37 one to grab now, 38 a delayed one)
                    event = new AnchorEvent(packet.getMType());
                    event.setBody(com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg.UserRedpacket.parseFrom(packet.getBody()));
                    break;
                default:
                    return null;
            }
        } catch (InvalidProtocolBufferException e) {
            Logger.error(e);
            return null;
        }
        event.setMsgType(packet.getMType());
        event.setMsgId(packet.getMsgId());
        event.setRoomId(packet.getRoomId());
        if (packet.getTimestamp() > 0) {
            event.setTimestamp(packet.getTimestamp());
        }
        Constant.UserInfo sender = packet.hasUserInfo() ? packet.getUserInfo() : null;
        event.setUserInfo(sender);
        return event;
    }
}
