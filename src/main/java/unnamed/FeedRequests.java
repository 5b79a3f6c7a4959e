/*
 * Two overloads of send wrap ProtoApiClient.request. The generic one unpacks the answer's Any into
 * the requested message class through unpack, and the code-only one returns the code. Both throw
 * IllegalStateException on any code but SC_SUCCESS. The to* mappers copy protobuf fields into the
 * feed's models field by field, with toUser and toLikeUser sharing fillUser. Nothing here holds
 * state.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.Message;
import com.ixdevex.uplive.feed.model.FeedLikeUserModel;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.proto.DynamicCommentOuterClass;
import com.ixdevex.uplive.proto.DynamicContentOuterClass;
import com.ixdevex.uplive.proto.DynamicInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicLikeList;
import com.ixdevex.uplive.proto.DynamicUserInfoOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;

/**
 * The feed's requests (posts, likes, comments) and the mapping of their answers to the feed
 * models. A request answers its response message, or its error callback gets the failure: a
 * refused request (any code but success) fails with its code.
 */
public final class FeedRequests {

    private FeedRequests() {
    }

    public static <T extends Message> void send(Context context, Message request, String url, Class<T> type,
                                                NetworkCallbacks.SuccessCallback<T> onSuccess,
                                                NetworkCallbacks.ErrorCallback onError) {
        // The type argument fixes both the class that is unpacked and T, so the callback receives
        // exactly the message asked for. For example, DynamicAdd.Response.class yields a
        // DynamicAdd.Response.
        ProtoApiClient.request(context, request, url, result -> unpack(result, type), onSuccess, onError);
    }

    /** A request whose answer is its result code alone; the success callback gets the code. */
    public static void send(Context context, Message request, String url,
                            NetworkCallbacks.SuccessCallback<ResultResponse.Code> onSuccess,
                            NetworkCallbacks.ErrorCallback onError) {
        ProtoApiClient.request(context, request, url, result -> {
            // Any code other than success throws, with the enum constant's name as the message, so
            // this converter only ever returns SC_SUCCESS.
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                throw new IllegalStateException(result.getCode().name());
            }
            return result.getCode();
        }, onSuccess, onError);
    }

    static <T extends Message> T unpack(ResultResponse.Result result, Class<T> type) {
        // Null and refused results are rejected before the data is touched. The message is "no
        // result" or the code's name, for example SC_MALL_MONEY_NOT_ENOUGH.
        if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
            throw new IllegalStateException(result == null ? "no result" : result.getCode().name());
        }
        try {
            // A successful answer that carries no data yields the type's default instance, with
            // every field unset, instead of null.
            if (result.hasData()) {
                return result.getData().unpack(type);
            }
            return com.google.protobuf.Internal.getDefaultInstance(type);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    public static FeedUserModel toUser(DynamicUserInfoOuterClass.DynamicUserInfo info) {
        FeedUserModel user = new FeedUserModel();
        fillUser(user, info);
        return user;
    }

    /**
     * toLikeUser passes a FeedLikeUserModel here, so that class must be a FeedUserModel. The six
     * shared user fields are copied in this one place for both mappers.
     */
    private static void fillUser(FeedUserModel user, DynamicUserInfoOuterClass.DynamicUserInfo info) {
        user.setUid(info.getUid());
        user.setUserName(info.getUserName());
        user.setAvatar(info.getAvatar());
        user.setGender(info.getGender());
        user.setCountryCode(info.getCountryCode());
        user.setOfficialAuth(info.getOfficialAuth());
    }

    public static FeedInfoModel toFeedInfo(DynamicInfoOuterClass.DynamicInfo info) {
        FeedInfoModel model = new FeedInfoModel();
        model.setRid(info.getRid());
        model.setDynamicId(info.getDynamicId());
        model.setUid(info.getUid());
        model.setDynamicType(info.getDynamicType());
        model.setStatus(info.getStatus());
        model.setLikeNum(info.getLikeNum());
        model.setCommentNum(info.getCommentNum());
        model.setShareNum(info.getShareNum());
        model.setCreateTime(info.getCreateTime());
        model.setLiked(info.getLiked());
        // When the user info is absent, protobuf returns its default instance, so the model still
        // gets a FeedUserModel holding default field values.
        model.setUserInfo(toUser(info.getUserInfo()));
        model.setTopicInfo(info.getTopicInfo());
        // The topic is kept both whole and by name. A missing topic gives its default message,
        // whose name is an empty string, not null.
        model.setTopicName(info.getTopicInfo().getTopicName());
        DynamicContentOuterClass.DynamicContent content = info.getContent();
        FeedContentModel contentModel = new FeedContentModel();
        contentModel.setText(content.getText());
        contentModel.setCoverUrl(content.getCoverUrl());
        contentModel.setResourceUrls(new ArrayList<>(content.getResourceUrlsList()));
        contentModel.setResourceDesp(content.getResourceDesp());
        contentModel.setLocation(content.getLocation());
        // The content's type is taken from the post (info), not from the content message.
        contentModel.setDynamicType(info.getDynamicType());
        // The source user is set only when present. When absent it stays unset instead of holding
        // a default user.
        if (content.hasVideoSourceUserInfo()) {
            contentModel.setUserModel(toUser(content.getVideoSourceUserInfo()));
        }
        model.setContent(contentModel);
        return model;
    }

    public static CommentModel toComment(DynamicCommentOuterClass.DynamicComment comment) {
        CommentModel model = new CommentModel();
        model.setRid(comment.getRid());
        model.setDynamicId(comment.getDynamicId());
        model.setContent(comment.getContent());
        model.setCreateTime(comment.getCreateTime());
        model.setUserModel(toUser(comment.getUserInfo()));
        // The reply user is set only when the comment carries one, so comments that are not
        // replies leave it unset.
        if (comment.hasReplyUserInfo()) {
            model.setReplyUser(toUser(comment.getReplyUserInfo()));
        }
        return model;
    }

    public static FeedLikeUserModel toLikeUser(DynamicLikeList.LikeUser likeUser) {
        FeedLikeUserModel model = new FeedLikeUserModel();
        fillUser(model, likeUser.getUserInfo());
        model.setLikeId(likeUser.getLikeId());
        return model;
    }
}
