package unnamed;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ImMsg;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends chat messages and reads those of a conversation. The IM connection is carried by the API:
 * a message goes to the server, which keeps it for both sides; a chat reads its messages back from
 * the server, oldest first.
 */
public final class ChatMessageHelper {

    private ChatMessageHelper() {
    }

    /**
     * Sends a message built on this device. When the server has it, its sendResult becomes 1 and it
     * takes the server's version and time; otherwise sendResult becomes 0 (a failed message that can be
     * sent again). {@code done} runs on the main thread in both cases.
     */
    public static void send(Context context, final BaseChatModel model, final Runnable done) {
        model.setSendResult(100);
        ImMsg.SendRequest request = ImMsg.SendRequest.newBuilder().setMsg(toMsg(model)).build();
        ProtoApiClient.request(context, request, APIConfigs.imMsgSendUrl(), result -> unpack(result, ImMsg.SendResponse.class),
                response -> {
                    if (response instanceof ImMsg.SendResponse) {
                        ImMsg.SendResponse sent = (ImMsg.SendResponse) response;
                        model.setSendResult(1);
                        model.setMsgVersion(sent.getMsgVersion());
                        model.setSendTime(sent.getSendTime());
                    } else {
                        model.setSendResult(0);
                    }
                    done.run();
                }, error -> {
                    model.setSendResult(0);
                    done.run();
                });
    }

    /** Keeps a message built on this device in its chat (the server keeps the chats for both sides). */
    public static void saveMessage(Context context, BaseChatModel model) {
        send(context, model, () -> {
        });
    }

    /** Sends a content of the format to a user (msgType 0) or a group (msgType 1). */
    public static void sendToUser(Context context, GeneratedMessageV3 content, int format, long chatWithId, int msgType) {
        BaseChatModel model = new BaseChatModel.Builder(context).setMessage(content).setFormat(format)
                .setChatWithUid(chatWithId).setMsgType(msgType).build();
        saveMessage(context, model);
    }

    public static void sendToUsers(Context context, GeneratedMessageV3 content, int format, List<Long> uids) {
        for (long uid : uids) {
            sendToUser(context, content, format, uid, 0);
        }
    }

    public static void sendToGroup(Context context, GeneratedMessageV3 content, int format, long gid) {
        sendToUser(context, content, format, gid, 1);
    }

    /** The messages of the chat with a user (chat type 0) or of a group (chat type 1), oldest first. */
    public static void loadMessages(Context context, int chatType, long chatWithId,
                                    NetworkCallbacks.SuccessCallback<List<BaseChatModel>> listener,
                                    NetworkCallbacks.ErrorCallback errorListener) {
        ImMsg.ListRequest.Builder request = ImMsg.ListRequest.newBuilder();
        if (chatType == 1) {
            request.setGid(chatWithId);
        } else {
            request.setChatWithId(chatWithId);
        }
        ProtoApiClient.request(context, request.build(), APIConfigs.imMsgListUrl(), result -> {
            Object response = unpack(result, ImMsg.ListResponse.class);
            if (!(response instanceof ImMsg.ListResponse)) {
                return null;
            }
            List<BaseChatModel> models = new ArrayList<>();
            for (ImMsg.Msg msg : ((ImMsg.ListResponse) response).getMsgsList()) {
                models.add(fromMsg(msg));
            }
            return models;
        }, response -> {
            if (response == null) {
                errorListener.onError(null);
            } else {
                listener.onSuccess((List<BaseChatModel>) response);
            }
        }, errorListener);
    }

    /** The response packed in a successful result; null for any other result. */
    public static Object unpack(ResultResponse.Result result, Class<? extends GeneratedMessageV3> type) {
        try {
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.hasData() && result.getData().is(type)) {
                return result.getData().unpack(type);
            }
        } catch (InvalidProtocolBufferException e) {
            Logger.error(e);
        }
        return null;
    }

    public static ImMsg.Msg toMsg(BaseChatModel model) {
        ImMsg.Msg.Builder msg = ImMsg.Msg.newBuilder().setSid(model.getSid()).setType(model.getType())
                .setMType(model.getMType()).setMFormat(model.getMFormat()).setBody(ByteString.copyFrom(model.getBody()))
                .setMsgid(model.getMsgid()).setSendTime(model.getSendTime());
        if (model.getChatType() == 1) {
            msg.setGid(model.getChatWithId());
        } else {
            msg.setRid(model.getChatWithId());
        }
        return msg.build();
    }

    /** A message read from the server, with its content parsed by its format. */
    public static BaseChatModel fromMsg(ImMsg.Msg msg) {
        boolean group = msg.getGid() > 0;
        long chatWithId = group ? msg.getGid() : msg.getSid() == UserPrefs.getUserId() ? msg.getRid() : msg.getSid();
        BaseChatModel model = group ? ChatModels.createGroup(chatWithId) : ChatModels.createSingle(chatWithId);
        model.setSid(msg.getSid());
        model.setRid(group ? msg.getGid() : msg.getRid());
        model.setType(msg.getType());
        model.setMType(msg.getMType());
        model.setMFormat(msg.getMFormat());
        model.setBody(msg.getBody().toByteArray());
        model.setMsgid(msg.getMsgid());
        model.setMsgVersion(msg.getMsgVersion());
        model.setSendTime(msg.getSendTime());
        model.setReceiveTime(msg.getSendTime());
        model.setSendResult(1);
        model.setMessage(parseBody(msg.getMFormat(), msg.getBody()));
        // A picture's thumbnail is saved to be shown (the model's tag).
        model.saveThumbPicToSdCard();
        return model;
    }

    /** The content of a message body by its format; null when the body doesn't parse. */
    public static GeneratedMessageV3 parseBody(int format, ByteString body) {
        try {
            switch (format) {
                case 0:
                    return IMMsgContent.MsgText.parseFrom(body);
                case 1:
                case 16:
                    return IMMsgContent.MsgGotoText.parseFrom(body);
                case 2:
                    return IMMsgContent.MsgPic.parseFrom(body);
                case 3:
                    return IMMsgContent.MsgGotoPic.parseFrom(body);
                case 7:
                    return IMMsgContent.MsgBubble.parseFrom(body);
                case 8:
                case 15:
                    return IMMsgContent.MsgGift.parseFrom(body);
                case 9:
                case 10:
                case 13:
                case 14:
                    return IMMsgContent.MsgGiftReward.parseFrom(body);
                case 11:
                case 17:
                    return IMMsgContent.MsgFeedVideo.parseFrom(body);
                case 12:
                    return IMMsgContent.MsgFeedTopic.parseFrom(body);
                default:
                    return null;
            }
        } catch (InvalidProtocolBufferException e) {
            Logger.error(e);
            return null;
        }
    }
}
