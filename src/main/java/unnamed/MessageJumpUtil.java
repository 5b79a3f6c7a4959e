/*
 * Routes a tap on a chat message to the screen the message points at. jumpByMessage reads the
 * message content, and for each of six content types that carry a goto type and a JSON biz body it
 * hands both to jumpByGotoType. jumpByGotoType parses the body once and switches on the goto type
 * to open an activity, web page, dialog or network flow. Group invites, user chats and family
 * invites first check the local DAO or call a remote API, showing and hiding the presenter's
 * loading view around the request. The presenter supplies both the host activity and every toast,
 * dialog and loading call.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
import com.ixdevex.uplive.live.ui.LiveShowActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.profile.ui.GradeActivity;
import com.ixdevex.uplive.profile.ui.MemberActivity;
import com.ixdevex.uplive.profile.ui.MyPackActivity;
import com.ixdevex.uplive.profile.ui.PkRankHistoryActivity;
import com.ixdevex.uplive.profile.ui.UserVisitorActivity;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.proto.ImGroupConfirm;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.video.topic.TopicActivity;
import com.cia.lv.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.GeneratedMessageV3;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members and is never instantiated in the code here.
 */
@NBSInstrumented
public class MessageJumpUtil {

    /**
     * Compared with the model's str1 in goto type 11; a match makes the click do nothing.
     */
    public static String GROUP_INVITE_FLAG = "1";
    /**
     * Used both as the JSON key read from the biz body and as the bundle key passed to
     * MyPackActivity.
     */
    public static String JUMP_POSITION_KEY = "jumpPosition";
    public static String GIFT_LIST_KEY = "giftList";
    public static String PROP_LIST_KEY = "propList";
    public static String MOUNT_LIST_KEY = "mountList";

    /**
     * Confirms a group invite remotely and opens the group chat on success. An empty gid returns
     * early, but an empty or non-numeric inviter still reaches Long.parseLong and throws;
     * jumpByGotoType's outer catch logs it.
     */
    private static void joinGroupInvite(FragmentPresenter2 presenter, String gidStr, String inviterStr, BaseChatModel model) {
        if (TextUtils.isEmpty(gidStr)) {
            return;
        }
        final BaseActivity activity = presenter.getActivity();
        long gid = Long.parseLong(gidStr);
        long inviter = Long.parseLong(inviterStr);
        // Both callbacks call hideLoading, so the loading view is closed on success, on a failure
        // code and on a network error.
        presenter.showLoading();
        GroupDaoRemote dao = new GroupDaoRemote(activity);
        dao.confirmGroupInvite(ImGroupConfirm.Request.newBuilder().setGid(gid).setInviter(inviter).build(),
                response -> {
                    presenter.hideLoading();
                    if (response == ResultResponse.Code.SC_SUCCESS) {
                        // On success the chat-with link is updated before openGroupChat runs.
                        // openGroupChat may finish the activity at once or only later from its own
                        // callback, and updateStatus(gid, 0) runs right after it in either case.
                        GroupInfoRepository.getInstance(presenter.getActivity()).updateChatWith(model.getChatWithId(), model.getId());
                        // 启动群聊
                        openGroupChat(presenter, gid);
                        GroupInfoRepository.getInstance(presenter.getActivity()).updateStatus(gid, 0);
                    } else {
                        // Any code other than SC_SUCCESS goes to the shared result handler, and
                        // the group is neither opened nor updated.
                        ImResultHandler.handleResultCode(presenter, response);
                    }
                }, error -> {
                    // 关闭loading弹窗
                    presenter.hideLoading();
                    presenter.showToast(R.string.net_error);
                });
    }

    /**
     * Returns "" when the content is null or is none of the six goto-carrying types. MsgGift is
     * not among them.
     */
    public static String extractBizBody(GeneratedMessageV3 imMsgContent) {
        String bizBody = "";
        if (imMsgContent != null) {
            if (imMsgContent instanceof IMMsgContent.MsgGotoText) {
                bizBody = ((IMMsgContent.MsgGotoText) imMsgContent).getBizBody();
            } else if (imMsgContent instanceof IMMsgContent.MsgGotoPic) {
                bizBody = ((IMMsgContent.MsgGotoPic) imMsgContent).getBizBody();
            } else if (imMsgContent instanceof IMMsgContent.MsgBubble) {
                bizBody = ((IMMsgContent.MsgBubble) imMsgContent).getBizBody();
            } else if (imMsgContent instanceof IMMsgContent.MsgFeedVideo) {
                bizBody = ((IMMsgContent.MsgFeedVideo) imMsgContent).getBizBody();
            } else if (imMsgContent instanceof IMMsgContent.MsgFeedTopic) {
                bizBody = ((IMMsgContent.MsgFeedTopic) imMsgContent).getBizBody();
            } else if (imMsgContent instanceof IMMsgContent.MsgGiftReward) {
                bizBody = ((IMMsgContent.MsgGiftReward) imMsgContent).getBizBody();
            }
        }
        // Logs the result even when it is the empty default.
        Logger.log("getBizBody=" + bizBody);
        return bizBody;
    }

