/*
 * Records analytics events as protobuf EventInfo messages, stamps each with shared identity
 * fields, encrypts it and stores it as a ClientReportModel row through a lazily obtained greenDAO
 * ClientReportModelDao. Most report* methods store an event and then send it at once through
 * ClientReportDao, while every save* method only stores it. Calling reportEvents with neither a
 * builder nor a list instead reads up to 50 stored rows, refreshes their identity fields, sends
 * them and resets ReportConfig.duration from the stored row count. Login errors are gathered in a
 * separate static request builder. All state is static and shared through INSTANCE, and the event
 * ids are static fields whose setters change what later calls record.
 */
package com.ixdevex.uplive.main.upload;

import android.text.TextUtils;

import com.ixdevex.uplive.gd.ClientReportModelDao;
import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.model.db.ClientReportModel;
import com.ixdevex.uplive.model.json.RechargeConfigModel;
import com.ixdevex.uplive.proto.ReportAppEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.ClientReportDao;
import unnamed.ClientReportDaoImpl;
import unnamed.DaoManager;
import unnamed.DeviceUtils2;
import unnamed.Encryptor;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.OrderInfo;
import unnamed.ReportConfig;
import unnamed.UserPrefs;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Singleton with a private constructor. Every field is static, so INSTANCE is only a handle, and
 * the access$ helpers below ignore their reporter argument.
 */
public final class ClientReporter {
    public static final String ACTION_PERSON_EDIT = "action_person_edit";
    public static final String ACTION_FIRST_LOCAL_PUSH = "action_first_local_push";
    public static final String ACTION_FIRST_LOCAL_PUSH_SHOW = "action_first_local_push_show";
    /**
     * Pending batch of login_error events built by reportLoginError. While it is non-null, new
     * login errors are appended to it instead of starting another worker thread.
     */
    private static ReportAppEvent.Request.Builder loginErrorBuilder;
    /**
     * Sender created from AppState.context on the first sendRequest and reused after that.
     */
    private static ClientReportDao dao;
    /**
     * greenDAO access to the stored rows. It stays null while DaoManager or its session is
     * unavailable, so saveToLocal and the flush branch of reportEvents try to obtain it again on
     * each call.
     */
    private static ClientReportModelDao reportModelDao;
    /**
     * Recharge entry point read by saveRechargeSuccess: RIGHT_ICON becomes source 1, LIST_ITEM
     * source 2, and null gives 0.
     */
    private static RechargeRewardsFrom rechargeRewardsFrom;
    private static String rechargeSource = "";
    public static final ClientReporter INSTANCE = new ClientReporter();
    private static String TAG = "UpClientReporter";
    /**
     * Event ids written into EventInfo.eventId. None is final, so each setter below replaces the
     * id used by every later call that reads that field.
     */
    private static String payFirstRecharge = "action_payfrom_shouchong";
    private static String payProfile = "action_payfrom_myucoin";
    private static String payMember = "action_payfrom_member";
    private static String payGift = "action_payfrom_commongift";
    private static String payGuard = "action_payfrom_guard";
    private static String payGuardHome = "action_payfrom_homepageguard";
    private static String payRedPacket = "action_payfrom_redpacket";
    private static String payH5 = "action_payfrom_h5Recharge";
    private static String payDanMu = "action_payfrom_bulletscreen";
    private static String payBroadcast = "action_payfrom_broadcast";
    private static String payLuckyGift = "action_payfrom_luckygift";
    private static String payFansGroup = "action_payfrom_loveteam";
    private static String payGiftIM = "action_payfrom_messagegift";
    private static String payDailyRecharge = "action_payfrom_dailyrecharge";
    private static String liveEnter = "action_live_enter";
    private static String hotEnter = "action_hot_enter";
    private static String tabSocial = "action_tab_social";
    private static String tabGame = "action_tab_game";
    private static String tabFind = "action_tab_find";
    private static String tabPk = "action_tab_pk";
    private static String tabNearby = "action_tab_nearby";
    private static String tabFamily = "action_tab_family";
    private static String tabVideo = "action_tab_video";
    private static String iconRank = "action_tab_list";
    private static String iconSearch = "action_tab_search";
    private static String iconMessage = "action_tab_message";
    private static String hotFilterContry = "action_screen_nation";
    private static String bottomMain = "action_bottomtab_home";
    private static String bottomSocial = "action_bottomtab_social";
    private static String liveStart = "action_live_start";
    private static String bottomFollow = "action_bottomtab_follow";
    private static String bottomOwn = "action_bottomtab_myself";
    private static String bottomExplore = "action_bottomtab_explore";
    private static String bottomMessage = "action_bottomtab_message";
    private static String appForeground = "app_foreground";
    private static String appBackground = "app_background";
    private static String roomReward = "action_icon_reward";
    private static String roomRewardComplete = "action_popup_complete";
    private static String roomRewardRecharge = "action_popup_recharge";
    private static String roomRewardReceive = "action_popup_receive";
    private static String actionPopupDayreceive = "action_popup_dayreceive";
    private static String actionRechargeSuccess = "action_recharge_success_new";
    private static String actionSeeClear = "action_see_clear";
    private static String actionSeeClearAgain = "action_see_clear_again";
    private static String actionMvpReceive = "action_mvp_receive";
    private static String actionMvpRecharge = "action_mvp_recharge";
    private static String actionRechargeList = "action_recharge_list";
    private static String actionPersonAvatar = "action_person_avatar";
    private static String actionEditAvatar = "action_edit_avatar";
    private static String actionAvatarSuccess = "action_edit_return";
    private static String actionPrivacyLogout = "action_privacy_logout";
    private static String mvpDetailsSee = "action_mvp_details_see";
    private static String actionWhoSee = "action_who_see";
    private static String whoSeeUnlook = "action_who_see_unlook";
    private static String languageSelectShow = "language_select_show";
    private static String languageSelectConfirm = "language_select_confirm";
    private static String languageSelectDialog = "language_select_dialog";
    private static String languageSelectDialogClick = "language_select_dialog_click";
    private static String languageSelectClear = "language_select_clear";
    private static String profileClickOnmic = "action_profile_click_onmic";
    private static String socialClickOnmic = "action_social_click_onmic";
    private static String chatClickOnmic = "action_chat_click_onmic";
    private static String balloonEnterClick = "action_balloon_icon";
    private static String balloonEnterClose = "action_balloon_chatroom_button_close";
    private static String balloonPokeTimes = "action_balloon_button";
    private static String wallpaperEnterClick = "action_background_clickcount";
    private static String wallpaperPreview = "action_background_peview";
    private static String wallpaperUse = "action_background_use";
    private static String wallpaperBuy = "action_background_buy";
    private static String wallpaperPay = "action_background_buy_pay";
    private static String wallpaperBuySuccess = "action_background_buy_pay_sccess";
    private static String actionPermissionPhonePop = "action_permission_phone_pop";
    private static String actionPermissionPhoneRequestResult = "action_permission_phone_request_result";
    private static String actionPermissionStoragePop = "action_permission_storage_pop";
    private static String actionPermissionStorageRequestResult = "action_permission_storage_request_result";
    private static String hostGiftIconClick = "host_gift_icon_click";
    private static String hostGiftSend = "host_gift_send";
    private static String hostGiftSendAllMic = "host_gift_send_all_mic";

