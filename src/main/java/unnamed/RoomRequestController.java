package unnamed;

import android.text.TextUtils;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorDisabledGet;
import com.ixdevex.uplive.proto.RoomApplyMultilive;
import com.ixdevex.uplive.proto.RoomNormalInto;
import com.ixdevex.uplive.proto.RoomNormalPurlGet;

/**
 * The room requests of a viewer: entering and leaving the room, its chat, its play address and the
 * mics of a multi-guest room. Each outcome reaches the room's presenter as one of its messages
 * (101 entered, 3011 a new play address, 7022 left the mics, ...).
 */
public class RoomRequestController {

    /** The room's stream addresses by resolution as the list entry gave them (key "0" the default). */
    public String liveMsg;

    private final BaseLiveManager manager;

    public RoomRequestController(BaseLiveManager manager) {
        this.manager = manager;
    }

    /** Enters the room; the room's info (with the result's code) comes back as message 101. */
    public void requestInto(final IntoRequestModel model) {
        LiveApi.post(APIConfigs.roomIntoUrl(), model.getRequest(), RoomNormalInto.Response.parser(),
                new LiveApi.Result<RoomNormalInto.Response>() {
                    @Override
                    public void onResult(ResultResponse.Code code, RoomNormalInto.Response value) {
                        RoomInfoModel info = toRoomInfo(model, code, value);
                        manager.sendMessage(manager.obtainMessage(101, info));
                    }
                });
    }

    static RoomInfoModel toRoomInfo(IntoRequestModel model, ResultResponse.Code code, RoomNormalInto.Response value) {
        RoomInfoModel info = new RoomInfoModel();
        info.setCode(code);
        info.setRoomId(model.getRequest().getRoomId());
        info.setUserRoomHisId(model.getRequest().getUserRoomHisId());
        info.setFee(model.getFee());
        info.setGift(model.getGift());
        if (value != null) {
            if (value.getRoomId() != 0) {
                info.setRoomId(value.getRoomId());
            }
            info.setUid(value.getUid());
            info.setLiveMsg(value.getLiveMsg());
            info.setCoverUrl(value.getCoverUrl());
            info.setRoomTitle(value.getRoomTitle());
            info.setNotice(value.getNotice());
            if (value.getFee() != 0) {
                info.setFee(value.getFee());
            }
            info.setVoiceLive(value.getVoiceLive());
            info.setLiveType(value.getLiveType());
            info.setPrivateLiveFlag(value.getPrivateLiveFlag());
            info.setShowCover(value.getShowCover());
            info.setMultilivingType(value.getMultilivingType());
            info.setPolicyMessage(value.getPolicyMessage());
            info.setM1(value.getM1());
            info.setOnlineTotal(value.getOnlineTotal());
            if (value.getUserRoomHisId() != 0) {
                info.setUserRoomHisId(value.getUserRoomHisId());
            }
        }
        return info;
    }

    /** Leaves the room on the server and stops hearing its chat. */
    public void leaveRoom(long roomId) {
        ChatConnector.getInstance().leave(roomId);
        if (roomId != 0) {
            LiveApi.post(APIConfigs.normalRoomOutUrl(), RoomNormalInto.OutRequest.newBuilder().setRoomId(roomId).build(), null, null);
        }
    }

    /** Sends a message of the user to the room's chat; one the room refuses shows as not sent. */
    public void sendChat(final AnchorEvent event) {
        if (event.getBody() != null) {
            int mType = event.getMsgType() != 0 ? event.getMsgType() : ChatConnector.TYPE_TEXT;
            ChatConnector.getInstance().send(mType, event.getBody(), new Runnable() {
                @Override
                public void run() {
                    if (manager.baseDelegate != null) {
                        manager.baseDelegate.getChatPresenter().markNotSent(event);
                    }
                }
            });
        }
    }

    /** Why the room's host cannot go on (after the chat room failed); a disabled room closes. */
    public void requestAnchorDisabled(RoomAnchorDisabledGet.Request request) {
        LiveApi.post(APIConfigs.anchorDisabledGetUrl(), request, null, new LiveApi.Result<Object>() {
            @Override
            public void onResult(ResultResponse.Code code, Object value) {
                if (code == ResultResponse.Code.SC_LIVE_ROOM_DISABLED) {
                    manager.sendEmptyMessage(2036);
                }
            }
        });
    }

    /** A new play address of the room; on success it is played (message 3011). */
    public void requestPlayUrl(RoomNormalPurlGet.Request request) {
        LiveApi.post(APIConfigs.normalPurlGetUrl(), request, RoomNormalInto.Response.parser(),
                new LiveApi.Result<RoomNormalInto.Response>() {
                    @Override
                    public void onResult(ResultResponse.Code code, RoomNormalInto.Response value) {
                        if (code == ResultResponse.Code.SC_SUCCESS && value != null && !TextUtils.isEmpty(value.getLiveMsg())) {
                            RoomInfoModel info = new RoomInfoModel();
                            info.setLiveMsg(value.getLiveMsg());
                            manager.sendMessage(manager.obtainMessage(3011, info.getDefaultUrl()));
                        }
                    }
                });
    }

    /** Leaves the mics; the outcome comes back as message 7022. */
    public void requestMultiLiveOut(final MultiLiveOutRequest request) {
        LiveApi.post(APIConfigs.normalMultiliveOutUrl(), request.getRequest(), null, new LiveApi.Result<Object>() {
            @Override
            public void onResult(ResultResponse.Code code, Object value) {
                ResultResponse.Result result = ResultResponse.Result.newBuilder().setCode(code).build();
                manager.sendMessage(manager.obtainMessage(7022, new MultiLiveOutResponse(result, request)));
            }
        });
    }

    /** The host's state for the once-per-room hint about the host (uid). */
    public void requestAnchorState(int uid) {
        manager.requestProfile(new ProfileRequest(uid, false, false));
    }

    /** The users of the live house the room plays in (message 4159). */
    public void requestLiveHouseUsers(long houseUid) {
        manager.sendMessage(manager.obtainMessage(4159, manager.getRoomUsers()));
    }

    /** Asks the host for a seat; the answer (with the request's id) is message 7045. */
    public void requestConference(long roomId) {
        LiveApi.post(APIConfigs.applyMultiliveUrl(), RoomApplyMultilive.Request.newBuilder().setRoomId(roomId).build(),
                RoomApplyMultilive.Response.parser(), new LiveApi.Result<RoomApplyMultilive.Response>() {
                    @Override
                    public void onResult(ResultResponse.Code code, RoomApplyMultilive.Response value) {
                        manager.sendMessage(manager.obtainMessage(7045, new MultiApplyResponse(code, value == null ? 0 : value.getApplyId())));
                    }
                });
    }

    /** Pays the host's fee for a mic; without the multi-guest service it fails (message 7041). */
    public void requestConferencePay(long roomId, int hostId) {
        manager.sendMessage(manager.obtainMessage(7041, ResultResponse.Code.SC_LIVE_ROOM_PAY_FAILED));
    }

    /** Joins a mic the host opened (multi-guest type). */
    public void startConference(long roomId, int typeId, boolean direct) {
        requestConference(roomId);
    }

    /** The link-mic state of the room: the room's stream is asked for again. */
    public void requestLinkState(long roomId) {
        manager.sendEmptyMessage(3010);
    }

    /** A link-mic action of the viewer (arg of message 7060): the room's stream is asked for again. */
    public void requestLinkAction(long roomId, int action) {
        manager.sendEmptyMessage(3010);
    }
}