    /**
     * Works like extractBizBody but returns 0 as the fallback. No case in jumpByGotoType's switch
     * matches 0, so that fallback leads to no jump.
     */
    public static int extractGotoType(GeneratedMessageV3 imMsgContent) {
        int gotoType = 0;
        if (imMsgContent != null) {
            if (imMsgContent instanceof IMMsgContent.MsgGotoText) {
                gotoType = ((IMMsgContent.MsgGotoText) imMsgContent).getGotoType();
            } else if (imMsgContent instanceof IMMsgContent.MsgGotoPic) {
                gotoType = ((IMMsgContent.MsgGotoPic) imMsgContent).getGotoType();
            } else if (imMsgContent instanceof IMMsgContent.MsgBubble) {
                gotoType = ((IMMsgContent.MsgBubble) imMsgContent).getGotoType();
            } else if (imMsgContent instanceof IMMsgContent.MsgFeedVideo) {
                gotoType = ((IMMsgContent.MsgFeedVideo) imMsgContent).getGotoType();
            } else if (imMsgContent instanceof IMMsgContent.MsgFeedTopic) {
                gotoType = ((IMMsgContent.MsgFeedTopic) imMsgContent).getGotoType();
            } else if (imMsgContent instanceof IMMsgContent.MsgGiftReward) {
                gotoType = ((IMMsgContent.MsgGiftReward) imMsgContent).getGotoType();
            }
        }
        Logger.log("getGotoType=" + gotoType);
        return gotoType;
    }

    /**
     * Opens the group chat from the local cache when it can, and otherwise fetches the group and
     * opens it once it arrives. In both paths the current activity is finished after the chat is
     * opened.
     */
    public static void openGroupChat(FragmentPresenter2 presenter, long gid) {
        BaseActivity activity = presenter.getActivity();

        // A cache hit returns straight away, so no loading view or network request happens.
        GroupInfo groupInfo = DaoManager.getInstance(activity).getGroupInfoDao().load(gid);
        if (groupInfo != null) {
            AppNavigator.openGroupChat(presenter.getActivity(), groupInfo);
            presenter.getActivity().finish();
            return;
        }

        presenter.showLoading();
        GroupDao dao = new GroupDaoRemote(activity);
        final List<Long> gids = new ArrayList<>();
        gids.add(gid);
        // The request list always holds exactly this one gid, so only the first returned group is
        // used.
        dao.loadGroupInfos(gids, groupInfos -> {
            presenter.hideLoading();
            // An empty or null result only hides the loading view; no chat opens and no error is
            // shown.
            if (groupInfos != null && groupInfos.size() > 0) {
                AppNavigator.openGroupChat(presenter.getActivity(), groupInfos.get(0));
                presenter.getActivity().finish();
            }
        }, error -> {
            presenter.hideLoading();
            presenter.showToast(R.string.net_error);
        });
    }

    /**
     * Opens a one-to-one chat with the user, from the local DAO if the user is cached and
     * otherwise from a batch fetch of that single uid. An empty uid returns early, and a
     * non-numeric one throws from Long.parseLong.
     */
    private static void openUserProfile(FragmentPresenter2 presenter, String uidStr) {
        if (TextUtils.isEmpty(uidStr)) {
            return;
        }
        BaseActivity activity = presenter.getActivity();
        long uid = Long.parseLong(uidStr);

        UserInfo info = DaoManager.getInstance(activity).getUserInfoDao().load(uid);
        if (info != null) {
            AppNavigator.openUserChat(presenter.getActivity(), info);
            presenter.getActivity().finish();
        } else {
            presenter.showLoading();
            UserInfoRemote userInfoRemote = new UserInfoRemote(activity);
            // The request carries one uid, so the first entry in the response list is the user to
            // open.
            userInfoRemote.loadUserInfos(BatchUserinfoGet.Request.newBuilder().addUids(uid).build(),
                    (UserInfoResponse models) -> {
                        presenter.hideLoading();
                        if (models != null) {
                            List<UserInfo> userInfos = models.getUserInfoList();
                            // A response with an empty list closes loading and opens nothing.
                            if (userInfos.size() > 0) {
                                AppNavigator.openUserChat(presenter.getActivity(), userInfos.get(0));
                                presenter.getActivity().finish();
                            }
                        }
                    }, error -> {
                        // 关闭loading弹窗
                        presenter.hideLoading();
                        presenter.showToast(R.string.net_error);
                    });
        }
    }