    private ClientReporter() {}

    /**
     * Creates the sender on first use, then returns without sending when the request has no
     * events, as after a flush that found no stored rows or a list call with an empty list. The
     * models handed to ReportDeleteCallback are the ones gathered for this request by
     * reportEvents.
     */
    private final void sendRequest(ReportAppEvent.Request request, List<ClientReportModel> list) {
        if (dao == null) {
            dao = new ClientReportDaoImpl(AppState.context);
        }
        if (request.getEventInfosCount() == 0) {
            return;
        }
        Logger.d(TAG, "report request " + request);
        ClientReportDao currentDao = dao;
        if (currentDao != null) {
            currentDao.report(request, new ReportDeleteCallback<>(list));
        }
    }

    // Default-argument bridge: a set bit in mask means that argument falls back to null.
    public static void reportEvents$default(ClientReporter reporter, ReportAppEvent.EventInfo.Builder builder, List list, int mask, Object unused) {
        // Callers in this class pass mask 2, which drops the list and keeps the builder, so they
        // take the single-event branch of reportEvents. Mask 3 nulls both arguments and so
        // triggers the flush of stored rows.
        reporter.reportEvents((mask & 1) != 0 ? null : builder, (mask & 2) != 0 ? null : list);
    }

    /**
     * Only bit 2 is checked here, and the request argument is always passed through.
     */
    public static void sendRequest$default(ClientReporter reporter, ReportAppEvent.Request request, List list, int mask, Object unused) {
        reporter.sendRequest(request, (mask & 2) != 0 ? null : list);
    }

    /**
     * Stamps identity and timing onto an event before it is encrypted. Adjust id (empty string
     * when null), channel, device id, smd and uid are set, and an event_time value plus oaid, vaid
     * and aaid values (each only when non-empty) are appended. Because addValues appends, calling
     * this twice on one builder would leave two event_time entries; every caller in this class
     * calls it once per builder.
     */
    private final void fillCommonInfo(ReportAppEvent.EventInfo.Builder builder, long eventTime) {
        String adjustId = AppState.adjustId;
        builder.setAdjustID(adjustId == null ? "" : adjustId);
        builder.setChannel(AppState.channel);
        try {
            // A failing device id lookup is logged and leaves the field unset, so the event is
            // still built and stored.
            builder.setDeviceId(DeviceUtils2.getDeviceId2(AppState.context));
        } catch (Exception e) {
            Logger.logException(e);
        }
        builder.setSmd(AppState.getSmd());
        builder.setUid(UserPrefs.getUserId());
        // Callers that build a ClientReportModel pass the same millisecond value they put in
        // model.eventTime, so the stored row and the encoded event carry one timestamp.
        builder.addValues(ReportAppEvent.EventValue.newBuilder().setKey("event_time").setValue(String.valueOf(eventTime))
                .build());
        if (!TextUtils.isEmpty(AppState.oaid)) {
            builder.addValues(ReportAppEvent.EventValue.newBuilder().setKey("oaid").setValue(AppState.oaid).build());
        }
        if (!TextUtils.isEmpty(AppState.vaid)) {
            builder.addValues(ReportAppEvent.EventValue.newBuilder().setKey("vaid").setValue(AppState.vaid).build());
        }
        if (!TextUtils.isEmpty(AppState.aaid)) {
            builder.addValues(ReportAppEvent.EventValue.newBuilder().setKey("aaid").setValue(AppState.aaid).build());
        }
    }

    /**
     * Static-field accessors; the reporter argument is not used by any of the four.
     */
    public static final ClientReportModelDao access$getReportModelDao$p(ClientReporter reporter) {
        return reportModelDao;
    }

    public static final String access$getTAG$p(ClientReporter reporter) {
        return TAG;
    }

    public static final void access$setReportModelDao$p(ClientReporter reporter, ClientReportModelDao value) {
        ClientReporter.reportModelDao = value;
    }

    public static final void access$setTAG$p(ClientReporter reporter, String value) {
        ClientReporter.TAG = value;
    }

    public final String getBottomFollow() {
        return bottomFollow;
    }

    public final String getWallpaperBuySuccess() {
        return wallpaperBuySuccess;
    }

    public final void setActionRechargeList(String value) {
        actionRechargeList = value;
    }

    public final void setRoomRewardReceive(String value) {
        roomRewardReceive = value;
    }

    public final String getBottomMain() {
        return bottomMain;
    }

    public final String getWallpaperEnterClick() {
        return wallpaperEnterClick;
    }

    public final void setActionRechargeSuccess(String value) {
        actionRechargeSuccess = value;
    }

    public final void setRoomRewardRecharge(String value) {
        roomRewardRecharge = value;
    }

    public final String getBottomMessage() {
        return bottomMessage;
    }

    public final String getWallpaperPay() {
        return wallpaperPay;
    }

    public final void setActionSeeClear(String value) {
        actionSeeClear = value;
    }

