package unnamed;
import android.content.DialogInterface;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import androidx.collection.LongSparseArray;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.dc.holder.LiveDreamGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.db.RoomEnterTextByLevel;
import com.ixdevex.uplive.model.json.UserInfoExtraInfo;
import com.ixdevex.uplive.proto.MallGiftSendResult;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.PackGiftSendResult;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SensitiveViolationReport;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
abstract public class LiveRoomBase extends BaseFragment2 implements LiveRoomCallback, LiveRoomListener, KeyboardHeightObserver, HouseListener.PkListener {
    private final long createTime;
    public String logTag;

    public Map<String, Long> lastSendTimes;

    public boolean hasLivePermission;
    public CachedConfig liveHouseInfo;

    public LiveEventListener cameraCapture;
    public boolean panelOpen, isAnchor;

    public boolean paused;

    public boolean exiting;
    public boolean danmakuEnabled;
    private boolean released;
    public ConferenceMemberHolder expressionHolder;
    public LiveDreamGiftHolder dreamGiftHolder;
    private boolean mirror;

    public GLSurfaceView cameraSurface;

    public LiveSeatPanel liveRoomHolder;

    private FollowHolder followHolder;

    public ShareHolder shareHolder;

    /**
     * Landscape (2) is never returned. It is rechecked against the real screen size and mapped to
     * 0 when the width is greater, otherwise 1. Other configuration values pass through unchanged.
     */
    public int getScreenOrientation() {
        int orientation = hostActivity.getContext().getResources().getConfiguration().orientation;
        if (orientation == 2) {
            //横屏时再按屏幕宽高判断
            orientation = ListUtils.getScreenWidth(hostActivity.getContext()) > ListUtils.getScreenHeight(hostActivity.getContext()) ? 0 : 1;
        }
        return orientation;
    }

    /**
     * Returns 0 until topHolder exists.
     */
    public long getOnlineCount() {
        return topHolder == null ? 0L : topHolder.getOnlineCount();
    }


    /**
     * @see LiveTopHolder#setExpanded(boolean)
     */
    public void setTopBarExpanded(boolean isOpen) {
        // topHolder must already be set. Unlike getOnlineCount, there is no null guard here.
        topHolder.setExpanded(isOpen);
    }