    /**
     * Entry point for a message click. A null message returns early. The six goto-carrying types
     * forward their goto type and raw biz body. A MsgGift whose model has L1 equal to 0 never
     * jumps; it can only show a toast.
     */
    public static void jumpByMessage(FragmentPresenter2 presenter, BaseChatModel model) {
        GeneratedMessageV3 imMsgContent = model.getMessage();
        if (imMsgContent == null) {
            return;
        }
        if (imMsgContent instanceof IMMsgContent.MsgGotoText) {
            IMMsgContent.MsgGotoText mMsgGotoText = (IMMsgContent.MsgGotoText) imMsgContent;
            jumpByGotoType(presenter, mMsgGotoText.getGotoType(), mMsgGotoText.getBizBody(), model);
        } else if (imMsgContent instanceof IMMsgContent.MsgGotoPic) {
            IMMsgContent.MsgGotoPic mMsgGotoPic = (IMMsgContent.MsgGotoPic) imMsgContent;
            jumpByGotoType(presenter, mMsgGotoPic.getGotoType(), mMsgGotoPic.getBizBody(), model);
        } else if (imMsgContent instanceof IMMsgContent.MsgBubble) {
            IMMsgContent.MsgBubble mMsgBubble = (IMMsgContent.MsgBubble) imMsgContent;
            jumpByGotoType(presenter, mMsgBubble.getGotoType(), mMsgBubble.getBizBody(), model);
        } else if (imMsgContent instanceof IMMsgContent.MsgFeedVideo) {
            IMMsgContent.MsgFeedVideo mMsgFeedVideo = (IMMsgContent.MsgFeedVideo) imMsgContent;
            jumpByGotoType(presenter, mMsgFeedVideo.getGotoType(), mMsgFeedVideo.getBizBody(), model);
        } else if (imMsgContent instanceof IMMsgContent.MsgFeedTopic) {
            IMMsgContent.MsgFeedTopic mMsgFeedTopic = (IMMsgContent.MsgFeedTopic) imMsgContent;
            jumpByGotoType(presenter, mMsgFeedTopic.getGotoType(), mMsgFeedTopic.getBizBody(), model);
        } else if (imMsgContent instanceof IMMsgContent.MsgGiftReward) {
            IMMsgContent.MsgGiftReward mMsgGiftReward = (IMMsgContent.MsgGiftReward) imMsgContent;
            jumpByGotoType(presenter, mMsgGiftReward.getGotoType(), mMsgGiftReward.getBizBody(), model);
        } else if (imMsgContent instanceof IMMsgContent.MsgGift && model.getL1() == 0L) {
            // The toast needs all of these: the tag is a GiftResource and its getCouldAnimShow is
            // false. Any other tag, or a null one, leaves the click silent.
            if (model.getTag() != null && model.getTag() instanceof GiftResource && !((GiftResource) model.getTag()).getCouldAnimShow()) {
                presenter.showToast(R.string.live_gift_isloading_hint);
            }
        }
    }