    public final void setSocialClickOnmic(String value) {
        ClientReporter.socialClickOnmic = value;
    }

    public final String getBottomOwn() {
        return bottomOwn;
    }

    public final String getWallpaperPreview() {
        return wallpaperPreview;
    }

    public final void setActionSeeClearAgain(String value) {
        actionSeeClearAgain = value;
    }

    public final void setTabFamily(String value) {
        ClientReporter.tabFamily = value;
    }

    public final String getBottomSocial() {
        return bottomSocial;
    }

    public final String getWallpaperUse() {
        return wallpaperUse;
    }

    public final void setActionWhoSee(String value) {
        ClientReporter.actionWhoSee = value;
    }

    public final void setTabFind(String value) {
        ClientReporter.tabFind = value;
    }

    public final String getChatClickOnmic() {
        return chatClickOnmic;
    }

    public final String getWhoSeeUnlook() {
        return whoSeeUnlook;
    }

    public final void setAppBackground(String value) {
        appBackground = value;
    }

    public final void setTabGame(String value) {
        ClientReporter.tabGame = value;
    }

    public final String getHostGiftIconClick() {
        return hostGiftIconClick;
    }

    /**
     * Picks one of three modes by which argument is non-null, with builder taking precedence over
     * list. A single builder, or each builder in the list, is stamped, encrypted, stored and added
     * to the request; with both null, stored rows are read back and resent. The request and the
     * gathered models then go to sendRequest. An exception in the first two branches is logged and
     * nothing is sent. The flush branch catches its own exceptions, so the request built up to the
     * failure is still sent.
     */
    public final void reportEvents(ReportAppEvent.EventInfo.Builder builder,
            List<ReportAppEvent.EventInfo.Builder> list) {
        try {
            ReportAppEvent.Request.Builder requestBuilder = ReportAppEvent.Request.newBuilder();
            ArrayList<ClientReportModel> records = new ArrayList<>();
            if (builder != null) {
                // One timestamp serves both event_time and model.eventTime.
                long currentTimeMillis = System.currentTimeMillis();
                fillCommonInfo(builder, currentTimeMillis);
                Logger.d(TAG, "save request start " + builder);
                ClientReportModel model = new ClientReportModel();
                model.reportData = Encryptor.INSTANCE.encrypt(builder.build().toByteString());
                model.eventTime = currentTimeMillis;
                records.add(model);
                // The row is inserted before any send is attempted, so the event is already in the
                // database when sendRequest runs.
                saveToLocal(model);
                // The builder has not changed since the previous build(), so the stored bytes and
                // the sent message hold the same event.
                requestBuilder.addEventInfos(builder.build());
            } else if (list != null) {
                // Each item gets its own timestamp, so events from one list can differ by a few
                // milliseconds.
                for (ReportAppEvent.EventInfo.Builder item : list) {
                    long currentTimeMillis = System.currentTimeMillis();
                    ClientReporter reporter = INSTANCE;
                    reporter.fillCommonInfo(item, currentTimeMillis);
                    Logger.d(TAG, "report request " + item);
                    ClientReportModel model = new ClientReportModel();
                    model.reportData = Encryptor.INSTANCE.encrypt(item.build().toByteString());
                    model.eventTime = currentTimeMillis;
                    records.add(model);
                    reporter.saveToLocal(model);
                    requestBuilder.addEventInfos(item.build());
                }
            } else {
                // Flush branch: rows stored by earlier save or report calls are read back and
                // sent.
                try {
                    Logger.d(TAG, "report local data");
                    // Obtains the DAO the same way saveToLocal does; if that fails, the count is 0
                    // and no rows are read.
                    ClientReportModelDao localDao = ClientReporter.reportModelDao;
                    List<ClientReportModel> localRecords = null;
                    if (localDao == null) {
                        DaoManager dbManager = DaoManager.getInstance(AppState.context);
                        DaoSession session;
                        ClientReportModelDao clientReportModelDao;
                        if (dbManager != null && (session = dbManager.getDaoSession()) != null) {
                            clientReportModelDao = session.getClientReportModelDao();
                        } else {
                            clientReportModelDao = null;
                        }
                        ClientReporter.reportModelDao = clientReportModelDao;
                    }
                    try {
                        // Count of all stored rows, or 0 when the DAO is unavailable.
                        ClientReportModelDao countDao = ClientReporter.reportModelDao;
                        long count;
                        if (countDao != null) {
                            count = countDao.count();
                        } else {
                            count = 0L;
                        }
                        // The more events are waiting locally, the shorter the upload interval.
                        if (count > 500) {
                            // Worked thresholds: 501 rows gives 20000 ms, 101 to 500 rows give
                            // 30000 ms, and 100 or fewer (0 included) give 60000 ms.
                            // ReportConfig.duration is a shared static that each flush rewrites
                            // when counting succeeds.
                            ReportConfig.duration = 20000L;
                        } else if (count > 100) {
                            ReportConfig.duration = 30000L;
                        } else {
                            ReportConfig.duration = 60000L;
                        }
                        Logger.d(TAG, "leftCount " + count + " DURATION " + ReportConfig.duration);
                    } catch (Exception e) {
                        // A count failure is logged and keeps the previous duration, without
                        // stopping the flush.
                        Logger.logException(e);
                    }
                    ClientReportModelDao queryDao = ClientReporter.reportModelDao;
                    if (queryDao != null) {
                        QueryBuilder query = queryDao.queryBuilder();
                        if (query != null) {
                            // At most 50 rows per flush. The query has no ordering, so the
                            // database decides which 50 are returned.
                            QueryBuilder limitedQuery = query.limit(50);
                            if (limitedQuery != null) {
                                localRecords = limitedQuery.list();
                            }
                        }
                    }
                    // With no rows, records stays empty and so does the request, and sendRequest
                    // then returns without sending.
                    if (ListUtils.isNotEmpty(localRecords)) {
                        // records was empty before this point, so the loop below sees only the
                        // stored rows.
                        records.addAll(localRecords);
                        for (ClientReportModel model : records) {
                            // Stored bytes are decrypted and parsed back into an event. Its event
                            // id, values and stored event_time are kept, while the identity fields
                            // below are overwritten with current values. For example, the uid
                            // becomes the user signed in now rather than the one at storage time.
                            ReportAppEvent.EventInfo.Builder info = ReportAppEvent.EventInfo
                                    .parseFrom(Encryptor.INSTANCE.decrypt(model.reportData)).toBuilder();
                            String adjustId = AppState.adjustId;
                            if (adjustId == null) {
                                adjustId = "";
                            }
                            info.setAdjustID(adjustId);
                            info.setChannel(AppState.channel);
                            try {
                                // If the lookup fails here, the device id stored with the event is
                                // kept.
                                info.setDeviceId(DeviceUtils2.getDeviceId2(AppState.context));
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                            info.setSmd(AppState.getSmd());
                            info.setUid(UserPrefs.getUserId());
                            requestBuilder.addEventInfos(info.build());
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
            // The request holds one event in single mode, one per item in list mode, and up to 50
            // in a flush.
            ReportAppEvent.Request request = requestBuilder.build();
            sendRequest(request, records);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void setAppForeground(String value) {
        appForeground = value;
    }

    public final void setTabNearby(String value) {
        ClientReporter.tabNearby = value;
    }

    public final String getHostGiftSend() {
        return hostGiftSend;
    }

    public final void setBalloonEnterClick(String value) {
        ClientReporter.balloonEnterClick = value;
    }

    public final void setTabPk(String value) {
        ClientReporter.tabPk = value;
    }

    public final String getHostGiftSendAllMic() {
        return hostGiftSendAllMic;
    }

    public final void setBalloonEnterClose(String value) {
        ClientReporter.balloonEnterClose = value;
    }

    public final void setTabSocial(String value) {
        ClientReporter.tabSocial = value;
    }

    public final String getHotEnter() {
        return hotEnter;
    }

    public final void setBalloonPokeTimes(String value) {
        ClientReporter.balloonPokeTimes = value;
    }

    public final void setTabVideo(String value) {
        ClientReporter.tabVideo = value;
    }

    public final String getHotFilterContry() {
        return hotFilterContry;
    }

    public final void reportAppStart() {
        // Stores action_start and sends it at once. Mask 2 keeps the builder and drops the list.
        reportEvents$default(this, ReportAppEvent.EventInfo.newBuilder().setEventId("action_start"), null, 2, null);
    }

    public final void setBottomExplore(String value) {
        bottomExplore = value;
    }

    public final void setWallpaperBuy(String value) {
        ClientReporter.wallpaperBuy = value;
    }

    public final String getIconMessage() {
        return iconMessage;
    }

    public final void savePopupDayReceive() {
        // Reads actionPopupDayreceive at call time, so setActionPopupDayreceive changes the stored
        // id. The event is only stored and goes out with a later flush.
        saveEvent(actionPopupDayreceive);
    }

    public final void setBottomFollow(String value) {
        bottomFollow = value;
    }

    public final void setWallpaperBuySuccess(String value) {
        ClientReporter.wallpaperBuySuccess = value;
    }

    public final String getIconRank() {
        return iconRank;
    }

    /**
     * Stores a recharge success event with source, currency, money and orderId values. For
     * example, with rechargeRewardsFrom set to LIST_ITEM the source value is "2". A null currency
     * or a null order info throws when it is read, and that is logged with nothing stored.
     * rechargeRewardsFrom is not cleared here, so the same source is reported for later successes
     * until setRechargeRewardsFrom changes it.
     */
    public final void saveRechargeSuccess(RechargeConfigModel liveDiamondModel) {
        int source = 0;
        try {
            if (rechargeRewardsFrom == RechargeRewardsFrom.RIGHT_ICON) {
                source = 1;
            } else if (rechargeRewardsFrom == RechargeRewardsFrom.LIST_ITEM) {
                source = 2;
            }
            String eventId = actionRechargeSuccess;
            HashMap<String, String> map = new HashMap<>();
            map.put("source", String.valueOf(source));
            map.put("currency", liveDiamondModel.getCurrency().toString());
            map.put("money", String.valueOf(liveDiamondModel.getMoney()));
            OrderInfo info = liveDiamondModel.getInfo();
            map.put("orderId", info.getOrderId());
            // saveEventWithValues drops the event when actionRechargeSuccess has been set to an
            // empty string.
            saveEventValues(eventId, map);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void setBottomMain(String value) {
        bottomMain = value;
    }

    public final void setWallpaperEnterClick(String value) {
        ClientReporter.wallpaperEnterClick = value;
    }

    public final String getIconSearch() {
        return iconSearch;
    }

    public final void reportEditReturn(int count) {
        // The picture count is sent as the number_of_pictures value, so 3 becomes "3". The event
        // is stored and sent at once.
        reportEvents$default(this, ReportAppEvent.EventInfo.newBuilder().setEventId(actionAvatarSuccess)
                .addValues(ReportAppEvent.EventValue.newBuilder().setKey("number_of_pictures")
                .setValue(String.valueOf(count))), null, 2, null);
    }

    public final void setBottomMessage(String value) {
        bottomMessage = value;
    }

    public final void setWallpaperPay(String value) {
        ClientReporter.wallpaperPay = value;
    }

    public final String getLanguageSelectClear() {
        return languageSelectClear;
    }

    public final void saveDialogLocation() {
        // Fixed event id, stored only and sent with a later flush.
        saveEvent("action_dialog_location");
    }

    public final void setBottomOwn(String value) {
        bottomOwn = value;
    }

    public final void setWallpaperPreview(String value) {
        ClientReporter.wallpaperPreview = value;
    }

    public final String getLanguageSelectConfirm() {
        return languageSelectConfirm;
    }

    public final void saveEditAvatar() {
        // Reads actionEditAvatar at call time, so setActionEditAvatar changes what is stored.
        saveEvent(actionEditAvatar);
    }

    public final void setBottomSocial(String value) {
        bottomSocial = value;
    }

    public final void setWallpaperUse(String value) {
        ClientReporter.wallpaperUse = value;
    }

    public final String getLanguageSelectDialog() {
        return languageSelectDialog;
    }

    public final void saveFrom(String from) {
        // The caller's string is stored as the event id unchanged. Unlike saveEventWithValues, an
        // empty id is not rejected.
        saveEvent(from);
    }

    public final void setChatClickOnmic(String value) {
        ClientReporter.chatClickOnmic = value;
    }

    public final void setWhoSeeUnlook(String value) {
        ClientReporter.whoSeeUnlook = value;
    }

    public final String getLanguageSelectDialogClick() {
        return languageSelectDialogClick;
    }

    public final void saveFromWithParam(String from, String param, String paramValue) {
        // Stores the event with one key/value and sends nothing, in contrast to
        // reportEventWithParam.
        saveEventWithParam(from, param, paramValue);
    }

    public final void setHostGiftIconClick(String value) {
        hostGiftIconClick = value;
    }

    public final String getLanguageSelectShow() {
        return languageSelectShow;
    }

    public final void reportLogin(String platform) {
        // The platform string is sent as the login_channel value, and the event is stored and sent
        // at once.
        reportEvents$default(this, ReportAppEvent.EventInfo.newBuilder().setEventId("action_login")
                .addValues(ReportAppEvent.EventValue.newBuilder().setKey("login_channel").setValue(platform).build()),
                null, 2, null);
    }

    public final void setHostGiftSend(String value) {
        hostGiftSend = value;
    }

    public final String getLiveEnter() {
        return liveEnter;
    }

    public final void reportEmailConfirm() {
        reportEvents$default(this, ReportAppEvent.EventInfo.newBuilder().setEventId("action_email_confirm"), null, 2, null);
    }

    public final void setHostGiftSendAllMic(String value) {
        hostGiftSendAllMic = value;
    }

    public final String getLiveStart() {
        return liveStart;
    }

    public final void reportEmailValidate() {
        reportEvents$default(this, ReportAppEvent.EventInfo.newBuilder().setEventId("action_email_validate"), null, 2, null);
    }

    public final void setHotEnter(String value) {
        ClientReporter.hotEnter = value;
    }

    public final ReportAppEvent.Request.Builder getLoginErrorBuilder() {
        // Pending login-error batch, or null when no batch is open.
        return loginErrorBuilder;
    }

    /**
     * Collects login_error events into loginErrorBuilder rather than storing or sending them
     * itself. Each event carries the common identity fields and one value whose key reflects
     * isForbidden. Exceptions are logged and not thrown.
     */
    public final void reportLoginError(boolean isForbidden, String eventValue) {
        try {
            ReportAppEvent.Request.Builder builder = loginErrorBuilder;
            String forbiddenKey = "forbidden";
            if (builder == null) {
                loginErrorBuilder = ReportAppEvent.Request.newBuilder();
                ReportAppEvent.EventInfo.Builder event = ReportAppEvent.EventInfo.newBuilder();
                event.setEventId("login_error");
                // isForbidden true gives the key "forbidden", false gives "token", and eventValue
                // is the value either way.
                event.addValues(ReportAppEvent.EventValue.newBuilder().setKey(!isForbidden ? "token" : forbiddenKey).setValue(eventValue)
                        .build());
                fillCommonInfo(event, System.currentTimeMillis());
                ReportAppEvent.Request.Builder pending = loginErrorBuilder;
                if (pending != null) {
                    pending.addEventInfos(event.build());
                }
                // The worker thread starts only on the first error of a batch. Nothing in this
                // method sends or clears loginErrorBuilder, so later errors keep accumulating
                // until setLoginErrorBuilder replaces it.
                new Thread(ReportFlushTask.INSTANCE).start();
            } else {
                // A batch is already open, so the event is appended and no new thread is started.
                ReportAppEvent.EventInfo.Builder event = ReportAppEvent.EventInfo.newBuilder();
                event.setEventId("login_error");
                event.addValues(ReportAppEvent.EventValue.newBuilder().setKey(!isForbidden ? "token" : forbiddenKey).setValue(eventValue)
                        .build());
                fillCommonInfo(event, System.currentTimeMillis());
                ReportAppEvent.Request.Builder pending = loginErrorBuilder;
                if (pending != null) {
                    pending.addEventInfos(event.build());
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void setHotFilterContry(String value) {
        hotFilterContry = value;
    }

    public final String getMvpDetailsSee() {
        return mvpDetailsSee;
    }

    public final void reportMobileCode() {
        reportEvents$default(this, ReportAppEvent.EventInfo.newBuilder().setEventId("action_mobile_code"), null, 2, null);
    }

    public final void setIconMessage(String value) {
        iconMessage = value;
    }

    public final String getPayBroadcast() {
        return payBroadcast;
    }

    public final void reportMobileConfirm() {
        reportEvents$default(this, ReportAppEvent.EventInfo.newBuilder().setEventId("action_mobile_confirm"), null, 2, null);
    }

    public final void setIconRank(String value) {
        iconRank = value;
    }

    public final String getPayDailyRecharge() {
        return payDailyRecharge;
    }

    public final void reportPageLogin() {
        reportEvents$default(this, ReportAppEvent.EventInfo.newBuilder().setEventId("page_login"), null, 2, null);
    }

    public final void setIconSearch(String value) {
        iconSearch = value;
    }

    public final String getPayDanMu() {
        return payDanMu;
    }

    public final void reportPageRegisterInfo() {
        reportEvents$default(this, ReportAppEvent.EventInfo.newBuilder().setEventId("page_register_info"), null, 2, null);
    }

    public final void setLanguageSelectClear(String value) {
        ClientReporter.languageSelectClear = value;
    }

    public final String getPayFansGroup() {
        return payFansGroup;
    }

    public final void saveRegisterConfirm() {
        saveEvent("action_register_confirm");
    }

    public final void setLanguageSelectConfirm(String value) {
        ClientReporter.languageSelectConfirm = value;
    }

    public final String getPayFirstRecharge() {
        return payFirstRecharge;
    }

    public final void saveRegisterSex() {
        saveEvent("action_register_sex");
    }

    public final void setLanguageSelectDialog(String value) {
        ClientReporter.languageSelectDialog = value;
    }

    public final String getPayGift() {
        return payGift;
    }

    /**
     * The caller's id is used as given; the event is stored and sent at once.
     */
    public final void reportEvent(String eventId) {
        reportEvents$default(this, ReportAppEvent.EventInfo.newBuilder().setEventId(eventId), null, 2, null);
    }

    /** Stores and sends at once, like reportEvent, with one key/value. */
    public final void reportEventWithParam(String eventId, String key, String value) {
        reportEvents$default(this, ReportAppEvent.EventInfo.newBuilder().setEventId(eventId)
                .addValues(ReportAppEvent.EventValue.newBuilder().setKey(key).setValue(value).build()), null, 2, null);
    }

    /** Stores and sends at once, like reportEvent, with each key/value. */
    public final void reportEventValues(String eventId, Map<String, String> values) {
        ReportAppEvent.EventInfo.Builder builder = ReportAppEvent.EventInfo.newBuilder().setEventId(eventId);
        // values must not be null: this loop runs before the try block in reportEvents, so a null
        // map throws to the caller. HashMap iteration order decides the order of the values.
        for (Map.Entry<String, String> value : values.entrySet()) {
            builder.addValues(ReportAppEvent.EventValue.newBuilder().setKey(value.getKey()).setValue(value.getValue()).build());
        }
        reportEvents$default(this, builder, null, 2, null);
    }

    /** The screen that opened the recharge list, kept until another sets it. */
    public final String getRechargeSource() {
        return rechargeSource;
    }

    public final void setRechargeSource(String value) {
        // Only this setter changes rechargeSource; nothing else in this class reads it except its
        // getter.
        ClientReporter.rechargeSource = value;
    }

    public final void setLanguageSelectDialogClick(String value) {
        ClientReporter.languageSelectDialogClick = value;
    }

    public final String getPayGiftIM() {
        return payGiftIM;
    }

    public final void savePageFrom(String from) {
        // Same as saveFrom: the caller's id is stored only, with no empty check.
        saveEvent(from);
    }

    public final void setLanguageSelectShow(String value) {
        ClientReporter.languageSelectShow = value;
    }

    public final String getActionPrivacyLogout() {
        return actionPrivacyLogout;
    }

    public final String getPayGuard() {
        return payGuard;
    }

    public final void savePersonAvatar() {
        // Reads actionPersonAvatar at call time, so setActionPersonAvatar changes what is stored.
        saveEvent(actionPersonAvatar);
    }

    public final void setLiveEnter(String value) {
        ClientReporter.liveEnter = value;
    }

    public final String getActionAvatarSuccess() {
        return actionAvatarSuccess;
    }

    public final String getPayHomepageGuard() {
        return payGuardHome;
    }

    public final void savePrivacyAgree() {
        saveEvent("action_privacy_agree");
    }

    public final void setLiveStart(String value) {
        liveStart = value;
    }

    public final String getActionEditAvatar() {
        return actionEditAvatar;
    }

    public final String getPayH5() {
        return payH5;
    }

    /**
     * Turns permission results into stored events; nothing is sent here. Only three permissions
     * are recorded: location, storage and phone state. For example, names {ACCESS_FINE_LOCATION,
     * CAMERA} with results {0, -1} store a single permission_location event with grant "true", and
     * CAMERA is skipped.
     */
    public final void reportPermissionResult(String[] event, int[] grant) {
        try {
            // A null or empty array does nothing.
            if ((event != null ? event.length : 0) > 0) {
                List<ReportAppEvent.EventInfo.Builder> list = new ArrayList<>();
                int length = event != null ? event.length : 0;
                for (int index = 0; index < length; index++) {
                    String permission = null;
                    String eventId;
                    if (TextUtils.equals(event != null ? event[index] : null, "android.permission.ACCESS_FINE_LOCATION")) {
                        eventId = "permission_location";
                    } else if (TextUtils.equals(event != null ? event[index] : null, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        eventId = "permission_storage";
                    } else {
                        if (event != null) {
                            permission = event[index];
                        }
                        if (TextUtils.equals(permission, "android.permission.READ_PHONE_STATE")) {
                            eventId = "permission_device";
                        } else {
                            // Any other permission gets an empty id and is skipped below.
                            eventId = "";
                        }
                    }
                    if (!TextUtils.isEmpty(eventId)) {
                        // grant is "true" only for 0, which is PackageManager.PERMISSION_GRANTED,
                        // so -1 (denied) gives "false". A grant array shorter than event throws
                        // inside the loop. That is caught below, and because saveEvents runs only
                        // after the loop, none of the batch is stored.
                        ReportAppEvent.EventInfo.Builder builder = ReportAppEvent.EventInfo.newBuilder().setEventId(eventId)
                                .addValues(ReportAppEvent.EventValue.newBuilder().setKey("grant")
                                .setValue(String.valueOf(grant[index] == 0)).build());
                        list.add(builder);
                    }
                }
                saveEvents(list);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void setLoginErrorBuilder(ReportAppEvent.Request.Builder builder) {
        // Passing null makes the next reportLoginError open a new batch and start another thread.
        loginErrorBuilder = builder;
    }

    public final String getActionMvpReceive() {
        return actionMvpReceive;
    }

    public final String getPayLuckyGift() {
        return payLuckyGift;
    }

    /**
     * Stores one event with no extra values and sends nothing. Stored rows leave only through the
     * flush branch of reportEvents.
     */
    public final void saveEvent(String eventId) {
        try {
            ReportAppEvent.EventInfo.Builder builder = ReportAppEvent.EventInfo.newBuilder();
            builder.setEventId(eventId);
            long currentTimeMillis = System.currentTimeMillis();
            fillCommonInfo(builder, currentTimeMillis);
            ClientReportModel model = new ClientReportModel();
            model.reportData = Encryptor.INSTANCE.encrypt(builder.build().toByteString());
            model.eventTime = currentTimeMillis;
            saveToLocal(model);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void setMvpDetailsSee(String value) {
        ClientReporter.mvpDetailsSee = value;
    }

    public final String getActionMvpRecharge() {
        return actionMvpRecharge;
    }

    public final String getPayMember() {
        return payMember;
    }

    /**
     * Same as saveEvent with one key/value appended before the common fields.
     */
    public final void saveEventWithParam(String eventId, String key, String value) {
        try {
            ReportAppEvent.EventInfo.Builder builder = ReportAppEvent.EventInfo.newBuilder();
            builder.setEventId(eventId);
            builder.addValues(ReportAppEvent.EventValue.newBuilder().setKey(key).setValue(value).build());
            long currentTimeMillis = System.currentTimeMillis();
            fillCommonInfo(builder, currentTimeMillis);
            ClientReportModel model = new ClientReportModel();
            model.reportData = Encryptor.INSTANCE.encrypt(builder.build().toByteString());
            model.eventTime = currentTimeMillis;
            saveToLocal(model);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void setPayBroadcast(String value) {
        ClientReporter.payBroadcast = value;
    }

    public final String getActionPermissionPhonePop() {
        return actionPermissionPhonePop;
    }

    public final String getPayProfile() {
        return payProfile;
    }

    public final void saveEventValues(String eventId, HashMap<String, String> values) {
        // Delegates unchanged, so an empty id is rejected and a null map stores the event without
        // extra values.
        saveEventWithValues(eventId, values);
    }

    public final void setPayDailyRecharge(String value) {
        ClientReporter.payDailyRecharge = value;
    }

    public final String getActionPermissionPhoneRequestResult() {
        return actionPermissionPhoneRequestResult;
    }

    public final String getPayRedPacket() {
        return payRedPacket;
    }

    /**
     * A null list is ignored. Each builder is stamped and stored with its own timestamp. An
     * exception stops the loop, so builders before it stay stored and later ones are not.
     */
    public final void saveEvents(List<ReportAppEvent.EventInfo.Builder> requestList) {
        if (requestList != null) {
            try {
                for (ReportAppEvent.EventInfo.Builder builder : requestList) {
                    long currentTimeMillis = System.currentTimeMillis();
                    ClientReporter reporter = INSTANCE;
                    reporter.fillCommonInfo(builder, currentTimeMillis);
                    Logger.d(TAG, "report request " + builder);
                    ClientReportModel model = new ClientReportModel();
                    model.reportData = Encryptor.INSTANCE.encrypt(builder.build().toByteString());
                    model.eventTime = currentTimeMillis;
                    reporter.saveToLocal(model);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    public final void setPayDanMu(String value) {
        ClientReporter.payDanMu = value;
    }

    public final String getActionPermissionStoragePop() {
        return actionPermissionStoragePop;
    }

    public final String getProfileClickOnmic() {
        return profileClickOnmic;
    }

    /**
     * An empty or null id returns early with nothing stored. A null map stores the event without
     * extra values. Values are added in HashMap iteration order, so their order in the event is
     * not the insertion order.
     */
    public final void saveEventWithValues(String eventId, HashMap<String, String> values) {
        try {
            if (TextUtils.isEmpty(eventId)) {
                return;
            }
            ReportAppEvent.EventInfo.Builder builder = ReportAppEvent.EventInfo.newBuilder();
            builder.setEventId(eventId);
            if (values != null) {
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    builder.addValues(ReportAppEvent.EventValue.newBuilder().setKey(entry.getKey())
                            .setValue(entry.getValue()));
                }
            }
            long currentTimeMillis = System.currentTimeMillis();
            fillCommonInfo(builder, currentTimeMillis);
            ClientReportModel model = new ClientReportModel();
            model.reportData = Encryptor.INSTANCE.encrypt(builder.build().toByteString());
            model.eventTime = currentTimeMillis;
            saveToLocal(model);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void setPayFansGroup(String value) {
        ClientReporter.payFansGroup = value;
    }

    public final String getActionPermissionStorageRequestResult() {
        return actionPermissionStorageRequestResult;
    }

    public final RechargeRewardsFrom getRechargeRewardsFrom() {
        // Read only by saveRechargeSuccess, which maps it to the source value.
        return rechargeRewardsFrom;
    }

    /**
     * A push click needs a request id: an empty id stores nothing. The style value is added only
     * when non-empty. The event is stored only.
     */
    public final void savePushClick(String id, String style) {
        try {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            ReportAppEvent.EventInfo.Builder builder = ReportAppEvent.EventInfo.newBuilder();
            builder.setEventId("push_click");
            builder.addValues(ReportAppEvent.EventValue.newBuilder().setKey("reqId").setValue(id).build());
            if (!TextUtils.isEmpty(style)) {
                builder.addValues(ReportAppEvent.EventValue.newBuilder().setKey("style").setValue(style).build());
            }
            long currentTimeMillis = System.currentTimeMillis();
            fillCommonInfo(builder, currentTimeMillis);
            ClientReportModel model = new ClientReportModel();
            model.reportData = Encryptor.INSTANCE.encrypt(builder.build().toByteString());
            model.eventTime = currentTimeMillis;
            saveToLocal(model);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void setPayFirstRecharge(String value) {
        ClientReporter.payFirstRecharge = value;
    }

    public final String getActionPersonAvatar() {
        return actionPersonAvatar;
    }

    public final String getRoomReward() {
        return roomReward;
    }

    /**
     * Same as savePushClick without a style; an empty id stores nothing.
     */
    public final void savePushReceive(String id) {
        try {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            ReportAppEvent.EventInfo.Builder builder = ReportAppEvent.EventInfo.newBuilder();
            builder.setEventId("push_receive");
            builder.addValues(ReportAppEvent.EventValue.newBuilder().setKey("reqId").setValue(id).build());
            long currentTimeMillis = System.currentTimeMillis();
            fillCommonInfo(builder, currentTimeMillis);
            ClientReportModel model = new ClientReportModel();
            model.reportData = Encryptor.INSTANCE.encrypt(builder.build().toByteString());
            model.eventTime = currentTimeMillis;
            saveToLocal(model);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public final void setPayGift(String value) {
        ClientReporter.payGift = value;
    }

    public final String getActionPopupDayreceive() {
        return actionPopupDayreceive;
    }

    public final String getRoomRewardComplete() {
        return roomRewardComplete;
    }

    /**
     * Returns the inserted row id, or 0 when the DAO cannot be obtained or any exception occurs.
     * The debug log decrypts and parses the stored bytes after the insert, so an exception there
     * also returns 0 even though the row was inserted.
     */
    public final long saveToLocal(ClientReportModel request) {
        long defaultRowId = 0L;
        try {
            ClientReportModelDao localDao = ClientReporter.reportModelDao;
            Long rowId = null;
            if (localDao == null) {
                DaoManager dbManager = DaoManager.getInstance(AppState.context);
                DaoSession session;
                ClientReportModelDao clientReportModelDao;
                // When DaoManager or its session is null, reportModelDao stays null, the insert is
                // skipped, and the next call tries again.
                if (dbManager != null && (session = dbManager.getDaoSession()) != null) {
                    clientReportModelDao = session.getClientReportModelDao();
                } else {
                    clientReportModelDao = null;
                }
                ClientReporter.reportModelDao = clientReportModelDao;
            }
            ClientReportModelDao insertDao = ClientReporter.reportModelDao;
            if (insertDao != null) {
                // greenDAO insert returns the new row key, which becomes the return value.
                rowId = insertDao.insert(request);
            }
            Logger.d(TAG, "saveToLocal model " + request + " request "
                    + ReportAppEvent.EventInfo.parseFrom(Encryptor.INSTANCE.decrypt(request.reportData)) + " rowId " + rowId);
            return rowId != null ? rowId.longValue() : defaultRowId;
        } catch (Exception e) {
            Logger.logException(e);
            return 0L;
        }
    }

    public final void setPayGiftIM(String value) {
        ClientReporter.payGiftIM = value;
    }

    public final String getActionRechargeList() {
        return actionRechargeList;
    }

    public final String getRoomRewardReceive() {
        return roomRewardReceive;
    }

    public final void setActionPrivacyLogout(String value) {
        ClientReporter.actionPrivacyLogout = value;
    }

    public final void setPayGuard(String value) {
        ClientReporter.payGuard = value;
    }

    public final String getActionRechargeSuccess() {
        return actionRechargeSuccess;
    }

    public final String getRoomRewardRecharge() {
        return roomRewardRecharge;
    }

    public final void setActionAvatarSuccess(String value) {
        // Changes the id reportEditReturn sends.
        ClientReporter.actionAvatarSuccess = value;
    }

    public final void setPayGuardHome(String value) {
        ClientReporter.payGuardHome = value;
    }

    public final String getActionSeeClear() {
        return actionSeeClear;
    }

    public final String getSocialClickOnmic() {
        return socialClickOnmic;
    }

    public final void setActionEditAvatar(String value) {
        actionEditAvatar = value;
    }

    public final void setPayH5(String value) {
        ClientReporter.payH5 = value;
    }

    public final String getActionSeeClearAgain() {
        return actionSeeClearAgain;
    }

    public final String getTabFamily() {
        return tabFamily;
    }

    public final void setActionMvpReceive(String value) {
        actionMvpReceive = value;
    }

    public final void setPayLuckyGift(String value) {
        ClientReporter.payLuckyGift = value;
    }

    public final String getActionWhoSee() {
        return actionWhoSee;
    }

    public final String getTabFind() {
        return tabFind;
    }

    public final void setActionMvpRecharge(String value) {
        actionMvpRecharge = value;
    }

    public final void setPayMember(String value) {
        ClientReporter.payMember = value;
    }

    public final String getAppBackground() {
        return appBackground;
    }

    public final String getTabGame() {
        return tabGame;
    }

    public final void setActionPermissionPhonePop(String value) {
        ClientReporter.actionPermissionPhonePop = value;
    }

    public final void setPayProfile(String value) {
        ClientReporter.payProfile = value;
    }

    public final String getAppForeground() {
        return appForeground;
    }

    public final String getTabNearby() {
        return tabNearby;
    }

    public final void setActionPermissionPhoneRequestResult(String value) {
        ClientReporter.actionPermissionPhoneRequestResult = value;
    }

    public final void setPayRedPacket(String value) {
        // Changes the id returned by getPayRedPacket; this class does not record it itself.
        ClientReporter.payRedPacket = value;
    }

    public final String getBalloonEnterClick() {
        return balloonEnterClick;
    }

    public final String getTabPk() {
        return tabPk;
    }

    public final void setActionPermissionStoragePop(String value) {
        ClientReporter.actionPermissionStoragePop = value;
    }

    public final void setProfileClickOnmic(String value) {
        ClientReporter.profileClickOnmic = value;
    }

    public final String getBalloonEnterClose() {
        return balloonEnterClose;
    }

    public final String getTabSocial() {
        return tabSocial;
    }

    public final void setActionPermissionStorageRequestResult(String value) {
        actionPermissionStorageRequestResult = value;
    }

    public final void setRechargeRewardsFrom(RechargeRewardsFrom value) {
        // The value stays until set again; saveRechargeSuccess never resets it.
        ClientReporter.rechargeRewardsFrom = value;
    }

    public final String getBalloonPokeTimes() {
        return balloonPokeTimes;
    }

    public final String getTabVideo() {
        return tabVideo;
    }

    public final void setActionPersonAvatar(String value) {
        actionPersonAvatar = value;
    }

    public final void setRoomReward(String value) {
        roomReward = value;
    }

    public final String getBottomExplore() {
        return bottomExplore;
    }

    public final String getWallpaperBuy() {
        return wallpaperBuy;
    }

    public final void setActionPopupDayreceive(String value) {
        // Changes the id savePopupDayReceive stores.
        actionPopupDayreceive = value;
    }

    public final void setRoomRewardComplete(String value) {
        roomRewardComplete = value;
    }

    /**
     * Entry points distinguished by saveRechargeSuccess: RIGHT_ICON gives source 1 and LIST_ITEM
     * source 2.
     */
    public enum RechargeRewardsFrom {
        RIGHT_ICON,
        LIST_ITEM
    }
}
