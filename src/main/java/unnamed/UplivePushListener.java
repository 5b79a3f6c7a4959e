/*
 * Routes incoming push payloads to a system notification, an in-app event or a direct screen
 * launch. onReceiveMessage, and onMessageReceived which supplies the current time, parses the
 * JSON, descends into "aps" and then "alert", applies account, startup-window and per-type setting
 * gates, and dispatches on the alert's integer "t": 600–603 go to handleIMPush, unlisted types go
 * to handleCommonPush when common push is enabled, and the rest go to handleBackgroundPush or
 * handleForegroundPush. With isNotified true most paths build the target Intent and start it at
 * once; otherwise they build a PushNotification for sendPushWithType, preparePush,
 * downloadAvatarThenShow and displayPush, or post an event on AppEventBus. Routing reads shared
 * state from UserPrefs and AppState (activity stack, start time, dialog flag), and onBindPushToken
 * stores the token in the "push" preferences before uploadPushToken sends it.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.ixdevex.pppush.PP_PUSH_TYPE;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.greet.GreetingListActivity;
import com.ixdevex.uplive.chat.interact.InteractionListActivity;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.chat.nc.NotificationCenterFragment;
import com.ixdevex.uplive.checkin.CheckinActivity;
import com.ixdevex.uplive.feed.details.FeedDetailsActivity;
import com.ixdevex.uplive.feed.message.FeedMessageActivity;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.gd.GroupInfoDao;
import com.ixdevex.uplive.gd.UserInfoDao;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.ui.LiveShowActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.news.list.NewsListActivity;
import com.ixdevex.uplive.main.news.model.NewsModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.IMPushModel;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.model.json.PushBehaviourModel;
import com.ixdevex.uplive.model.json.PushDialogButtonModel;
import com.ixdevex.uplive.profile.ui.MemberActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.profile.ui.UserVisitorActivity;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.VisitorUpdate;
import com.ixdevex.uplive.push.IMMessagePushFormatType;
import com.ixdevex.uplive.push.IntentTransferActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.cia.lv.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UplivePushListener implements PushListener {

    /**
     * Tag used by every Logger.d call in this class; it is the only field and is static, so
     * instances carry no state of their own.
     */
    private static String logTag = "UplivePushListener";

    /**
     * Uses the current time as sentTime and an empty reqId, so no "reqId" extra is added; for FCM
     * the 24-hour rule in isPushAllowed then always passes (difference 0), and other channels fall
     * back to the 10-second startup rule.
     */
    public static void showGroupPushNow(Context context, IMPushModel imPushModel, GroupInfo groupInfo, PP_PUSH_TYPE pushType) {
        showGroupPush(context, imPushModel, groupInfo, pushType, System.currentTimeMillis(), "");
    }

    /**
     * Shows a group-chat notification. Checks run in order: global gate, guest mode, null inputs,
     * then the group's mute value; any failure returns without a notification. The Intent opens
     * ChatActivity with the group parcel and id, extra "t" 601, "Push_Chi" naming the channel and,
     * when non-empty, "reqId".
     */
    public static void showGroupPush(final Context context, IMPushModel imPushModel, GroupInfo groupInfo, final PP_PUSH_TYPE pushType, long sentTime, String reqId) {
        if (!isPushAllowed(pushType, sentTime)) {
            Logger.d(logTag, "app启动10秒内不显示推送");
            return;
        }

        if (UserPrefs.isGuestMode()) {
            Logger.log("showIMPush 当前位游客,不处理push " + imPushModel);
            return;
        }

        Logger.d(logTag, "showIMPush imPushModel = " + imPushModel + " ,groupInfo = " + groupInfo + "pushType = " + pushType + " ,reqId = " + reqId + " ,sentTime = " + sentTime);

        // The null check comes after the log line, which only concatenates the values and so
        // tolerates nulls.
        if (imPushModel == null || groupInfo == null) {
            return;
        }

        // A getMsgOnoff() value of 1 suppresses the notification; any other value, including 0,
        // lets it through.
        if (groupInfo.getMsgOnoff() == 1) {
            //不显示推送
            return;
        }
        Intent chatIntent = new Intent(context, ChatActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_GROUP_INFO", groupInfo);
        bundle.putLong("KEY_GROUP_ID", groupInfo.getGid());
        chatIntent.putExtras(bundle);
        chatIntent.putExtra("t", 601);
        // UNDEFINED is labelled "IM" so the opened screen always receives a concrete channel
        // string; other channels use the enum's toString.
        if (pushType == PP_PUSH_TYPE.UNDEFINED) {
            chatIntent.putExtra("Push_Chi", "IM");
        } else {
            chatIntent.putExtra("Push_Chi", pushType.toString());
        }
        if (!TextUtils.isEmpty(reqId)) {
            chatIntent.putExtra("reqId", reqId);
        }

        // When imPushModel.v is 0 the notification time is the current time.
        PushNotificationBuilder builder = PushNotificationBuilder.create(context.getApplicationContext())
                .setTitle(groupInfo.getName())
                .setContent(imPushModel.body).setTimestamp(imPushModel.d)
                .setIntent(chatIntent)
                .setDefaults(1)
                .setWhen(imPushModel.v == 0 ? nowMillis() : imPushModel.v)
                .setSmallIcon(getSmallIconRes())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setOngoing(false)
                .setPriority(0);
        // The helper receives the builder before show() is called, so any change it makes to the
        // builder takes effect in this same notification.
        PushNotificationHelper.INSTANCE.showGroupChat(context, builder, groupInfo.getName(), imPushModel.body, chatIntent);
        builder.show();
    }

    public static void showUserPushNow(Context context, IMPushModel imPushModel, UserInfo userInfo, PP_PUSH_TYPE pushType) {
        showUserPush(context, imPushModel, userInfo, pushType, System.currentTimeMillis(), "");
    }

    /**
     * Shows a one-to-one IM notification whose target depends on imPushModel.gt: 21 opens the
     * fans-group list, 18 opens MemberActivity, anything else opens ChatActivity for userInfo.uid.
     * The avatar is fetched at "_80_80" size and the notification is built inside the load
     * callback, so it appears only after the load succeeds or fails. userInfo and imPushModel must
     * be non-null, since they are dereferenced before any check.
     */
    public static void showUserPush(final Context context, final IMPushModel imPushModel, final UserInfo userInfo, final PP_PUSH_TYPE pushType, long sentTime, final String reqId) {
        if (!isPushAllowed(pushType, sentTime)) {
            Logger.d(logTag, "app启动10秒内不显示推送");
            return;
        }

        Logger.d(logTag, "准备显示IMPush username = " + userInfo.userName + " content = " + imPushModel.body);

        if (UserPrefs.isGuestMode()) {
            Logger.log("showIMPush 当前位游客,不处理push ");
            return;
        }

        Intent chatIntent = null;
        // For gt 21 the "jb" string is parsed as a JSON object; a parse failure is logged and
        // leaves data null, and a missing "fansGroupId" leaves groupId 0. Example: jb
        // {"fansGroupId":42} gives 42, a non-JSON jb gives 0.
        if (imPushModel.gt == 21) {
            JsonObject data = null;
            try {
                data = new JsonParser().parse(imPushModel.jb).getAsJsonObject();
            } catch (Exception ex) {
                Logger.e(ex);
            }

            long groupId = 0;
            if (data != null && data.has("fansGroupId")) {
                groupId = data.get("fansGroupId").getAsLong();
            }
            chatIntent = AppNavigator.buildFansGroupListIntent(context, groupId);
        } else if (imPushModel.gt == 18) {
            chatIntent = new Intent(context, MemberActivity.class);
            chatIntent.putExtra("push", true);
        } else {
            chatIntent = new Intent(context, ChatActivity.class);
            final Bundle bundle = new Bundle();
            // Only the uid is passed, under "userId"; the isNotified paths in handleIMPush instead
            // pass the whole UserInfo as "KEY_USER_INFO".
            bundle.setClassLoader(UserInfo.class.getClassLoader());
            bundle.putLong("userId", userInfo.uid);
            chatIntent.putExtras(bundle);
            chatIntent.putExtra("t", 601);
        }
        // Same channel labelling as in showGroupPush; it applies to all three target Intents.
        if (pushType == PP_PUSH_TYPE.UNDEFINED) {
            chatIntent.putExtra("Push_Chi", "IM");
        } else {
            chatIntent.putExtra("Push_Chi", pushType.toString());
        }
        if (!TextUtils.isEmpty(reqId)) {
            chatIntent.putExtra("reqId", reqId);
        }

        // A final copy is required because the anonymous callback below captures it, and
        // chatIntent itself was reassigned in the branches above.
        final Intent pushIntent = chatIntent;
        // Both callbacks build the same notification and differ only in the large icon (the
        // downloaded avatar converted by BitmapUtils.toLargeIcon versus the launcher icon) and in
        // which PushNotificationHelper method decorates the builder.
        BitmapLoader.load(context, ImageUrlUtil.resize(userInfo.getAvatar(), "_80_80"), new BitmapLoader.Callback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                PushNotificationBuilder builder = PushNotificationBuilder.create(context.getApplicationContext())
                        .setTitle(userInfo.getUserName())
                        .setContent(imPushModel.body).setTimestamp(imPushModel.d)
                        .setIntent(pushIntent)
                        .setDefaults(1)
                        .setWhen(imPushModel.v == 0 ? getNotifyTime() : imPushModel.v)
                        .setSmallIcon(getSmallIcon())
                        .setLargeIcon(BitmapUtils.toLargeIcon(bitmap))
                        .setOngoing(false)
                        .setPriority(0);
                PushNotificationHelper.INSTANCE.showUserChatWithAvatar(context, builder, userInfo, imPushModel, bitmap, pushIntent);
                builder.show();
            }

            @Override
            public void onFailure() {
                PushNotificationBuilder builder = PushNotificationBuilder.create(context.getApplicationContext())
                        .setTitle(userInfo.getUserName())
                        .setContent(imPushModel.body).setTimestamp(imPushModel.d)
                        .setIntent(pushIntent)
                        .setDefaults(1)
                        .setWhen(imPushModel.v == 0 ? getNotifyTime() : imPushModel.v)
                        .setSmallIcon(getSmallIcon())
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setOngoing(false)
                        .setPriority(0);
                PushNotificationHelper.INSTANCE.showUserChat(context, builder, userInfo, imPushModel, pushIntent);
                builder.show();
            }
        });
    }

    /**
     * 显示push 区别于 IMPush
     *
     * @param context
     * @param pushNotification
     */
    public static void displayPush(Context context, PushNotification pushNotification) {
        // In restricted mode with dark mode on, the payload is switched to dialog-only before
        // anything else; this method itself reads showDialog only in the 500/510 branch, so the
        // flags otherwise matter to the style helpers that receive pushNotification.
        if (AccountModeChecker.isRestrictedMode() && DarkModeChecker.isEnabled()) {
            pushNotification.showDialog = true;//是否需要弹出框显示
            pushNotification.showNotification = false; //是否需要notification 显示
        }

        // A missing or recycled icon is replaced by the launcher bitmap and the flow restarts
        // through downloadAvatarThenShow, which calls back into displayPush. The second pass sees
        // a non-null icon, either the launcher one or the downloaded one, so the round trip
        // happens once unless that bitmap is recycled too.
        if (pushNotification.largeIcon == null || pushNotification.largeIcon.isRecycled()) {
            pushNotification.largeIcon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();

            downloadAvatarThenShow(context, pushNotification);
            return;
        }
        // The builder copies timestamp, when and the icon now; later changes to pushNotification
        // fields in the switch reach only the helpers that read pushNotification, not these
        // builder values.
        PushNotificationBuilder builder = PushNotificationBuilder.create(context.getApplicationContext())
                .setTitle(pushNotification.title)
                .setContent(pushNotification.content).setTimestamp(pushNotification.timestamp)
                .setIntent(pushNotification.intent)
                .setDefaults(1)
                .setWhen(pushNotification.when)
                .setSmallIcon(getSmallIconRes())
                .setLargeIcon(pushNotification.largeIcon)
                .setShowWhen(true)
                .setOngoing(pushNotification.ongoing)
                .setPriority(0);

        // customStyle takes priority: when set, the type-based switch is skipped entirely.
        if (pushNotification.customStyle) {
            PushNotificationHelper.INSTANCE.applyCustomStyle(builder, context, pushNotification, pushNotification.intent);
        } else {
            switch (pushNotification.type) {
                // For 500 and 510 the notification flag is forced on unless the dialog flag is
                // set, and a timestamp of 0 is replaced by the current time; a non-zero timestamp
                // is kept as sent.
                case 500:
                case 510:
                    if (!pushNotification.showDialog) {
                        pushNotification.showNotification = true;
                        pushNotification.timestamp = pushNotification.timestamp == 0 ? System.currentTimeMillis() : pushNotification.timestamp;
                    }
                    PushNotificationHelper.INSTANCE.applyGiftStyle(builder, context, pushNotification, pushNotification.intent);
                    break;
                case 501:
                case 502:
                    PushNotificationHelper.INSTANCE.applyOrderStyle(builder, context, pushNotification);
                    break;
                // Unlike 500/510, types 514 and 532 force the notification flag on even when
                // showDialog is true.
                case 514:
                    pushNotification.showNotification = true;
                    pushNotification.timestamp = pushNotification.timestamp == 0 ? System.currentTimeMillis() : pushNotification.timestamp;
                    PushNotificationHelper.INSTANCE.applyBackpackStyle(builder, context, pushNotification, pushNotification.intent);
                    break;
                case 532:
                    pushNotification.showNotification = true;
                    pushNotification.timestamp = pushNotification.timestamp == 0 ? System.currentTimeMillis() : pushNotification.timestamp;
                    PushNotificationHelper.INSTANCE.applyDynamicStyle(builder, context, pushNotification, pushNotification.intent);
                    break;
                // Any other type gets only the base builder settings.
                default:
                    break;
            }
        }

        builder
                .show();
    }

    /**
     * Uses channel UNDEFINED, the current time and no reqId; since the channel is not FCM,
     * isPushAllowed applies its 10-second startup rule.
     */
    public static void sendPush(Context context, PushNotification pushNotification) {
        sendPushWithType(context, pushNotification, PP_PUSH_TYPE.UNDEFINED, System.currentTimeMillis(), "");
    }

    /**
     * Always passes scan true, so the isPushAllowed gate in preparePush is enforced for these
     * callers.
     */
    public static void sendPushWithType(final Context context, final PushNotification pushNotification, final PP_PUSH_TYPE pushType, long sentTime, final String reqId) {
        preparePush(context, pushNotification, pushType, sentTime, reqId, true);
    }

    /**
     * Fills defaults on the payload and hands it to downloadAvatarThenShow: an empty title becomes
     * app_name, when 0 becomes now, a null largeIcon becomes the launcher bitmap. scan false skips
     * the isPushAllowed gate altogether; handleCommonPush uses that. If reqId is non-empty,
     * pushNotification.intent must already be non-null because the extra is written to it.
     */
    public static void preparePush(final Context context, final PushNotification pushNotification, final PP_PUSH_TYPE pushType, long sentTime, final String reqId, boolean scan) {

        if (!isPushAllowed(pushType, sentTime) && scan) {
            Logger.d(logTag, "app启动10秒内不显示推送");
            return;
        }

        if (TextUtils.isEmpty(pushNotification.title)) {
            pushNotification.title = context.getString(R.string.app_name);
        }

        if (pushNotification.when == 0) {
            pushNotification.when = System.currentTimeMillis();
        }

        // Setting a non-null icon here means displayPush normally skips its own download branch; a
        // recycled bitmap is the exception.
        if (pushNotification.largeIcon == null) {
            pushNotification.largeIcon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        }
        if (!TextUtils.isEmpty(reqId)) {
            pushNotification.intent.putExtra("reqId", reqId);
        }
        downloadAvatarThenShow(context, pushNotification);

    }

    /**
     * Silently does nothing for a null context or intent. FLAG_ACTIVITY_NEW_TASK is added for
     * non-Activity contexts because Android requires a new task when an activity is started from
     * outside an Activity.
     */
    private void startIntentActivity(Context context, final Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * With no imageUrl it marks the image as not loaded and displays at once with the current
     * icon. Otherwise it loads the image, resized to "_80_80" unless resizeImage is false, and
     * calls displayPush from either callback: success replaces largeIcon with a copy scaled by
     * 1.0, failure keeps the icon already set. If largeIcon is still null at that point,
     * displayPush sets the launcher icon and comes back here once more.
     */
    private static void downloadAvatarThenShow(final Context context, final PushNotification pushNotification) {
        if (TextUtils.isEmpty(pushNotification.imageUrl)) {
            Logger.log("avatar download url=null");
            pushNotification.imageLoaded = false;
            displayPush(context, pushNotification);
        } else {
            final String avatar;
            if (pushNotification.resizeImage) {
                avatar = ImageUrlUtil.resize(pushNotification.imageUrl, "_80_80");
            } else {
                avatar = pushNotification.imageUrl;
            }
            BitmapLoader.load(context, avatar, new BitmapLoader.Callback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    Logger.log("avatar download success url=" + avatar);
                    pushNotification.largeIcon = BitmapUtils.scaleBitmap(bitmap, 1.0f);
                    displayPush(context, pushNotification);
                }

                @Override
                public void onFailure() {
                    Logger.log("avatar download failed url=" + ImageUrlUtil.resize(pushNotification.imageUrl, "_80_80"));
                    pushNotification.imageLoaded = false;
                    displayPush(context, pushNotification);
                }

            });

        }
    }

    /**
     * Public wrapper over getSmallIconRes, used by the avatar callbacks in showUserPush.
     */
    public static int getSmallIcon() {
        return getSmallIconRes();
    }

    /**
     * Public wrapper over the current time, used as the notification time when the IM payload's v
     * is 0.
     */
    public static long getNotifyTime() {
        return nowMillis();
    }

    /**
     * Global gate for showing a push. Pushes disabled in UserPrefs always fail. An FCM push whose
     * sentTime lies within 24 hours of now, in either direction because of Math.abs, passes;
     * everything else passes only when more than 10 seconds have elapsed since AppState.startTime.
     * Example: FCM sent 3 hours ago gives 10,800,000 ms, under 86,400,000, so it passes; a non-FCM
     * push 4 seconds after start gives 4,000, not over 10,000, so it is dropped.
     */
    private static boolean isPushAllowed(PP_PUSH_TYPE pushType, long sentTime) {
        if (!UserPrefs.isPushEnabled()) {
            return false;
        }
        if (pushType == PP_PUSH_TYPE.FCM) {
            long duration = Math.abs(System.currentTimeMillis() - sentTime);
            // An FCM push older than 24 hours does not fail outright; it falls through to the
            // startup rule below.
            if (duration < 24 * 60 * 60 * 1000L) {// FCM 推送在 24 小时内仍视为有效
                return true;
            }
        }
        return System.currentTimeMillis() - AppState.startTime > 10 * 1000L;
    }

    /**
     * Sends the stored token and channel type to the server. A logged-in user gets both an Adjust
     * token update and a profile update, and an SC_SUCCESS reply records "commited" plus the user
     * id as true in the same "push" preferences. A guest sends a visitor update instead, with no
     * success flag kept; a user who is neither sends nothing. Missing preference values default to
     * "" and 0.
     */
    public static void uploadPushToken(Context context) {
        SharedPreferences pushPreferences = UserPrefs.getNamedPrefs("push");
        if (UserPrefs.isLoggedIn()) {
            Logger.d(logTag, "上传pushToken =" + pushPreferences.getString("token", "") + " pushType= " + pushPreferences.getInt("type", 0));


            Adjust.setPushToken(pushPreferences.getString("token", ""), context);
            //一定登录了才上传
            ProfileNetApi profileApi = new ProfileNetApi(context);
            profileApi.updateProfile(ProfileSet.Request.newBuilder()
                            .setPushToken(pushPreferences.getString("token", ""))
                            .setPushTypeValue((pushPreferences.getInt("type", 0)))
                            .build()
                    ,
                    new NetworkCallbacks.SuccessCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                                // The flag key embeds the user id read when the reply arrives, so
                                // each account on the device keeps its own record.
                                UserPrefs.getNamedPrefs("push").edit().putBoolean("commited" + UserPrefs.getUserId(), true).apply();
                            }
                        }
                    }, null);
        } else if (UserPrefs.isGuestMode()) {
            //登录游客账号
            Logger.d(logTag, "上传pushToken =" + pushPreferences.getString("token", "") + " pushType= " + pushPreferences.getInt("type", 0));
            VisitorUpdate.Request request = VisitorUpdate.Request.newBuilder()
                    .setPushTypeValue((pushPreferences.getInt("type", 0)))
                    .setPushToken(pushPreferences.getString("token", ""))
                    .build();
            VisitorNetApi visitorNetApi = new VisitorNetApi(context);
            visitorNetApi.updateVisitor(request);
        }


    }

    /**
     * Unlike the other Intent builders here, it writes "reqId" unconditionally, so an empty reqId
     * yields an empty extra rather than none.
     */
    private static Intent createReqIntent(final String reqId, Context context, Class<?> cls) {
        Intent reqIntent = new Intent(context, cls);
        reqIntent.putExtra("reqId", reqId);
        return reqIntent;
    }

    /**
     * Handles IM pushes (outer t 600–603). The alert JSON is mapped onto IMPushModel with Gson and
     * dispatched on its "it" field: 8 resolves a GroupInfo, 6/7/9/10/14/17 resolve a UserInfo, and
     * anything else goes to showUnknownPush. Any exception inside, including malformed JSON, is
     * logged and the push is dropped.
     */
    private void handleIMPush(final Context context, PushJson alertJson, final PP_PUSH_TYPE finalPushType, boolean isNotified, long now, final String reqId) {
        try {
            if (UserPrefs.isGuestMode()) {
                Logger.log("dealIMPush 当前位游客,不处理push " + alertJson);
                return;
            }
            Logger.log("dealIMPush,reqId1=" + reqId);
            Gson gson = new GsonBuilder().create();

            IMPushModel imPushModel = gson.fromJson(alertJson.toString(), IMPushModel.class);
            Logger.d(logTag, "dealIMPush imPushModel = " + imPushModel);
            switch (imPushModel.it) {
                case 8: {
                    Logger.d(logTag, "");
                    // Only mt 256 is handled in the group case; any other mt takes the
                    // unknown-push path, which can still launch the splash screen when isNotified
                    // is true.
                    if (imPushModel.mt != 256) {
                        showUnknownPush(context, alertJson, isNotified);
                        return;
                    }
                    // An unrecognised format value drops the push silently, without the
                    // unknown-push fallback.
                    if (IMMessagePushFormatType.fromValue(imPushModel.mf) == IMMessagePushFormatType.UNKNOWN) {
                        return;
                    }
                    // In the foreground with a non-empty activity stack, the top activity decides
                    // suppression: a ChatActivity whose "KEY_USER_INFO" uid equals the sender s,
                    // the notification center being on screen, or a LiveShowActivity each end
                    // handling without any notification.
                    boolean isBackground = ListUtils.isBackground(context);
                    if (!isBackground && AppState.activityStack.size() > 0) {
                        List<BaseUpActivity> activities = AppState.activityStack;
                        BaseUpActivity baseActivity = activities.get(activities.size() - 1);
                        if (baseActivity != null) {
                            // 正在与该用户聊天时不提示
                            if (baseActivity instanceof ChatActivity) {
                                UserInfo chatUser = (UserInfo) baseActivity.getIntent().getParcelableExtra("KEY_USER_INFO");
                                if (chatUser != null && imPushModel.s == chatUser.getUid().longValue()) {
                                    return;
                                }
                            }
                            if (NotificationCenterFragment.isActiveOnScreen()) {
                                return;
                            }
                            if (baseActivity instanceof LiveShowActivity) {
                                return;
                            }
                        }
                    }
                    //查找本地是否有groupinfo
                    GroupInfo groupInfo = (GroupInfo) DaoManager.with(context).getGroupInfoDao().queryBuilder()
                            .where(GroupInfoDao.Properties.Gid.eq(imPushModel.g)).limit(1).unique();

                    // On a local miss the group is fetched over the network and handling continues
                    // in onGroupInfoLoaded or onGroupInfoError; this method returns at once, so
                    // the rest happens later in those callbacks.
                    if (groupInfo == null) {
                        List<Long> gids = new ArrayList<Long>();
                        gids.add(imPushModel.g);
                        GroupNetApi groupApi = new GroupNetApi(context);
                        groupApi.getGroupInfos(gids,
                                groupInfoList -> onGroupInfoLoaded(context, alertJson, isNotified, finalPushType, reqId, imPushModel, now, groupInfoList),
                                error -> onGroupInfoError(context, alertJson, isNotified, error));
                        return;
                    }
                    // With isNotified the chat opens directly with the same extras showGroupPush
                    // would attach; otherwise a notification is shown with now as sentTime, so an
                    // FCM push passes the 24-hour rule.
                    if (isNotified) {
                        Logger.d(logTag, "dealImPush local groupInfo = " + groupInfo);
                        Intent intent = new Intent(context, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_GROUP_INFO", groupInfo);
                        bundle.putLong("KEY_GROUP_ID", groupInfo.getGid());
                        intent.putExtras(bundle);
                        intent.putExtra("t", 601);
                        intent.putExtra("Push_Chi", finalPushType.toString());
                        if (!TextUtils.isEmpty(reqId)) {
                            intent.putExtra("reqId", reqId);
                        }
                        startIntentActivity(context, intent);
                    } else {
                        showGroupPush(context, imPushModel, groupInfo, finalPushType, now, reqId);
                    }
                    break;
                }

                case 6:
                case 7:
                case 9:
                case 10:
                case 14:
                case 17: {
                    // mt 261 is routed to FeedMessageActivity before the mt whitelist, with no
                    // foreground suppression and no user lookup; when is taken from v, and
                    // preparePush replaces a 0 with the current time.
                    int mt = imPushModel.mt;
                    if (mt == 261) {
                        PushNotification pushNotification = new PushNotification();
                        pushNotification.content = imPushModel.body;
                        pushNotification.when = imPushModel.v;
                        pushNotification.intent = new Intent(context, FeedMessageActivity.class);
                        pushNotification.intent.putExtra("t", 601);
                        pushNotification.intent.putExtra("mt", imPushModel.mt);
                        pushNotification.intent.putExtra("Push_Chi", finalPushType.toString());
                        if (!TextUtils.isEmpty(reqId)) {
                            pushNotification.intent.putExtra("reqId", reqId);
                        }
                        if (isNotified) {
                            startIntentActivity(context, pushNotification.intent);
                        } else {
                            sendPushWithType(context, pushNotification, finalPushType, now, reqId);
                        }
                        return;
                    }
                    // Only mt 256, 281, 294, 295 and 296 continue past this point; any other mt
                    // takes the unknown-push path.
                    if (mt != 256 && mt != 281 && mt != 294 && mt != 295 && mt != 296) {
                        showUnknownPush(context, alertJson, isNotified);
                        return;
                    }
                    if (IMMessagePushFormatType.fromValue(imPushModel.mf) == IMMessagePushFormatType.UNKNOWN) {
                        return;
                    }
                    // Same foreground suppression rules as in the group case above.
                    if (!ListUtils.isBackground(context) && AppState.activityStack.size() > 0) {
                        List<BaseUpActivity> activities = AppState.activityStack;
                        BaseUpActivity baseActivity = activities.get(activities.size() - 1);
                        if (baseActivity != null) {
                            // 正在与该用户聊天时不提示
                            if (baseActivity instanceof ChatActivity) {
                                UserInfo chatUser = (UserInfo) baseActivity.getIntent().getParcelableExtra("KEY_USER_INFO");
                                if (chatUser != null && imPushModel.s == chatUser.getUid().longValue()) {
                                    return;
                                }
                            }
                            if (NotificationCenterFragment.isActiveOnScreen()) {
                                return;
                            }
                            if (baseActivity instanceof LiveShowActivity) {
                                return;
                            }
                        }
                    }
                    //判断DB是否有
                    UserInfo userInfo = FriendInfoCache.contains(imPushModel.s) ? FriendInfoCache.get(context, imPushModel.s)
                            : (UserInfo) DaoManager.with(context).getUserInfoDao().queryBuilder()
                            .where(UserInfoDao.Properties.Uid.eq(imPushModel.s)).limit(1).unique();
                    // Lookup order is FriendInfoCache first, then the local UserInfo table. A
                    // network fetch is made only when the user is absent from both, and its reply
                    // is handled in onUserInfoLoaded.
                    if (userInfo == null && !FriendInfoCache.contains(imPushModel.s)) {
                        //拉取user 详情
                        List<Long> uids = new ArrayList<>();
                        uids.add(imPushModel.s);
                        UserInfoNetApi profileApi = new UserInfoNetApi(context);
                        profileApi.batchGetUserInfo(
                                BatchUserinfoGet.Request.newBuilder().addAllUids(uids).build(),
                                response -> onUserInfoLoaded(context, imPushModel, isNotified, reqId, finalPushType, now, alertJson, response),
                                error -> onUserInfoError(context, alertJson, isNotified, error));
                        return;
                    }
                    Logger.log("dealIMPush userInfo exits");
                    // The isNotified path mirrors showUserPush's gt routing (21 fans group, 18
                    // MemberActivity, otherwise ChatActivity), but ChatActivity here receives the
                    // whole UserInfo as "KEY_USER_INFO" instead of a "userId" long.
                    if (isNotified) {
                        if (imPushModel.gt == 21) {
                            JsonObject data = null;
                            try {
                                data = new JsonParser().parse(imPushModel.jb).getAsJsonObject();
                            } catch (Exception ex) {
                                Logger.e(ex);
                            }
                            long groupId = 0;
                            if (data != null && data.has("fansGroupId")) {
                                groupId = data.get("fansGroupId").getAsLong();
                            }
                            Intent intent = AppNavigator.buildFansGroupListIntent(context, groupId);
                            if (!TextUtils.isEmpty(reqId)) {
                                intent.putExtra("reqId", reqId);
                            }
                            startIntentActivity(context, intent);
                            return;
                        }
                        if (imPushModel.gt == 18) {
                            Intent intent = new Intent(context, MemberActivity.class);
                            intent.putExtra("push", true);
                            if (!TextUtils.isEmpty(reqId)) {
                                intent.putExtra("reqId", reqId);
                            }
                            startIntentActivity(context, intent);
                            return;
                        }
                        Intent intent = new Intent(context, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_USER_INFO", userInfo);
                        intent.putExtras(bundle);
                        intent.putExtra("t", 601);
                        intent.putExtra("Push_Chi", finalPushType.toString());
                        if (!TextUtils.isEmpty(reqId)) {
                            intent.putExtra("reqId", reqId);
                        }
                        startIntentActivity(context, intent);
                        return;
                    }
                    showUserPush(context, imPushModel, userInfo, finalPushType, now, reqId);
                    break;
                }

                // Any other "it" value goes to the unknown-push fallback.
                default:
                    showUnknownPush(context, alertJson, isNotified);
                    break;
            }

        } catch (Exception ex) {
            Logger.e(ex);
        }
    }


    /**
     * Builds the target Intent for non-IM pushes; it starts the Intent when isNotified is true and
     * otherwise shows a notification, which onReceiveMessage requests only when the app is in the
     * background. With an invalid login session every push opens the splash screen. With a
     * LiveShowActivity on top, the push is dropped before any Intent exists. Otherwise the type
     * selects the screen, and a null Intent falls back to a launcher-style splash Intent.
     */
    private void handleBackgroundPush(final Context context, final PP_PUSH_TYPE pushType, PushJson aps, int type, String p, final String reqId, boolean isNotified, long now) {
        Logger.d(logTag, "dealPushBackground pushType = " + pushType + ",alert = " + aps + ",t = " + type + ",p = " + p);
        if (aps == null) {
            return;
        }

        Intent intent = null;
        // "g" and "s" are read up front because they are attached to whichever Intent a branch
        // builds: "fuid" always, "gid" only when nonzero.
        long groupId = aps.getLong("g"); //@groupid
        long fromId = aps.getLong("s"); //@fromid

        if (!LoginDialogManager.isLoginSessionValid()) {
            intent = createReqIntent(reqId, context, SplashActivity.class);
            intent.putExtra("Push_Chi", pushType.toString());   //推送类型
            intent.putExtra("t", type); //透传数字
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            if (AppState.activityStack.size() > 0) {
                List<BaseUpActivity> activities = AppState.activityStack;
                BaseUpActivity baseActivity = activities.get(activities.size() - 1);
                if (baseActivity instanceof LiveShowActivity) {
                    return;
                }
            }
            switch (type) {
                case 514: {
                    Logger.log("礼物和U豆," + aps.toString());
                    String u = aps.getString("u");
                    if (aps.hasValue("u")) {
                        if (u.startsWith("profile://")) {
                            intent = createReqIntent(reqId, context, ProfileActivity.class);
                            intent.putExtra("Push_Chi", pushType.toString());   //推送类型
                            intent.putExtra("t", type); //透传数字
                            try {
                                intent.putExtra("uid", Long.parseLong(u.substring(10)));
                                intent.putExtra("from", 0);
                            } catch (Exception e) {
                            }
                            break;
                        } else if (!TextUtils.isEmpty(u) && u.startsWith("http")) {
                            intent = createReqIntent(reqId, context, ComWebViewActivity.class);
                            intent.putExtra("Push_Chi", pushType.toString());   //推送类型
                            intent.putExtra("t", type); //透传数字
                            Bundle bundle = new Bundle();
                            WebViewModel webViewModel = new WebViewModel();
                            webViewModel.setUrl(ListUtils.buildWebUrl(context, u, webViewModel));
                            bundle.putParcelable("webView", webViewModel);
                            intent.putExtras(bundle);
                            intent.setExtrasClassLoader(WebViewModel.class.getClassLoader());
                        } else {
                            intent = createReqIntent(reqId, context, SplashActivity.class);
                        }
                    } else {
                        intent = createReqIntent(reqId, context, SplashActivity.class);
                    }

                }
                break;
                // Unlike 514, any "u" that is not a profile link goes to the web view, even if it
                // does not start with "http". Without "u", a push carrying both "s" and "roomid"
                // opens LiveWatchActivity for that host and room.
                case 500:
                case 501:
                case 503:
                case 510:
                case 513: {
                    if (aps.hasValue("u")) {
                        String u = aps.getString("u");
                        if (u.startsWith("profile://")) {
                            intent = createReqIntent(reqId, context, ProfileActivity.class);
                            intent.putExtra("Push_Chi", pushType.toString());   //推送类型
                            intent.putExtra("t", type); //透传数字
                            try {
                                intent.putExtra("uid", Long.parseLong(u.substring(10)));
                                intent.putExtra("from", 0);
                            } catch (Exception e) {
                            }
                        } else {
                            intent = createReqIntent(reqId, context, ComWebViewActivity.class);
                            intent.putExtra("Push_Chi", pushType.toString());   //推送类型
                            intent.putExtra("t", type); //透传数字
                            Bundle bundle = new Bundle();
                            WebViewModel webViewModel = new WebViewModel();
                            webViewModel.setUrl(ListUtils.buildWebUrl(context, u, webViewModel));

                            bundle.putParcelable("webView", webViewModel);
                            intent.putExtras(bundle);
                            intent.setExtrasClassLoader(WebViewModel.class.getClassLoader());
                        }
                    } else if (aps.hasValue("s") && aps.hasValue("roomid")) {
                        intent = createReqIntent(reqId, context, LiveWatchActivity.class);
                        intent.putExtra("Push_Chi", pushType.toString());   //推送类型
                        intent.putExtra("t", type); //透传数字
                        if (aps.has("autoLink")) {
                            intent.putExtra("autoLink", aps.getBoolean("autoLink"));
                        }
                        LiveListModel liveListModel = new LiveListModel();
                        liveListModel.setUid(aps.getLong("s"));
                        liveListModel.setRoomId(aps.getLong("roomid"));

                        intent.putExtra("roominfo", liveListModel);
                        // When a room config is cached, it is converted and attached as
                        // "backroominfo" next to the new room.
                        CachedConfig roomConfig = LiveUtils.cachedRoomConfig;
                        if (roomConfig != null) {
                            intent.putExtra("backroominfo", AppNavigator.buildLiveListModel(roomConfig));
                        }
                    } else {
                        intent = createReqIntent(reqId, context, SplashActivity.class);
                    }

                }
                break;
                // For 540/541 the "exp" object supplies title, nid, vuid, label and h5url for a
                // NewsModel passed to NewsListActivity; without "exp" the splash screen opens.
                case 540:
                case 541: {
                    PushJson exp = aps.getJson("exp");
                    if (exp == null) {
                        intent = createReqIntent(reqId, context, SplashActivity.class);
                    } else {
                        intent = createReqIntent(reqId, context, NewsListActivity.class);
                        NewsModel newsModel = new NewsModel();
                        newsModel.setTitle(exp.getString("title"));
                        newsModel.setNid(exp.getString("nid"));
                        newsModel.setVuid(exp.getLong("vuid"));
                        newsModel.setLabel(exp.getString("label"));
                        newsModel.setH5Url(exp.getString("h5url"));
                        intent.putExtra("news", newsModel);
                    }

                }
                break;
                case 551: {
                    intent = createReqIntent(reqId, context, UserVisitorActivity.class);
                    intent.putExtra("push", true);
                }
                break;
                case 550: {
                    intent = createReqIntent(reqId, context, MemberActivity.class);
                    intent.putExtra("push", true);
                }
                break;
                case 502:
                case 505:
                case 506:
                case 507:
                case 508:
                // These types carry a nested "aps" object whose "det" string is JSON for
                // PushBehaviourModel, and that model builds the Intent itself from the type and
                // channel.
                case 509: {
                    PushJson aJson = aps.getJson("aps");
                    if (aJson == null) {
                        intent = createReqIntent(reqId, context, SplashActivity.class);
                    } else {
                        Gson gson = new GsonBuilder().create();
                        intent = gson.fromJson(aJson.getString("det"), PushBehaviourModel.class).getIntent(context, type, pushType);
                    }
                }
                break;
                // Unlisted types leave intent null so the launcher fallback below is used.
                default: {
                    intent = null;
                }
            }
        }

        // Fallback Intent with ACTION_MAIN and CATEGORY_LAUNCHER aimed at SplashActivity; it
        // carries reqId, channel and type like the explicit Intents.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.putExtra("reqId", reqId);
            intent.putExtra("Push_Chi", pushType.toString());   //推送类型
            intent.putExtra("t", type); //透传数字
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(context.getPackageName(), SplashActivity.class.getName()));
        }


        intent.putExtra("fuid", fromId);
        if (groupId != 0) {
            intent.putExtra("gid", groupId);
        }
        // "p" comes from the aps level, not the alert; only a non-empty "p" is forwarded, together
        // with the alert body as "c".
        if (!TextUtils.isEmpty(p)) {
            intent.putExtra("p", p);

            intent.putExtra("c", aps.getString("body"));
        }

        // The alert's "t" and "j" strings are copied, but the later put of the integer type
        // replaces "t", so the final "t" extra is always the integer type.
        if (aps.has("t")) {
            intent.putExtra("t", aps.getString("t"));
        }
        if (aps.has("j")) {
            intent.putExtra("j", aps.getString("j"));
        }

        // tjt is the alert's "t" read again as an int; a value of 6 suppresses the notification on
        // the non-notified path.
        int tjt = aps.getInt("t");

        intent.putExtra("t", type); //透传数字
        // NEW_TASK is added here even when context is an Activity, whereas startIntentActivity
        // adds it only for other contexts.
        if (isNotified) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntentActivity(context, intent);
        } else if (tjt != 6) {
            aps.getString("i");
            Map<String, String> map = new HashMap<>();
            map.put("key_1", String.valueOf(type));
            // Each non-notified display is counted as a "user_push_receive" event with the type as
            // "key_1" before the type switch, so types that end up showing nothing are counted
            // too.
            Analytics.onEventHappenCount(new AnalyticsEvent(context, "user_push_receive", map));
            switch (type) {
                case 500:
                case 501:
                case 503:
                case 510:
                case 513:
                case 514: {
                    // Title falls back to app_name when empty and when is fixed to now. When "img"
                    // is present it is loaded first; because imageUrl is also set,
                    // sendPushWithType downloads it again through downloadAvatarThenShow and
                    // replaces this icon on success.
                    final PushNotification pushNotification = new PushNotification();
                    pushNotification.content = aps.getString("body");
                    pushNotification.title = TextUtils.isEmpty(aps.getString("title")) ? context.getString(R.string.app_name) : aps.getString("title");
                    final Context appContext = context;
                    pushNotification.when = nowMillis();
                    pushNotification.intent = intent;
                    final String img = aps.has("img") ? aps.getString("img") : null;
                    pushNotification.type = type;
                    pushNotification.imageUrl = img;

                    if (TextUtils.isEmpty(img)) {
                        sendPushWithType(appContext, pushNotification, pushType, now, reqId);
                    } else {
                        BitmapLoader.load(context, img, new BitmapLoader.Callback() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                //下载头像成功
                                pushNotification.largeIcon = BitmapUtils.scaleBitmap(bitmap, 1.0f);
                                sendPushWithType(appContext, pushNotification, pushType, now, reqId);

                            }

                            @Override
                            public void onFailure() {
                                sendPushWithType(appContext, pushNotification, pushType, now, reqId);
                            }
                        });

                    }
                    break;
                }
                case 502:
                case 505:
                case 506:
                case 507:
                case 508:
                case 509: {
                    // These types go straight through SystemNotificationBuilder, bypassing
                    // preparePush, so there is no second isPushAllowed check. Without the nested
                    // "aps" object the Intent is redirected to SplashActivity and the title and
                    // body come from the alert itself.
                    PushJson aJson = aps.getJson("aps");
                    if (aJson == null) {
                        intent.setClass(context, SplashActivity.class);
                    }
                    SystemNotificationBuilder.create(context.getApplicationContext())
                            .setTitle(aJson == null || TextUtils.isEmpty(aJson.getString("t")) ? context.getString(R.string.app_name) : aJson.getString("t"))
                            .setContent(aJson == null ? aps.getString("body") : aJson.getString("c"))
                            .setTimestamp(aps.getLong("d"))
                            .setIntent(intent)
                            .setDefaults(1)
                            .setWhen(nowMillis())
                            .setSmallIcon(getSmallIconRes())
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                    R.mipmap.ic_launcher))
                            .setShowWhen(true)
                            .setPriority(0)
                            .show();
                    break;
                }

                default:
                    break;
            }
        }

    }


    /**
     * Handles pushes while the app is in the foreground: most types post an event on AppEventBus
     * for the UI to render as a dialog, while 550, 551 and 540/541 still go through
     * sendPushWithType. Types with no case here, such as 514 or a type-0 push forwarded by
     * onReceiveMessage, produce nothing.
     */
    private void handleForegroundPush(Context context, PushJson aps, int type, String reqId, PP_PUSH_TYPE pushType, long now) {
        Logger.d(logTag, "dealPushForeground alert = " + aps);
        switch (type) {
            case 500:
            case 510:
            case 513:
                // 500/510/513 always post the live-list refresh event, then continue into the
                // dialog payload only while AppState.showPushDialog is true.
                AppEventBus.post(new NotifyEvent("LIVE_LIST_FOCUS_NEW"));
                if (!AppState.showPushDialog) {
                    Logger.d(logTag, "已经手动关闭过弹窗 不再显示");
                    return;
                }
                // fall through
            case 501:
            case 503:

                //弹窗

                ForegroundPushPayload foregroundPushPayload = new ForegroundPushPayload();
                foregroundPushPayload.setType(type);
                foregroundPushPayload.setPushType(pushType);
                if (aps.hasValue("s")) {
                    foregroundPushPayload.setUid(aps.getLong("s"));
                }
                if (aps.has("body")) {
                    foregroundPushPayload.setBody(aps.getString("body"));
                }
                if (aps.hasValue("roomid")) {
                    foregroundPushPayload.setRoomId(aps.getLong("roomid"));
                }
                if (aps.has("title")) {
                    foregroundPushPayload.setTitle(aps.getString("title"));
                } else {
                    foregroundPushPayload.setTitle(context.getString(R.string.app_name));
                }
                if (aps.has("u")) {
                    String u = aps.getString("u");
                    if (u.startsWith("profile://")) {
                        foregroundPushPayload.setUid(Long.parseLong(u.substring(10)));
                    } else {
                        foregroundPushPayload.setUrl(u);
                    }
                }

                if (aps.has("img")) {
                    foregroundPushPayload.setImageUrl(aps.getString("img"));
                }

                // The sent timestamp "d" and the local display time are kept separately on the
                // payload.
                foregroundPushPayload.setTimestamp(aps.getLong("d"));

                foregroundPushPayload.setWhen(nowMillis());

                if (aps.has("autoLink")) {
                    foregroundPushPayload.setAutoLink(aps.getBoolean("autoLink"));
                }

                AppEventBus.post(foregroundPushPayload);


                break;
            // 551 and 550 become ordinary notifications opening the visitor list or MemberActivity
            // with "push" true; the title is copied as-is and preparePush substitutes app_name if
            // it is empty.
            case 551: {
                PushNotification pushNotification = new PushNotification();
                pushNotification.content = aps.getString("body");
                pushNotification.title = aps.getString("title");
                pushNotification.intent = createReqIntent(reqId, context, UserVisitorActivity.class);
                pushNotification.intent.putExtra("push", true);
                sendPushWithType(context, pushNotification, pushType, now, reqId);
                break;
            }
            case 550: {

                PushNotification pushNotification1 = new PushNotification();
                pushNotification1.content = aps.getString("body");
                pushNotification1.title = aps.getString("title");
                pushNotification1.intent = createReqIntent(reqId, context, MemberActivity.class);
                pushNotification1.intent.putExtra("push", true);
                sendPushWithType(context, pushNotification1, pushType, now, reqId);
                break;
            }
            // For news pushes the notification body is the alert's title, and the notification
            // title stays unset so preparePush fills in app_name.
            case 540:
            case 541:
                PushNotification pushNotificationExp = new PushNotification();
                PushJson exp = aps.getJson("exp");
                if (exp == null) {
                    pushNotificationExp.intent = createReqIntent(reqId, context, SplashActivity.class);
                } else {
                    pushNotificationExp.intent = createReqIntent(reqId, context, NewsListActivity.class);
                    NewsModel newsModel = new NewsModel();
                    newsModel.setTitle(exp.getString("title"));
                    newsModel.setNid(exp.getString("nid"));
                    newsModel.setVuid(exp.getLong("vuid"));
                    newsModel.setLabel(exp.getString("label"));
                    newsModel.setH5Url(exp.getString("h5url"));
                    pushNotificationExp.intent.putExtra("news", newsModel);
                }
                pushNotificationExp.content = aps.getString("title");
                sendPushWithType(context, pushNotificationExp, pushType, now, reqId);
                break;
            // The nested "aps" object supplies the button list ("bts", a JSON array of
            // PushDialogButtonModel), title "t", content "c" and the "det" behaviour, which the
            // event carries with the outer "d" timestamp. The nested object must exist; there is
            // no splash fallback as in the background path.
            case 502:
            case 505:
            case 506:
            case 507:
            case 508:
            case 509:

                PushJson aJson = aps.getJson("aps");
                PushDialogEvent dialogEvent = new PushDialogEvent();
                Gson gson = new GsonBuilder().create();
                Type typeList = new TypeToken<List<PushDialogButtonModel>>() {
                }.getType();
                dialogEvent.setButtons(gson.fromJson(aJson.getString("bts"), typeList));
                dialogEvent.setTitle(aJson.getString("t"));
                dialogEvent.setContent(aJson.getString("c"));
                dialogEvent.setTimestamp(aps.getLong("d"));
                dialogEvent.setBehaviour(gson.fromJson(aJson.getString("det"), PushBehaviourModel.class));

                dialogEvent.setWhen(nowMillis());

                dialogEvent.setType(type);
                dialogEvent.setPushType(pushType);
                AppEventBus.post(dialogEvent);
                break;
            default:
                break;
        }
    }

    private static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns a new object on every call rather than a shared one; since the only field is static,
     * separate instances behave the same.
     */
    public static UplivePushListener getInstance() {
        return new UplivePushListener();
    }

    /**
     * Runs after the batch user fetch succeeds. It re-reads the sender from the local UserInfo
     * table rather than using the response, so the outcome depends on that row existing by now; if
     * it does not, the push falls back to showUnknownPush. Otherwise the isNotified path opens
     * ChatActivity with the UserInfo, and the other path calls showUserPush, which re-applies the
     * global gate with the original now.
     */
    private void onUserInfoLoaded(Context context, IMPushModel imPushModel, boolean isNotified, String reqId, PP_PUSH_TYPE finalPushType, long now, PushJson alertJson, UserInfoResponse getProfileCoreInfoResponse) {
        UserInfo userInfo1 = (UserInfo) DaoManager.with(context).getUserInfoDao().queryBuilder()
                .where(UserInfoDao.Properties.Uid.eq(imPushModel.s)).limit(1).unique();
        if (userInfo1 != null) {
            Logger.log("dealIMPush userInfo1 response " + userInfo1);
            if (isNotified) {
                Intent intent = new Intent(context, ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("KEY_USER_INFO", userInfo1);
                intent.putExtras(bundle);
                intent.putExtra("t", 601);
                if (!TextUtils.isEmpty(reqId)) {
                    intent.putExtra("reqId", reqId);
                }
                intent.putExtra("Push_Chi", finalPushType.toString());
                startIntentActivity(context, intent);
            } else {
                showUserPush(context, imPushModel, userInfo1, finalPushType, now, reqId);
            }
        } else {
            showUnknownPush(context, alertJson, isNotified);
        }
    }

    /**
     * A failed user lookup degrades to the unknown-push path, so isNotified still opens the app.
     */
    private void onUserInfoError(Context context, PushJson alertJson, boolean isNotified, Object error) {
        Logger.log("push.dealImPush.getProfileCoreInfo.onErrorResponse=" + error);
        showUnknownPush(context, alertJson, isNotified);
    }

    /**
     * Runs after the group fetch; only the first element of the list is used. Before that group
     * replaces the stored row, the locally stored status is copied onto it so insertOrReplace
     * keeps it. An empty list degrades to the unknown-push path.
     */
    private void onGroupInfoLoaded(Context context, PushJson alertJson, boolean isNotified, final PP_PUSH_TYPE finalPushType, String reqId, final IMPushModel imPushModel, long now, List groupInfoList) {
        if (ListUtils.isEmpty(groupInfoList)) {
            showUnknownPush(context, alertJson, isNotified);
        } else {
            AbstractDao groupInfoDao = DaoManager.get().getGroupInfoDao();
            GroupInfo defaultGroupInfo = (GroupInfo) groupInfoDao.load(((GroupInfo) groupInfoList.get(0)).getGid());
            if (defaultGroupInfo != null) {
                ((GroupInfo) groupInfoList.get(0)).setStatus(defaultGroupInfo.getStatus());
            }

            groupInfoDao.insertOrReplace(groupInfoList.get(0));
            GroupInfo groupInfo = (GroupInfo) groupInfoList.get(0);
            if (isNotified) {
                Logger.d(logTag, "dealIMPush,groupDaoImpl info = " + groupInfo);
                Intent intent = new Intent(context, ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("KEY_GROUP_INFO", groupInfo);
                bundle.putLong("KEY_GROUP_ID", groupInfo.getGid());
                intent.putExtras(bundle);
                intent.putExtra("t", 601);
                intent.putExtra("Push_Chi", finalPushType.toString());
                if (!TextUtils.isEmpty(reqId)) {
                    intent.putExtra("reqId", reqId);
                }

                // The start is posted to the UI thread of the current activity, which must be
                // non-null here or this call throws.
                AppState.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runStartActivity(context, intent);
                    }
                });


            } else {
                showGroupPush(context, imPushModel, (GroupInfo) groupInfoList.get(0), finalPushType, now, reqId);
            }
        }
    }

    private void onGroupInfoError(Context context, PushJson alertJson, boolean isNotified, Object error) {
        Logger.log("push.dealImPush.getGroupInfo.onErrorResponse=" + error);
        showUnknownPush(context, alertJson, isNotified);
    }

    /**
     * Wrapper that lets the Runnable above reach the instance method startIntentActivity.
     */
    private void runStartActivity(Context context, Intent intent) {

        startIntentActivity(context, intent);
    }

    /**
     * Fallback for pushes that cannot be resolved. In the foreground it stays silent while the
     * notification center or a live show is on top. Otherwise isNotified opens the splash screen
     * through a launcher Intent, and the non-notified case only logs, showing no notification.
     */
    private void showUnknownPush(Context context, PushJson alertJson, boolean isNotified) {
        if (!ListUtils.isBackground(context) && AppState.activityStack.size() > 0) {
            List<BaseUpActivity> activities = AppState.activityStack;
            BaseUpActivity baseActivity = activities.get(activities.size() - 1);
            if (baseActivity != null) {
                if (NotificationCenterFragment.isActiveOnScreen()) {
                    //停留在消息中心界面不进行显示
                    Logger.log("dealIMPush 未知的类型,当前显示消息中心，不处理 " + alertJson);
                    return;

                }
                if (baseActivity instanceof LiveShowActivity) {
                    Logger.log("dealIMPush 未知的类型,当前正在直播，不处理 " + alertJson);
                    return;
                }
            }
        }

        if (isNotified) {
            Logger.log("dealIMPush 未知的类型,点击打开app " + alertJson);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(context.getPackageName(), SplashActivity.class.getName()));
            startIntentActivity(context, intent);
        } else {
            Logger.log("dealIMPush 未知的类型,不处理notification显示 " + alertJson);
        }
    }

    /**
     * Generic push with an optional "jump" object, handled only when the alert has "body"; any
     * error is logged and the push dropped. jump.jt picks the target: 1 profile by "uid", 2 live
     * room by "hostId" and "roomId", 3 web view by "url", 4 feed details by "dynamicId", 101–108
     * MainActivity with jt as "push_jump_main_position". Any other jt or a missing field falls
     * back to SplashActivity.
     */
    private void handleCommonPush(final Context context, final PP_PUSH_TYPE pushType, final PushJson alertJson, String reqId) {
        try {
            if (alertJson.has("body")) {
                //显示
                PushNotification pushNotification = new PushNotification();

                alertJson.getString("s");
                alertJson.getString("d");
                String title = alertJson.getString("title");
                String content = alertJson.getString("body");
                String img = alertJson.getString("img");
                pushNotification.title = title;
                pushNotification.content = content;
                // Type 500 makes displayPush take its 500/510 styling branch for every common
                // push.
                pushNotification.type = 500;
                pushNotification.imageUrl = img;
                Intent pushIntent = null;
                if (alertJson.has("jump")) {
                    //存在跳转逻辑
                    PushJson jumpObj = alertJson.getJson("jump");
                    if (jumpObj.has("jt")) {
                        int jt = jumpObj.getInt("jt");
                        // tplObj is dereferenced only after tplFlag is checked, so a missing "tpl"
                        // leads to the format-error log and the splash fallback.
                        boolean tplFlag = jumpObj.has("tpl");
                        PushJson tplObj = jumpObj.getJson("tpl");
                        Logger.log("tpl format=" + String.valueOf(tplObj));

                        if (jt == 1) {
                            if (tplFlag && tplObj.has("uid")) {
                                long uid = tplObj.getLong("uid");
                                pushIntent = new Intent(context, ProfileActivity.class);
                                pushIntent.putExtra("uid", uid);
                            } else {
                                Logger.log("profile  format error");
                            }
                        } else if (jt == 2) {
                            if (tplFlag && tplObj.has("roomId") && tplObj.has("hostId")) {
                                LiveListModel liveListModel = new LiveListModel();
                                liveListModel.setUid(tplObj.getLong("hostId"));
                                liveListModel.setRoomId(tplObj.getLong("roomId"));
                                pushIntent = new Intent(context, LiveWatchActivity.class);
                                pushIntent.putExtra("roominfo", liveListModel);
                            } else {
                                Logger.log("liveroom  format error");
                            }
                        } else if (jt == 3) {
                            if (tplFlag && tplObj.has("url")) {
                                pushIntent = new Intent(context, ComWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                WebViewModel webViewModelTemp = new WebViewModel();
                                webViewModelTemp.setUrl(ListUtils.buildWebUrl(context, tplObj.getString("url"), webViewModelTemp));
                                bundle.putParcelable("webView", webViewModelTemp);
                                pushIntent.putExtras(bundle);
                            } else {
                                Logger.log("webview  format error");
                            }
                        } else if (jt == 4) {
                            if (tplFlag && tplObj.has("dynamicId")) {
                                // dynamicId arrives as a string and is parsed to long; a
                                // non-numeric value throws and the outer catch drops the whole
                                // push. Both rid and dynamicId get this value, and the image is
                                // used at its original size.
                                long dynamicId = Long.parseLong(tplObj.getString("dynamicId"));
                                Logger.log("tpl dynamicId=" + tplObj.getString("dynamicId"));

                                FeedInfoModel feedInfoModel = new FeedInfoModel();
                                feedInfoModel.setRid(dynamicId);
                                feedInfoModel.setDynamicId(dynamicId);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("feedinfo", feedInfoModel);
                                pushIntent = new Intent(context, FeedDetailsActivity.class);
                                pushIntent.putExtras(bundle);
                                pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                pushNotification.resizeImage = false;
                            } else {
                                Logger.log("dynamic  format error");
                            }
                        } else if (jt == 101
                                || jt == 102
                                || jt == 103
                                || jt == 104
                                || jt == 105
                                || jt == 106
                                || jt == 107
                                || jt == 108
                                ) {
                            pushIntent = new Intent(context, MainActivity.class);

                            pushIntent.putExtra("push_jump_main_position", jt);

                        } else {
                            Logger.log("未定义的jt类型,统一跳到splashactivity");
                        }
                    } else {
                        Logger.log("jt has null,统一跳到splashactivity");
                    }
                }
                if (pushIntent == null) {
                    pushIntent = new Intent(context, SplashActivity.class);
                }
                pushIntent.putExtra("Push_Chi", pushType.toString());   //推送类型
                if (!TextUtils.isEmpty(reqId)) {
                    pushIntent.putExtra("reqId", reqId);
                }
                // SINGLE_TOP stops a second instance being created when the target is already at
                // the top of its task.
                pushIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // From IntentTransferActivity the target opens directly; otherwise preparePush
                // runs with scan false, so the startup gate is skipped and the current time is
                // used as sentTime.
                if (context instanceof IntentTransferActivity) {
                    context.startActivity(pushIntent);
                } else {
                    pushNotification.intent = pushIntent;
                    preparePush(context, pushNotification, pushType, System.currentTimeMillis(), reqId, false);
                }

            }
        } catch (Exception e) {
            Logger.log("processCommonDefaultPush error=" + e.toString());
        }
    }

    @Override
    public void onBindPushToken(Context context, PP_PUSH_TYPE pushType, String message) {
        Logger.d(logTag, "onBind.pushToken=" + message + " pushType= " + pushType);
        SharedPreferences pushPreferences = UserPrefs.getNamedPrefs("push");

        pushPreferences.edit().putInt("type", pushType.getValue()).putString("token", message).apply();
        uploadPushToken(context);
    }

    @Override
    public void onReceiveMessage(Context context, PP_PUSH_TYPE pushType, String pushMessage, boolean isNotified, long now) {
        Context originContext = context;
        // When isAvoidAll is set, an Activity context is finished and the push is ignored.
        if (UserPrefs.isAvoidAll()) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        }
        // The current activity, when present, replaces the incoming context for all later starts
        // and resource lookups; originContext is kept only for the log line.
        Context currentActivity = AppState.getCurrentActivity();
        if (currentActivity != null) {
            context = currentActivity;
        }

        Logger.d(logTag, "pushType= " + pushType + " onReceiveMessage.pushmessage=" + pushMessage + " isNotified = " + isNotified + " originContext=" + originContext + " context=" + context);

        // In debug mode each raw payload is appended to "uplive/push.txt" under the storage path
        // with a timestamp prefix; write failures are printed and ignored.
        if (AccountModeChecker.isDebugMode()) {
            try {
                FileSizeUtil.appendText(ListUtils.getStoragePath(context) + "/uplive/push.txt", ListUtils.getTimestampPrefix() + pushMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Because FCM is excluded from this condition, an FCM push passes here even when pushes
        // are disabled in UserPrefs; some later display paths call isPushAllowed again. Notified
        // pushes skip this gate too.
        if (!isNotified && !isPushAllowed(pushType, now) && pushType != PP_PUSH_TYPE.FCM) {
            Logger.d(logTag, "app启动10秒内不显示推送");
            return;
        }

        if (TextUtils.isEmpty(pushMessage)) {
            return;
        }
        PushJson jSONObject = new PushJson(pushMessage);

        //华为透传结构
        if (jSONObject.hasValue("hmsData")) {
            // Only the "hmsData" object is kept; the rest of the outer JSON is discarded.
            jSONObject = jSONObject.getJson("hmsData");
        }

        if (!jSONObject.has("aps")) {
            return;
        }
        final PushJson apsJson = jSONObject.getJson("aps");
        if (apsJson == null) {
            return;
        }
        // "p" sits on the aps level next to "alert" and is passed on only to handleBackgroundPush.
        String p = apsJson.has("p") ? apsJson.getString("p") : null;

        PushJson aps = apsJson.getJson("alert");
        if (aps == null) {
            return;
        }

        final String reqId;
        // The reqId is reported as received as soon as it is seen, before any filtering below, so
        // pushes dropped later are still reported.
        if (aps.has("reqId")) {
            reqId = aps.getString("reqId");
            ClientReporter.INSTANCE.savePushReceive(reqId);
        } else {
            reqId = "";
        }

        // An "at" of 1 triggers a profile refresh for the current user; account state and flags
        // are updated only for a success reply about the same user id. This runs alongside the
        // type dispatch below, and any exception is just logged.
        if (aps.has("at")) {
            try {
                int at = aps.getInt("at");
                if (at == 1) {

                    ProfileGet.Request request = ProfileGet.Request.newBuilder().setVuid(UserPrefs.getUserId()).build();
                    ProfileNetApi profileApi = new ProfileNetApi(context);
                    profileApi.getProfile(request,
                            new NetworkCallbacks.SuccessCallback<ProfileModel>() {
                                @Override
                                public void onSuccess(ProfileModel response) {
                                    if (response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                                        if (response.getUidLong() == UserPrefs.getUserId() && response.getModel() != null) {
                                            UserPrefs.setAccountState(response.getModel().getAccountState());
                                            UserPrefs.setAccountFlags(response.getModel().getAccountFlags());

                                        }
                                    }
                                }
                            }
                            , null);

                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }

        // A push without "t" ends here after the optional profile refresh.
        if (aps.has("t")) {
            int type = aps.getInt("t");

            // settingsModel stays null if the stored profile cannot be read; the per-type setting
            // checks below then do not apply.
            ProfileSettingsModel settingsModel = null;
            try {
                settingsModel = UserPrefs.getProfileModel().getProfileSettingsModel();
            } catch (Exception ex) {
                Logger.e(ex);
            }

            switch (type) {
                // Type 0 is handled here only when "gt" is present: gt 28 opens CheckinActivity or
                // shows a notification for it, and any other gt is dropped. Type 0 without "gt"
                // breaks out to the background/foreground dispatch below.
                case 0:
                    if (aps.has("gt")) {
                        if (aps.getInt("gt") == 28) {
                            Intent intent = createReqIntent(reqId, context, CheckinActivity.class);

                            intent.putExtra("Push_Chi", pushType.toString());   //推送类型
                            intent.putExtra("t", type); //透传数字
                            if (isNotified) {
                                startIntentActivity(context, intent);
                            } else {
                                final PushNotification pushNotification = new PushNotification();
                                pushNotification.content = aps.getString("body");
                                pushNotification.title = TextUtils.isEmpty(aps.getString("title")) ? context.getString(R.string.app_name) : aps.getString("title");
                                final Context appContext = context;
                                pushNotification.when = nowMillis();
                                pushNotification.intent = intent;
                                final String img = aps.has("img") ? aps.getString("img") : null;

                                // Same download-then-send pattern as handleBackgroundPush, except
                                // imageUrl is not set, so preparePush does not fetch the image a
                                // second time.
                                if (TextUtils.isEmpty(img)) {
                                    sendPushWithType(appContext, pushNotification, pushType, now, reqId);
                                } else {
                                    BitmapLoader.load(appContext, img, new BitmapLoader.Callback() {
                                        @Override
                                        public void onSuccess(Bitmap bitmap) {
                                            //下载头像成功
                                            pushNotification.largeIcon = BitmapUtils.scaleBitmap(bitmap, 1.0f);
                                            sendPushWithType(appContext, pushNotification, pushType, now, reqId);

                                        }

                                        @Override
                                        public void onFailure() {
                                            sendPushWithType(appContext, pushNotification, pushType, now, reqId);
                                        }
                                    });

                                }
                            }
                        }
                        return;
                    }
                    break;
                case 500:
                case 510:
                case 513:
                    // Every 500/510/513 push is tracked as "host_push_shown" before the settings
                    // filters, so filtered pushes are tracked as well.
                    Analytics.trackEvent("host_push_shown", pushType.toString(), UserPrefs.getUserIdString());
                    if (settingsModel != null) {
                        try {
                            // Do-not-disturb applies only to non-notified pushes when
                            // getNotSetDND() returns 0: hours 23 through 8 are skipped. Example:
                            // at 23:30 or 08:59 the push is dropped, at 09:00 it is shown. An
                            // exception in these checks is logged and the push proceeds.
                            if (!isNotified && settingsModel.getNotSetDND() == 0) {
                                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                                if (hour >= 23 || hour < 9) {
                                    Logger.d(logTag, "用户设置了免打扰并且在免打扰时间段 跳过");
                                    return;
                                }

                            }
                            // A push setting other than 1 drops non-notified 500/510/513 pushes.
                            if (!isNotified) {
                                if (settingsModel.getPush() != 1) {
                                    Logger.d(logTag, "用户关闭了主播推送开关 跳过");
                                    return;
                                }
                            }

                        } catch (Exception e) {
                            Logger.e(e);
                        }

                    }
                    break;
                case 501:
                    Analytics.trackEvent("op_push_shown", pushType.toString(), UserPrefs.getUserIdString());
                    break;
                case 503:
                    // For 503 the same setting drops the push even when isNotified is true.
                    if (settingsModel != null && settingsModel.getPush() != 1) {
                        return;
                    }
                    break;
                // These types need no pre-filter and go straight to the dispatch below.
                case 502:
                case 505:
                case 506:
                case 507:
                case 508:
                case 509:
                case 514:
                case 540:
                case 541:
                case 550:
                    break;
                // 530 and 531 are handled entirely here: they open the interaction or greeting
                // list, or show a notification that opens it.
                case 530:
                    if (isNotified) {
                        startIntentActivity(context, createReqIntent(reqId, context, InteractionListActivity.class));
                    } else {
                        PushNotification pushNotification = new PushNotification();
                        pushNotification.content = aps.getString("body");
                        pushNotification.intent = createReqIntent(reqId, context, InteractionListActivity.class);
                        sendPushWithType(context, pushNotification, pushType, now, reqId);
                    }
                    return;
                case 531:
                    if (isNotified) {
                        startIntentActivity(context, createReqIntent(reqId, context, GreetingListActivity.class));

                    } else {
                        PushNotification pushNotification = new PushNotification();
                        pushNotification.content = aps.getString("body");
                        pushNotification.intent = createReqIntent(reqId, context, GreetingListActivity.class);
                        sendPushWithType(context, pushNotification, pushType, now, reqId);
                    }
                    return;
                // 532 opens FeedDetailsActivity directly whenever the app is in the foreground,
                // whatever isNotified is; in the background it shows a notification with the image
                // at original size and type 532, so displayPush applies the dynamic style.
                case 532: {
                    long dynamicId = aps.getLong("dynamicId");
                    FeedInfoModel feedInfoModel = new FeedInfoModel();
                    feedInfoModel.setRid(dynamicId);
                    feedInfoModel.setDynamicId(dynamicId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("feedinfo", feedInfoModel);
                    Intent intent = createReqIntent(reqId, context, FeedDetailsActivity.class);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (!ListUtils.isBackground(context)) {
                        startIntentActivity(context, intent);
                    } else {
                        Logger.log("动态信息," + aps.toString());
                        PushNotification pushNotification = new PushNotification();
                        pushNotification.content = aps.getString("body");
                        pushNotification.imageUrl = aps.getString("img");
                        pushNotification.intent = intent;
                        pushNotification.resizeImage = false;
                        pushNotification.type = 532;
                        sendPushWithType(context, pushNotification, pushType, now, reqId);
                    }
                    return;
                }
                // IM pushes use their own pipeline, which applies its own guest-mode and on-screen
                // suppression checks.
                case 600:
                case 601:
                case 602:
                case 603:
                    handleIMPush(context, aps, pushType, isNotified, now, reqId);
                    return;
                default:
                    // Any type not listed above is treated as a common push, and only while common
                    // push is enabled in UserPrefs.
                    if (UserPrefs.isCommonPushEnabled()) {
                        handleCommonPush(context, pushType, aps, reqId);
                    }
                    return;
            }

            // Types that broke out of the switch reach here. A notified push always takes the
            // background handler, which builds and starts the Intent; otherwise the app's
            // background state picks between a notification and a foreground event. Exceptions
            // from either handler are logged and dropped.
            try {
                if (isNotified) {

                    handleBackgroundPush(context, pushType, aps, type, p, reqId, true, now);

                } else {
                    boolean isRunningBackground = ListUtils.isBackground(context);
                    Logger.d(logTag, isRunningBackground ? "应用在后台" : "应用在前台");

                    if (isRunningBackground) {
                        handleBackgroundPush(context, pushType, aps, type, p, reqId, isNotified, now);
                    } else {
                        handleForegroundPush(context, aps, type, reqId, pushType, now);
                    }
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }

    }


    /**
     * Overload that stamps the push with the current time as now.
     */
    public void onMessageReceived(
            Context context,
            PP_PUSH_TYPE pushType,
            String content, boolean isNotify) {
        onReceiveMessage(context, pushType, content, isNotify, System.currentTimeMillis());
    }


    /**
     * Small icon resource shared by every notification builder in this class.
     */
    private static int getSmallIconRes() {
        return R.mipmap.ic_launcher_small;
    }

}