    /**
     * Parses bizBody into a JSON object, then switches on gotoType. Types 9, 15 and 28, and
     * anything above 30, fall through the switch with no action.
     */
    private static void jumpByGotoType(FragmentPresenter2 presenter, int gotoType, String bizBody, BaseChatModel model) {
        BaseActivity activity = presenter.getActivity();

        // A parse failure, or a body that is not a JSON object, is logged and leaves json null.
        // Cases that never read json still run, and the rest skip their work.
        JsonObject json = null;
        try {
            Logger.log("jumpByGotoType Jump to gotoType = " + gotoType + ",bizBody =  " + bizBody);
            JsonParser parser = new JsonParser();
            json = parser.parse(bizBody).getAsJsonObject();
        } catch (Exception e) {
            Logger.logError(e);
        }
        // Gson's JsonObject.get returns null for an absent key, so a body missing a key such as
        // "uid" causes a NullPointerException. This catch logs it and ends the jump quietly.
        try {
            switch (gotoType) {
                case 1:
                    // 直播间普通跳转
                    if (json != null) {
                        String uid = json.get("uid").getAsString();
                        String roomID = json.get("roomId").getAsString();
                        // A live-house room id replaces roomId only if it is present, non-empty
                        // and not "0". For example, with roomId "9" and liveHouseRoomId "0",
                        // roomID stays "9"; with liveHouseRoomId "77", it becomes "77".
                        if (json.has("liveHouseRoomId") && !TextUtils.isEmpty(json.get("liveHouseRoomId").getAsString()) && !"0".equals(json.get("liveHouseRoomId").getAsString())) {
                            roomID = json.get("liveHouseRoomId").getAsString();
                        }
                        // The same override rule applies to the uid, so an anchor uid of "0" keeps
                        // the plain uid.
                        if (json.has("liveHouseUid") && !TextUtils.isEmpty(json.get("liveHouseUid").getAsString()) && !"0".equals(json.get("liveHouseUid").getAsString())) {
                            uid = json.get("liveHouseUid").getAsString();
                        }
                        Logger.log("jumpByGotoType roomId = " + roomID + ",uid =" + uid);
                        // The history id defaults to 0 when userRoomHisId is absent.
                        long hisId = 0;
                        if (json.has("userRoomHisId")) {
                            hisId = json.get("userRoomHisId").getAsLong();
                        }
                        // The room opens only if both ids are non-empty after the overrides.
                        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(roomID)) {
                            LiveWatchActivity.openRoomWithHistory(activity, roomID, uid, hisId);
                        }
                    }
                    break;
                case 2:
                    if (json != null) {
                        String uid = json.get("uid").getAsString();
                        if (!TextUtils.isEmpty(uid)) {
                            AppNavigator.openProfileByUid(activity, Long.parseLong(uid));
                        }
                    }
                    break;
                // Type 3 has no break, so it falls into type 4 and both open the "url" value in a
                // web view.
                case 3:
                    // webview跳转
                case 4:
                    if (json != null) {
                        String url = json.get("url").getAsString();
                        if (!TextUtils.isEmpty(url)) {
                            Logger.log("jumpByGotoType url = " + url);
                            AppNavigator.openWebViewWithUrl(activity, url);
                        }
                    }
                    break;
                case 5:
                    // 等级
                    ActivityNavigator.openActivity(activity, GradeActivity.class);
                    break;
                case 6:
                    // vip等级
                    ActivityNavigator.openActivity(activity, VipGradeActivity.class);
                    break;
                case 7:
                    // 背包
                    Bundle bundle = new Bundle();
                    // The non-expired pack view is requested explicitly. A jump position is copied
                    // into the bundle only if the body names one.
                    bundle.putBoolean("expired", false);
                    if (json != null && json.has(JUMP_POSITION_KEY)) {
                        bundle.putString(JUMP_POSITION_KEY, json.get(JUMP_POSITION_KEY).getAsString());
                    }
                    AppNavigator.startActivityWithBundle(activity, MyPackActivity.class, bundle);
                    break;
                case 8:
                    // 过期背包
                    Bundle sBundle = new Bundle();
                    // Opens the same pack activity as type 7 but with expired set to true, and it
                    // never reads the body.
                    sBundle.putBoolean("expired", true);
                    AppNavigator.startActivityWithBundle(activity, MyPackActivity.class, sBundle);
                    break;
                case 10:
                    // 用户详情
                    if (json != null) {
                        openUserProfile(presenter, json.get("uid").getAsString());
                    }
                    break;
                case 11:
                    // 群邀请
                    if (json != null) {
                        // This check comes before the tracking event, so a flagged message neither
                        // logs an analytics event nor joins the group.
                        if (GROUP_INVITE_FLAG.equals(model.getStr1())) {
                            return;
                        }
                        Analytics.trackEvent(presenter.getActivity(), "im_group_invited_click");
                        joinGroupInvite(presenter, json.get("gid").getAsString(), json.get("inviter").getAsString(), model);
                    }
                    break;
                case 12:
                    // 视频详情
                    if (!TextUtils.isEmpty(bizBody)) {
                        Gson gson = new Gson();
                        FeedInfoModel feedInfoModel = NBSGsonInstrumentation.fromJson(gson, bizBody, FeedInfoModel.class);
                        if (feedInfoModel != null) {
                            // rid is overwritten with dynamicId before the detail screen opens.
                            feedInfoModel.setRid(feedInfoModel.getDynamicId());
                            AppNavigator.openVideoDetail(activity, feedInfoModel, true);
                        }
                    }
                    break;
                case 13:
                    // 法拉利
                    Bundle fbBundle = new Bundle();
                    fbBundle.putInt("tab", 1);
                    AppNavigator.startActivityWithBundle(activity, FerrariActivity.class, fbBundle);
                    break;
                case 14:
                    // 话题
                    // 话题详情
                    if (!TextUtils.isEmpty(bizBody) && json != null && json.has("topicId")) {
                        long topicId = json.get("topicId").getAsLong();
                        if (topicId > 0) {
                            DynamicTopicOuterClass.DynamicTopic topic = DynamicTopicOuterClass.DynamicTopic.newBuilder()
                                    .setTopicId(topicId)
                                    .build();
                            Bundle tBundle = new Bundle();
                            tBundle.putSerializable("topic", topic);
                            AppNavigator.startActivityWithBundle(activity, TopicActivity.class, tBundle);
                        }
                    }
                    break;
                case 16:
                    // PK赛季信息
                    ActivityNavigator.openActivity(activity, PkRankHistoryActivity.class);
                    break;
                case 17:
                    // 访客记录
                    ActivityNavigator.openActivity(activity, UserVisitorActivity.class);
                    break;
                case 18:
                    // VIP会员中心
                    ActivityNavigator.openActivity(activity, MemberActivity.class);
                    break;
                case 19:
                    // liveshowhouse跳转
                    ActivityNavigator.openActivity(activity, LiveShowActivity.class);
                    break;
                case 20:
                    // 礼物弹出默认私聊
                    if (!TextUtils.isEmpty(bizBody) && json != null && json.has("uid")) {
                        UserInfo info = new UserInfo();
                        // The body's uid is read as a long, and a value of 0 or below opens
                        // nothing.
                        info.setUid(json.get("uid").getAsLong());
                        if (info.getUid() > 0) {
                            AppNavigator.openGiftPopChat(activity, info);
                        }
                    }
                    break;
                case 21:
                    // 粉丝团详情
                    if (json != null && json.has("fansGroupId")) {
                        AppNavigator.openFansGroupList(activity, json.get("fansGroupId").getAsLong());
                    } else {
                        AppNavigator.openFansGroupList(activity);
                    }
                    break;
                case 22:
                    // 粉丝列表
                    AppNavigator.openFansGroupList(activity);
                    break;
                case 23:
                    // 我的粉丝团列表
                    AppNavigator.openMyFansGroups(activity);
                    break;
                case 24:
                    //家族邀请 弹窗
                    if (json != null && json.has("familyId")) {
                        // An absent inviteId is passed as 0. Without familyId no dialog is shown.
                        long inviteId = json.has("inviteId") ? json.get("inviteId").getAsLong() : 0L;
                        showFamilyInviteDialog(presenter, model.getChatWithId(), json.get("familyId").getAsLong(), inviteId);
                    }
                    break;
                case 25:
                    //  跳转到家族主页
                    AppNavigator.openFamilyList(activity);
                    break;
                // Types 26 and 27 share one path. They open the family page for familyId with an
                // inviteId that defaults to 0.
                case 26:
                case 27:
                    if (json != null && json.has("familyId")) {
                        long inviteId = json.has("inviteId") ? json.get("inviteId").getAsLong() : 0L;
                        AppNavigator.openFamilyMine(activity, json.get("familyId").getAsLong(), inviteId);
                    }
                    break;
                case 29: {
                    //礼物点进礼物详情
                    try {
                        long otherId, selfId;
                        // When the current user sent the message, selfId is the current user and
                        // otherId is the chat partner; otherwise the two are swapped. For example,
                        // user 100 chatting with 200: if 100 sent it, self is 100 and other is
                        // 200; if 200 sent it, self is 200 and other is 100.
                        if (model.getSid() == UserPrefs.getUserId()) {
                            selfId = UserPrefs.getUserId();
                            otherId = model.getChatWithId();
                        } else {
                            selfId = model.getChatWithId();
                            otherId = UserPrefs.getUserId();
                        }
                        long currentUserId = model.getChatWithId();
                        boolean mIsSend = false;
                        // mIsSend can be true only for a message the current user received, and
                        // only on the first click while L1 is 0. That click sets L1 to 1 and saves
                        // the model, so later clicks pass false.
                        if (UserPrefs.getUserId() != model.getSid()) {
                            if (model.getL1() == 0) {
                                model.setL1(1);
                                GroupInfoRepository.getInstance(activity).saveModel(model);
                                mIsSend = true;
                            } else {
                                mIsSend = false;
                            }
                        }
                        // The body is parsed again here without a null check. A bad body throws,
                        // and the inner catch below swallows it, so no gift record screen opens.
                        JsonObject bizBodyJson = new JsonParser().parse(bizBody).getAsJsonObject();
                        long giftId = 0L;
                        if (bizBodyJson.has("giftId")) {
                            giftId = bizBodyJson.get("giftId").getAsLong();
                        }
                        boolean isFirst = false;
                        if (bizBodyJson.has("isFirst")) {
                            isFirst = bizBodyJson.get("isFirst").getAsBoolean();
                        }
                        String currentUserPhotoUrl = "";
                        String currentUserNickname = "";
                        int level = 0;
                        // A failed or missing cache lookup leaves the photo url and nickname empty
                        // and the level at 0; the screen still opens.
                        try {
                            UserInfo userInfo = DaoManager.getInstance(activity).getUserInfoDao().load(model.getChatWithId());
                            if (userInfo != null) {
                                currentUserPhotoUrl = userInfo.getAvatar();
                                currentUserNickname = userInfo.getUserName();
                                level = userInfo.getGrade();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        AppNavigator.openGiftRecords(activity, mIsSend, selfId, otherId, giftId, currentUserPhotoUrl, currentUserNickname, level, isFirst);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log("chat jump GIFT_WALL_VALUE " + e);
                    }
                }
                break;
                case 30: {
                    // 钻石充值
                    AppNavigator.openDiamondList(activity);
                }
                break;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Shows a confirm dialog that names the inviter from the local cache, or an empty name if the
     * inviter is not cached. Each of the two listeners sends a response to the family invite.
     */
    private static void showFamilyInviteDialog(FragmentPresenter2 presenter, long chatWithId, long familyId, long inviteId) {

        UserInfo userInfo = DaoManager.getInstance(presenter.getActivity()).getUserInfoDao().load(chatWithId);
        // A cache miss puts an empty string into the tip instead of dropping the dialog.
        String message = presenter.getActivity().getResources().getString(R.string.family_accept_tip, userInfo == null ? "" : userInfo.userName);
        presenter.showConfirmDialog(presenter.getString(R.string.hint), message, presenter.getString(R.string.apply_refuse), presenter.getString(R.string.apply_accept),
                (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    FamilyApi familyApi = new FamilyMapperHolder(presenter.getActivity());
                    presenter.showLoading();
                    // The first listener sends response type 0. A null response is treated as a
                    // generic error after loading is hidden.
                    familyApi.respondToInvite(0, chatWithId, familyId, inviteId, response -> {

                        presenter.hideLoading();
                        if (response == null) {
                            presenter.showDefaultError();
                            return;
                        }

                        // A success code and the timeout code get their own messages; every other
                        // code shows the generic error.
                        if (response.code == ResultResponse.Code.SC_SUCCESS) {
                            presenter.showMessage(R.string.live_permission_other_success);
                        } else if (response.code == ResultResponse.Code.FAMILY_APPLY_IM_END) {
                            presenter.showMessage(R.string.family_apply_timeout);
                        } else {
                            presenter.showDefaultError();
                        }
                    });

                }, (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    FamilyApi familyApi = new FamilyMapperHolder(presenter.getActivity());
                    presenter.showLoading();
                    // The second listener sends response type 1 with the same ids and handles one
                    // extra code, FAMILY_FOLLOW_LIMIT.
                    familyApi.respondToInvite(1, chatWithId, familyId, inviteId, response -> {

                        presenter.hideLoading();
                        if (response == null) {
                            presenter.showDefaultError();
                            return;
                        }

                        if (response.code == ResultResponse.Code.SC_SUCCESS) {
                            presenter.showMessage(R.string.live_permission_other_success);
                        } else if (response.code == ResultResponse.Code.FAMILY_APPLY_IM_END) {
                            presenter.showMessage(R.string.family_apply_timeout);
                        } else if (response.code == ResultResponse.Code.FAMILY_FOLLOW_LIMIT) {
                            presenter.showMessage(R.string.family_member_full);
                        } else {
                            presenter.showDefaultError();
                        }
                    });
                });
    }
}