    public void onTranslateResponse(final ChatGiftMessage fvar) {
        // A null response or a missing result is ignored. Success also grants hasLivePermission
        // before the chat and balance update.
        if (fvar == null || fvar.getResult() == null) {
            return;
        }
        if (ResultResponse.Code.SC_SUCCESS == fvar.getResult().getCode()) {
            hasLivePermission = true;
            chatPresenter.onTranslated(fvar);
            chatPresenter.giftHolder.updateBalance(fvar.getResult().getBalance());
        } else if (ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == fvar.getResult().getCode()) {
            hostActivity.showToast(R.string.live_txt_trans_no_money);
            if (isMinimized()) {
                return;
            }
            // The toast is shown first and the recharge panel opens 600 ms later. The minimized
            // check runs only before posting and is not repeated when the Runnable runs.
            hostActivity.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatPresenter.giftHolder.showRecharge(1L);
                }
            }, 600L);

        } else {
            showMessage(R.string.live_translate_error);
        }
    }

    public void setPanelOpen(boolean isOpen) {
        panelOpen = isOpen;
    }

    public void setBadgeCount(int size) {
        getChatPresenter().getBadgeHolder().setCount(size);
    }

    public void onExpressionBuyResponse(final ExpressionBuyResult response) {
        // The recharge dialog opens before the holder sees the result. The balance is updated only
        // on success.
        if (response.getCode() == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
            showRechargeDialog(LiveUtils.RECHARGE_FROM_LIVE);
        }
        expressionHolder.onBuyResult(response);

        if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            chatPresenter.getGiftPanel().updateBalance(response.getBalance());
        }
    }

    public void setHolderCurrentRoomInfoModel() {
        /*
         * 给聊天界面设置最新房间信息
         */
        Logger.d(logTag, "setHolderCurrentRoomInfoModel currentUserRoomInfo = " + roomInfo);

        if (ListUtils2.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment fragment : configChangeListeners) {
                try {
                    // Fragments already holding this same instance are skipped. An exception from
                    // one fragment is printed and the loop goes on to the rest.
                    if (fragment.getRoomInfo() != roomInfo)
                        fragment.setRoomInfo(roomInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // expressionHolder must be set before this is called.
        chatPresenter.setExpressionState(expressionHolder.getState());
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public void onExpressionSendResponse(final ExpressionSendResult response) {
        // Unlike the buy response, the balance is updated before expressionHolder gets the result.
        if (response.getCode() == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
            showRechargeDialog(LiveUtils.RECHARGE_FROM_LIVE);
        }
        if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            chatPresenter.getGiftPanel().updateBalance(response.getBalance());
        }
        expressionHolder.onSendResult(response);
    }

    public void dispatchHouseListener() {
        if (ListUtils.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment fragment : configChangeListeners) {
                fragment.setHouseListener(roomRightsChecker);
            }
        }
    }

    public void hideViolationNotice() {
        if (chatPresenter != null) {
            chatPresenter.hideViolationNotice();
        }
    }

    public LiveDreamGiftHolder getDreamGiftHolder() {
        return dreamGiftHolder;
    }


    public void addChatMessage(final AnchorEvent anchorEvent) {
        // Filtered events never reach the chat.
        if (anchorEvent.isFiltered()) {
            return;
        }
        chatPresenter.addMessage(anchorEvent);
    }

    /**
     * Gifts are replaced only on a successful Gifto response with a non-empty list. An empty
     * response keeps the previous gifts. With duplicate ids the map keeps the last gift, while
     * pendingGifts keeps every entry.
     */
    public void onGiftoListResponse(GiftListData response) {
        if (response != null && ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS == response.getCode() && ListUtils.isNotEmpty(response.getGifts())) {
            giftMap.clear();
            pendingGifts.clear();
            pendingGifts.addAll(response.getGifts());
            for (GiftModel gift : response.getGifts()) {
                giftMap.put(gift.getId(), gift);
            }
            // With no gift panel yet the data stays in giftMap and pendingGifts. The loaded
            // callback still runs.
            if (chatPresenter.getGiftPanel() != null) {
                chatPresenter.getGiftPanel().setGifts(pendingGifts);
                chatPresenter.getGiftPanel().setGiftMap(giftMap);
            }
            chatPresenter.onGiftoListLoaded(response);
        }
    }

    public void dispatchAnchorState() {
        // The anchor flag always reaches every fragment. The house config is pushed only when
        // liveHouseInfo exists.
        if (ListUtils.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment fragment : configChangeListeners) {
                fragment.setAnchorFlag(isAnchor);
            }
        }
        if (liveHouseInfo != null) {
            if (configChangeListeners != null) {
                for (BaseDanmakuFragment fragment : configChangeListeners) {
                    fragment.setHouseConfig(liveHouseInfo);
                }
            }
        }
    }

    public void showViolationReport(final SensitiveViolationReport.ViolationInfo fvar) {
        // Only a positive time counts as a violation. It marks the notice as shown before the text
        // is built, and anything else hides the notice.
        if (fvar != null && fvar.getTime() > 0) {
            UserPrefs.setViolationReportFlag(true);
            showMessageText(StringFormatter.format(getStr(R.string.violation_report_content), TimeFormatter.formatDate(hostActivity.getContext(), fvar.getTime()), TimeFormatter.formatDuration(fvar.getExpireTime())));
        } else {
            hideViolationNotice();
        }
    }

    /**
     * giftCache is swapped for the response's map before the flow handler, mounts, expressions,
     * dream gifts and animations are told. Those steps read the new cache.
     */
    public void onGiftAllListResponse(GiftListData response) {
        if (response != null && ListUtils.isNotEmpty(response.getGifts())) {
            Logger.d("gift_list", "onGiftAllListResponse size = " + response.getGifts().size());
            giftCache = response.getGiftMap();
            gifFlowHandler.setGiftCache(getGiftCache());

            MountManager.INSTANCE.updateGifts(response.getGifts());
            expressionHolder.onGiftListLoaded();
            //梦幻礼物
            if (null != getDreamGiftHolder()) {
                getDreamGiftHolder().onGiftListUpdated();
            }

            animationManager2.onGiftListLoaded();
            Logger.d("giftPay", "globalGiftModelsMap size " + giftCache.size());
        }

    }


    /**
     * Reconnects and a null userInfo are skipped, while a null fvar is not checked. The method is
     * synchronized, so the read of lastSendTimes in hasRecentlyShown and the later put for the
     * same key happen as one step across threads.
     */
    public synchronized void onUserLoginMessage(final ConnectorSystem.SystemUser fvar, AnchorEvent anchorEvent, final Constant.UserInfo userInfo) {
        if (userInfo == null || fvar.getIsReconn()) {
            return;
        }

        boolean added = false;
        // A mount needs a positive id and a resource already downloaded for this user. Otherwise
        // the entry falls through to the text branch.
        boolean canShowMountAni = userInfo.getMountId() > 0 && isMountResourceDownloaded(userInfo.getUId(), userInfo.getMountId());
        Logger.d("onUserLoginMessage", "用户进场 uid = " + userInfo.getUId() + " ," +
                "canShowMountAni = " + canShowMountAni + " ," +
                "getHighWorthFlag = " + userInfo.getHighWorthFlag() + " mountId = " + userInfo.getMountId() + " ," +
                "getIsShowHighText = " + fvar.getIsShowHighText() + " userInfo " + userInfo.toString() + " ," +
                "isLiveHouse = " + isLiveHouse());
        //坐骑入场
        if (canShowMountAni) {
            // Mount entries are throttled per uid: 600 * 1000 ms is 10 minutes in an ordinary
            // room, and 60 * 60 * 1000 ms is 60 minutes in a live house. The "mount" key is
            // separate from the text keys, so the two limits run independently.
            boolean hasHighLevelHint = hasRecentlyShown(buildKey("mount", userInfo.getUId()), !isLiveHouse() ? 600 * 1000L : 60 * 60 * 1000L);
            Logger.log("onUserLoginMessage hasHighLevelHint = " + hasHighLevelHint);
            if (!hasHighLevelHint) {
                //获取当前播放的坐骑动画
                MallMountInfo.MountInfo mountInfo = findMountInfo(userInfo.getUId(), userInfo.getMountId());
                //如果有支持的坐骑动画 则开始播放
                showMountEffect(userInfo);

                added = true;

                UserInfoExtraInfo userInfoExtraInfo = anchorEvent.getExtraInfo();
                if (userInfoExtraInfo != null && userInfoExtraInfo.isGuard() && mountInfo != null && mountInfo.getPayType() == 3) {
                    anchorEvent.putExtra(3, UserPrefs.getGuardianConfig(userInfoExtraInfo.getGuardLevel()));
                }
                // mountInfo may be null here. The extra is still attached and the message is still
                // added.
                anchorEvent.putExtra(2, mountInfo);
                // The time is stored only after the effect is started. A mount that cannot play
                // leaves no timestamp, so its next entry is tried again.
                lastSendTimes.put(buildKey("mount", userInfo.getUId()), System.currentTimeMillis());
                Logger.d("onUserLoginMessage", "play mount info " + (mountInfo == null ? "" : mountInfo));
            }
        } else if (fvar.getIsShowHighText()) {
            // A mount entry takes this whole branch, so a user whose mount can play never gets the
            // high-level text here, even when fvar asks for it.
            String keyType;
            long interval;
            if (userInfo.getNewUserFlag() == 1) {
                keyType = "newuser";
                // New users wait 5 minutes between texts in an ordinary room and 60 minutes in a
                // live house. Other users wait 1 minute and 60 minutes.
                interval = isLiveHouse() ? 60 * 60 * 1000L : 5 * 60 * 1000L;
            } else {
                keyType = "normal";
                interval = isLiveHouse() ? 60 * 60 * 1000L : 60 * 1000L;
            }

            boolean hasHighLevelHint = hasRecentlyShown(buildKey(keyType, userInfo.getUId()), interval);
            if (hasHighLevelHint) {
                Logger.d("onUserLoginMessage", "userinfo uid " + userInfo.getUId() + " 频率太高 ");
            } else {
                // The time is stored before the enter text is looked up. A user who ends up with
                // no message is therefore still throttled for the full interval.
                lastSendTimes.put(buildKey(keyType, userInfo.getUId()), System.currentTimeMillis());
                // 是否有特殊等级的入场文案和js动画
                RoomEnterTextByLevel roomEnterTextByLevel = EnterTextRepository.getInstance().getEnterText(userInfo, hostActivity.getContext());
                if (roomEnterTextByLevel != null) {
                    Logger.d("onUserLoginMessage", "userinfo uid " + userInfo.getUId() + " getEnterTextByLevel " + roomEnterTextByLevel.toString());
                    //设置BroadcastEvent
                    BroadcastEvent broadcastEvent = new BroadcastEvent(roomEnterTextByLevel.getAnimation(), LiveUtils.getDisplayName(userInfo),
                            userInfo.getUserIcon(), userInfo.getUserGrade());
                    Logger.d("onUserLoginMessage", "userinfo uid " + userInfo.getUId() + " EnterRoomModel " + broadcastEvent.toString());
                    if (userInfo.getUId() == UserPrefs.getUserId()) {
                        broadcastEvent.setUserLabel(UserPrefs.getUserLabel());
                    } else {
                        broadcastEvent.setUserLabel(LiveUtils.getLabel(userInfo.getUserLabelsList()));
                    }
                    coachBroadcast(broadcastEvent);
                }

                //自己进直播间
                if (roomEnterTextByLevel == null) {
                    if (anchorEvent.isSelf()) {
                        added = true;
                    } else {
                        //当前等级文案和动画
                        roomEnterTextByLevel = EnterTextRepository.getInstance().getEnterTextByGrade(userInfo.getUserGrade(), hostActivity.getContext());
                    }
                }
                if (roomEnterTextByLevel != null) {
                    added = true;
                    anchorEvent.putExtra(4, roomEnterTextByLevel);
                } else if (LiveUtils.isGuestRegister(userInfo.getRegisterType())) {
                    added = true;
                }
            }
        }
        if (added) {
            chatPresenter.addMessage(anchorEvent);
            Logger.d("onUserLoginMessage", "用户进场 addMsg success uid " + userInfo.getUId() + " userName " + userInfo.getUserName());
        } else {
            Logger.d("chatroom", "user login can not add msg list " + userInfo);
        }
    }


    public void setDanmakuFill(boolean fill) {
        if (ListUtils.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment fragment : configChangeListeners) {
                fragment.setFill(fill);
                fragment.refreshLayout();
            }
        }
    }


    public void onGiftBuyResponse(final GiftItem fvar, boolean reSend) {
        if (fvar == null || fvar.getResult() == null) {
            return;
        }

        // Both success codes count as a completed purchase. Every other code is handled by one of
        // the branches below, and codes not listed are silently ignored.
        if (ResultResponse.Code.SC_SUCCESS != fvar.getResult().getCode()
                && ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS != fvar.getResult().getCode()) {
            if (ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == fvar.getResult().getCode()) {
                onMoneyNotEnough(fvar.getScene(), fvar);
            } else if (ResultResponse.Code.SC_SYSTEM_ERROR == fvar.getResult().getCode()) {
                // On a system error the request is rebuilt with the same transaction id. List type
                // 0 builds a mall request and every other type builds a pack request. The message
                // is only queued when reSend is true, and a later repeated-transaction response is
                // just logged.
                if (fvar.getListType() == 0) {
                    fvar.setMallRequest(MallGiftSendResult.Request.newBuilder().setTransactionId(
                            fvar.getTransactionId()).build());
                } else {
                    fvar.setPackRequest(PackGiftSendResult.Request.newBuilder().setTransactionId(
                            fvar.getTransactionId()).build());
                }
                if (reSend)
                    hostActivity.sendMessage(hostActivity.obtainMessage(1030, fvar));
            } else if (ResultResponse.Code.SC_MALL_TRANSACTION_REPEATED == fvar.getResult().getCode()) {
                Logger.d("liveGiftBuy", " order transaction id repeat ");
            } else if (ResultResponse.Code.SC_MALL_BUY_GUARD_DIAMOND_LOW == fvar.getResult().getCode()) {
                hostActivity.dismissLoading();
                hostActivity.showToast(R.string.guardian_buy_price_low);

            } else if (ResultResponse.Code.SC_PACK_GIFT_EXPIRE == fvar.getResult().getCode()) {
                chatPresenter.giftHolder.onPackGiftExpired(fvar);
            } else if (ResultResponse.Code.SC_PACK_GIFT_NOT_AVAILABLE == fvar.getResult().getCode()) {
                //服务器背包状态异常，不可用
                chatPresenter.giftHolder.clearPackSelection();
                chatPresenter.giftHolder.reloadPack();
            } else if (ResultResponse.Code.SC_MALL_GIFT_GUARD_TOO_LOW == fvar.getResult().getCode()) {
                // fvar.getGift() must be non-null here. A missing config gives an empty guardian
                // name in the text.
                final GuardianResourceConfigs config = UserPrefs.getGuardianConfig(fvar.getGift().getGuardLevel());
                String guardianName = config != null ? config.getGuardName() : "";
                String content = StringFormatter.format(hostActivity.getString(R.string.guardian_gift_tips), guardianName);
                // A dialog is shown only when the gift went to the current anchor. Any other
                // receiver gets a plain toast.
                if (fvar.getReceiverId() != getCurrentAnchorId()) {
                    hostActivity.showToastText(content);
                    return;
                }
                hostActivity.showDialog("", content, hostActivity.getString(R.string.cancel), hostActivity.getString(R.string.live_more_guard),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                                hostActivity.sendEmptyMessage(19010);
                            }
                        });
            } else if (ResultResponse.Code.GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH == fvar.getResult().getCode()) {
                chatPresenter.getGiftPanel().updateGtoBalance(fvar.getResult().getGtoBalance());
                AppNavigator.openWeb(hostActivity.getContext(), APIConfigs.getGtoRechargeUrl());
            } else if (ResultResponse.Code.GIFTO_MALL_GIFT_SEND_VIP_LIMIT == fvar.getResult().getCode()) {
                hostActivity.showToastText(StringFormatter.format(hostActivity.getString(R.string.gift_for_vip_x), fvar.getGift().getVipName()));
            } else if (ResultResponse.Code.GIFTO_MALL_GIFTO_RECEIVE_NOT_AUTHORITY == fvar.getResult().getCode()) {
                hostActivity.showErrorToast(R.string.gifto_can_not_receive);
            }

        } else {
            // The event is counted only when the receiver is not the house owner, and only inside
            // a live house.
            if (liveHouseInfo != null && liveHouseInfo.getOwnerId() != fvar.getReceiverId()) {
                Analytics.onEvent("chatroom_sendgift_others_success");
            }
            // Type 16 clears currentGift. Type 17 skips both the refresh and the last-room record.
            // Every other type records this room before refreshing.
            if (null != fvar.giftModel) {
                if (16 == fvar.giftModel.giftType) {
                    currentGift = null;
                    chatPresenter.refreshGiftPanel();
                } else if (17 != fvar.giftModel.giftType) {
                    UserPrefs.setLiveRoomGiftStatus(getRoomId());
                    chatPresenter.refreshGiftPanel();
                }
            }

            if (fvar.getResult().isFirstSend()) {
                Analytics.trackEvent(hostActivity.getContext(), "barrage_success_people");
                showFirstGiftToast();
            }

            hasLivePermission = true;
            topHolder.updateContribution(fvar.getResult().getContribution(), "onGiftBuy");

            onRedpackPurchased(fvar);

            chatPresenter.onGiftSent();
            // For pack gifts the amount the server actually sent replaces the requested amount.
            // This happens before the effects below read fvar.
            if (fvar.getListType() == 1 && fvar.getPackItem() != null) {
                int sendAmount = fvar.getResult().getSendAmount();
                Logger.d(logTag, "onGiftBuyResponse TYPE_GIFT_LIST_PACK sendAmount = " + sendAmount);
                fvar.setSendAmount(sendAmount);
            }

            // List type 5 plays the gift and updates only the GTO balance. It bypasses the type
            // switch and the diamond balance update.
            if (fvar.getListType() == 5) {
                chatPresenter.giftHolder.playGift(fvar);
                chatPresenter.giftHolder.updateGtoBalance(fvar.getResult().getGtoBalance());
            } else {
                switch (fvar.getGiftType()) {
                    case 0:
                        // A gift still in a combo is not played again from here.
                        if (!fvar.isComboing()) chatPresenter.giftHolder.playGift(fvar);
                        break;
                    case 1:
                        Analytics.countEvent("user_bulletscreen");
                        chatPresenter.showBarrage(fvar);
                        break;
                    case 6:
                        this.hostActivity.showSuccessToast(R.string.guardian_buy_success);
                        // The guard danmu is sent only for a new guard purchase, not for a
                        // renewal.
                        if (liveHouseInfo != null && fvar.getResult() != null && !fvar.getResult().isRenew()) {
                            RedPacketUtils.sendDanmu(hostActivity.getString(R.string.live_guard_danmu), hostActivity,
                                    UserPrefs.buildRoomUserInfo(getRoomInfo()), 1000L, !isMinimized());
                        }
                        break;
                    case 7:
                        chatPresenter.showFireworks(fvar);
                        break;
                    case 14:
                        chatPresenter.showPlanetEffect(fvar);
                        break;
                }

                // Only list type 0 writes the balance to prefs and to the panel.
                if (fvar.getListType() == 0) {
                    UserPrefs.setDiamond(fvar.getResult().getBalance());
                    chatPresenter.giftHolder.updateBalance(fvar.getResult().getBalance());
                }
            }
        }

    }

    public void onUserLoginOut(final Constant.UserInfo fvar) {
        Logger.d(logTag, "onUserLoginOut userInfo = " + fvar);
    }

    public void setDanmakuEnabled(final boolean enabled) {
        this.danmakuEnabled = enabled;
        if (ListUtils.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment fragment : configChangeListeners) {
                try {
                    fragment.setDanmakuEnabled(enabled);

                } catch (Exception e) {
                    Logger.printError(e);
                }
            }
        }

    }

    public LiveWebViewDialog webViewDialog;

    public void showWebDialog(final WebViewParams fvar) {
        try {
            // A null result keeps the previous dialog. Exceptions are logged, not thrown.
            LiveWebViewDialog dialog = AppNavigator.showWebDialog(hostActivity, webViewDialog, fvar);
            if (dialog != null) {
                webViewDialog = dialog;
            }
        } catch (Exception e) {
            Logger.printError(e);
        }
    }

    public CarPreviewController getLiveMessageHolder() {
        return liveMessageHolder;
    }


    public void onGiftResponse(GiftListData response) {
        if (response != null && ResultResponse.Code.SC_SUCCESS == response.getCode() && ListUtils.isNotEmpty(response.getCategories())) {
            saveGiftList(response);
            Logger.d("gift_list", "onGiftResponse size " + response.getGifts().size() + " scene = " + response.getScene());
            chatPresenter.setGiftTabs(response.getTabs());
        }

    }

    public void setRankList(List<RankItem> list) {
        if (chatPresenter != null) {
            chatPresenter.setRankList(list);
        }
    }

    public void setGuideShown(boolean guideShown) {
        this.guideShown = guideShown;
    }

    public void openUrl(String url) {
        try {
            String newwindow = Uri.parse(url).getQueryParameter("newwindow");
            // newwindow=1 opens a separate dialog that is not stored. Any other value reuses
            // webViewDialog, which is replaced only when a non-null dialog comes back.
            if (!TextUtils.isEmpty(newwindow) && "1".equals(newwindow)) {
                AppNavigator.openWebDialog(hostActivity, null, new WebViewModel().setUrl(url).setAnchorId(getLiveAnchorId()).setRoomId(getRoomId()));
            } else {
                LiveWebViewDialog dialog = AppNavigator.openWebDialog(hostActivity, webViewDialog, new WebViewModel().setUrl(url).setAnchorId(getLiveAnchorId()).setRoomId(getRoomId()));
                if (dialog != null) {
                    webViewDialog = dialog;
                }
            }
        } catch (Exception e) {
            Logger.printError(e);
        }

    }


    public void addCommonSysMsg(String sysTip, String fromName, String content) {
        Logger.d(logTag, "addCommonSysMsg content = " + sysTip + ",from = " + fromName + ",extra = " + content);
        // An empty tip adds nothing. The tip is wrapped in the purple format string before it is
        // stored.
        if (TextUtils.isEmpty(sysTip)) {
            return;
        }
        AnchorEvent anchorEvent = new AnchorEvent();
        anchorEvent.setCategory(1);
        anchorEvent.setMessageType(1004);
        sysTip = StringFormatter.format(getStr(R.string.live_msg_purple), sysTip);

        anchorEvent.setContent(sysTip);
        //系统、活动链接
        String linkUrl = "";
        // A link is taken only from a JSON object whose type is 1 and that has a url. Any parse
        // failure is reported and the message is still added, without a link.
        if (!TextUtils.isEmpty(content)) {
            try {
                JsonParser parser = new JsonParser();
                JsonObject tObject = parser.parse(content).getAsJsonObject();
                if (tObject.has("type") && 1 == tObject.get("type").getAsInt()
                        && tObject.has("url")) {
                    linkUrl = tObject.get("url").getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.INSTANCE.report(e);
            }
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            anchorEvent.putExtra(9, linkUrl);
        }
        anchorEvent.setClickable(false);
        anchorEvent.setSystem(true);
        anchorEvent.setColorRes(R.string.live_msg_purple);
        anchorEvent.setShowAvatar(false);
        anchorEvent.setShowLevel(false);
        chatPresenter.addMessage(anchorEvent);
    }

    public LiveTaskHolder getRoomPresenter() {
        return roomPresenter;
    }

    public boolean isMultiLiveRoom() {
        // A null roomInfo counts as not multi.
        return roomInfo != null && roomInfo.getLiveType() == 2;
    }

    public void onGuardInfo(GuardInfoResponse info) {
        if (dataSource != null) {
            dataSource.updateGuardInfo(info);
        }
        // The fans group dialog is updated only while a fragment with that tag is attached.
        FansGroupDialogFragment fragment = (FansGroupDialogFragment) hostActivity.activity.getSupportFragmentManager().findFragmentByTag("FansGroupDialogFragment");
        if (fragment != null) {
            fragment.updateGuardInfo(info);
        }
    }


    public void setMirror(boolean mirror) {
        // The flag is kept even before a camera exists.
        this.mirror = mirror;
        if (cameraCapture != null) {
            cameraCapture.setMirror(mirror);
        }
    }

    public void updateProfile(ProfileModel model) {
        chatPresenter.updateProfile(model);
    }

    @Override
    public void addUserListener(@NonNull LiveUserListener connector) {
        // The list is created on first use. Adding the same listener twice keeps both entries.
        if (connectorList == null) {
            connectorList = new ArrayList<>();
        }
        connectorList.add(connector);
    }


    public LiveSeatPanel getSeatPanel() {
        return liveRoomHolder;
    }

    private GuardianOpenDialog dataSource;
    private ChatHolder chatHolder2;

    public LiveBottomHolder chatPresenter;

    private CarPreviewController liveMessageHolder;

    private List<LiveUserListener> connectorList;

    private DecorationGiftHandler decorationGiftHandler;

    private AnimationManager animationManager2;

    private PopupWindow popupWindow;

    private boolean guideShown;


    public LiveTopHolder topHolder;


    public HouseListener roomRightsChecker;
    public RoomInfoModel roomInfo;
    public LiveHouseRemindView giftPanelHolder;
    private PkInfoHolder broadcastHolder;
    public List<BaseDanmakuFragment> configChangeListeners;
    public ChatHolder2 liveController;

    private LiveTaskHolder roomPresenter;

    private List<StreamRequest> pendingItems;
    private List<Integer> downloadingGiftIds;

    private GiftModel currentGift;

    public DelayGiftState currentDelayGift;
    private GiftFlowHandler gifFlowHandler;

    private LongSparseArray<GiftModel> giftCache;

    private View delayGiftView;

    private SimpleDraweeView topIconView;
    private SimpleDraweeView bottomIconView;

    private final LongSparseArray<GiftModel> giftMap;
    private final List<GiftModel> pendingGifts;
    private final List<GiftModel> giftList;

}
