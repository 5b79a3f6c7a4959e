package com.ixdevex.uplive.live.ui;

import com.google.protobuf.Message;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Message.ChatPacket;
import com.ixdevex.uplive.proto.MallEmojiSend;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorCreate;
import com.ixdevex.uplive.proto.RoomAnchorLiveStart;
import com.ixdevex.uplive.proto.RoomAnchorQuit;
import com.ixdevex.uplive.proto.RoomApplyMultilive;
import com.ixdevex.uplive.proto.RoomNormalInto;
import com.ixdevex.uplive.proto.RoomNormalMultiliveJoin;
import com.ixdevex.uplive.proto.RoomNormalMultiliveinvite;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StubServer;
import unnamed.LiveUtils;

/** Another user of a room (or its host), acting through the backend's endpoints as that user's app calls them. */
final class RoomMember {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private final StubServer server;
    final long uid;
    private final String token;

    RoomMember(StubServer server, long uid) {
        this.server = server;
        this.uid = uid;
        this.token = server.openSession(uid);
    }

    void enter(long roomId) throws Exception {
        post("/room/room/normal/into", RoomNormalInto.Request.newBuilder().setRoomId(roomId).build());
    }

    ResultResponse.Code sendGift(long roomId, long to, long giftId) throws Exception {
        return post("/mall/mall/gift/send", MallGiftSend.Request.newBuilder().setRid(to).setRoomId((int) roomId)
                .setGiftId(giftId).setAmount(1).setTransactionId("t" + System.nanoTime()).build()).getCode();
    }

    void say(long roomId, String text) throws Exception {
        post("/chatroom_rest/room/send", ChatPacket.newBuilder().setRoomId(roomId).setMType(1)
                .setBody(ConnectorUser.UserResponse.newBuilder().addUReq(ConnectorUser.UserRequest.newBuilder().setContent(text))
                        .build().toByteString()).build());
    }

    void like(long roomId) throws Exception {
        post("/chatroom_rest/room/send", ChatPacket.newBuilder().setRoomId(roomId).setMType(4)
                .setBody(ConnectorUser.UserLikeResponse.getDefaultInstance().toByteString()).build());
    }

    void follow(long uid) throws Exception {
        post("/service/follow/user/add", com.ixdevex.uplive.proto.FollowUserAdd.Request.newBuilder().setFuid(uid).build());
    }

    /** A host accepts the PK the host inviter invited it to. */
    void acceptPk(long inviter) throws Exception {
        post("/pk/pk/friends/agree", com.ixdevex.uplive.proto.pk.PkFriends.AnswerRequest.newBuilder().setUid(inviter).build());
    }

    /** The host makes its room (of the live type) and goes on air, as the show's start page does; the room's id. */
    long goLive(String title, int liveType) throws Exception {
        post("/room/room/anchor/create", RoomAnchorCreate.Request.newBuilder().setRoomTitle(title)
                .setLiveType(liveType).build());
        RoomAnchorLiveStart.Request.Builder start = RoomAnchorLiveStart.Request.newBuilder();
        LiveUtils.addSupportedLiveTypes(start);
        return post("/room/room/anchor/live/start", start.build()).getData()
                .unpack(RoomAnchorLiveStart.Response.class).getRoomId();
    }

    /** Sends an emoji in the room, as the room's emoji panel does. */
    void sendEmoji(long roomId, int emojiId) throws Exception {
        post("/mall/mall/emoji/send", MallEmojiSend.Request.newBuilder().setEmojiId(emojiId).setRoomId(roomId).build());
    }

    /** The host ends the show, as the show's screen does. */
    void quit(long roomId) throws Exception {
        post("/room/room/anchor/quit", RoomAnchorQuit.Request.newBuilder().setRoomId(roomId).build());
    }

    /** Removes the user from the room with the room permission, as the user card does (2028). */
    ResultResponse.Code remove(long roomId, long user) throws Exception {
        return post("/service/user/label/permission/use", com.ixdevex.uplive.proto.UserLabelPermissionUse.Request.newBuilder()
                .setPermission("addRemoveUser").setPuid(user).setRoomId(roomId).build()).getCode();
    }

    /** A viewer asks the host for a seat (7047). */
    ResultResponse.Code askSeat(long roomId) throws Exception {
        return post("/room/room/apply/multilive", RoomApplyMultilive.Request.newBuilder().setRoomId(roomId).build()).getCode();
    }

    /** The host gives the user a seat (or invites the user to one), as the seat dialog and the card do. */
    ResultResponse.Code inviteToSeat(long roomId, long user) throws Exception {
        return post("/room/room/normal/multiliveinvite", RoomNormalMultiliveinvite.Request.newBuilder()
                .setRoomId(roomId).setUid(user).build()).getCode();
    }

    /** An invited viewer takes the seat the host offered. */
    ResultResponse.Code takeSeat(long roomId) throws Exception {
        return post("/room/room/normal/multilive/join", RoomNormalMultiliveJoin.Request.newBuilder().setRoomId(roomId).build()).getCode();
    }

    private ResultResponse.Result post(String path, Message request) throws Exception {
        Request.Builder builder = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/x-protobuf"), request.toByteArray()))
                .header("uid", String.valueOf(uid)).header("token", token);
        try (Response response = HTTP.newCall(builder.build()).execute()) {
            return ResultResponse.Result.parseFrom(response.body().bytes());
        }
    }
}
