/*
 * Runs the viewer side of a live room: it picks the current entry from a scrolling room list, asks
 * the server to let the user into that room, and reacts to the answer with playback, pay, limit or
 * exit dialogs. LiveWatchDelegate (watchController) owns the views and player state.
 * RoomRequestController (chatController) and the inherited roomRequester send the network
 * requests. Their results come back as numbered Messages that handleMessage dispatches. Per-room
 * state lives in liveListModel, pendingRoomInfo, intoSucceeded and multiHintSent, and
 * releaseChatRoom resets it before setRoomData loads the next entry. The instance registers with
 * EventBus in its constructor and unregisters in onDestroy.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.ppnio.UserType;
import com.ixdevex.uplive.gd.ForbidenModelDao;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.model.ListModel;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment;
import com.ixdevex.uplive.model.db.ForbidenModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.model.json.ConferenceInviteRequest;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorDisabledGet;
import com.ixdevex.uplive.proto.RoomConf;
import com.ixdevex.uplive.proto.RoomNormalInto;
import com.ixdevex.uplive.proto.RoomNormalMultiliveUsers;
import com.ixdevex.uplive.proto.RoomNormalMultiliveout;
import com.ixdevex.uplive.proto.RoomNormalPurlGet;
import com.ixdevex.uplive.proto.pk.PkInfoGet;
import com.cia.lv.R;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Viewer-side manager: isPusher returns false, and handleMessage passes any code it does not
 * recognise to the base class.
 */
public class LiveWatchManager extends BaseLiveManager {
    /**
     * Boolean intent extra read at the end of onIntoSuccess; when it is true, message 7047 is
     * queued so a conference request starts right after a successful into.
     */
    public static final String AUTO_LINK_EXTRA = "autoLink";
    private FansGroupEngine chatHelper;

    /**
     * The delegate is created before setLiveListModel because that method calls into
     * watchController, and getRoomId prefers the delegate's room id once it exists. The EventBus
     * registration at the end is undone in onDestroy.
     */
    public LiveWatchManager(BaseFragment f, LayoutInflater inflater, ViewGroup contentView, LiveListModel mCurrentLiveListModel, ListModel listModel) {
        super(f, inflater, contentView);
        this.listModel = listModel;
        this.watchController = new LiveWatchDelegate(this, inflater, contentView, false);
        setDelegate(this.watchController);
        chatController = new RoomRequestController(this);
        checkFirstLaunch();
        sendMessage(obtainMessage(1062, false));
        setLiveListModel(mCurrentLiveListModel);
        // Runs after setLiveListModel, so the delegate already holds the current list entry when
        // it replays.
        watchController.replayCurrentUrl();
        initRoom();
        refreshRoomState();
        EventBusUtils.register(this);
    }

    /**
     * Public delegate for views and playback; getDataController also returns it, and most
     * handleMessage branches forward to it.
     */
    public LiveWatchDelegate watchController;
    /**
     * At most one pay dialog is kept: showPayDialog dismisses the old one first, onIntoSuccess
     * dismisses it, and the UserStateEvent handler skips re-sending the into request while it is
     * showing.
     */
    private Dialog payDialog;
    public LiveListModel liveListModel;
    /**
     * Cleared in setRoomData when it leaves a previous room, and set again after requestRoomData
     * for the new entry.
     */
    private boolean roomReady = false;
    /**
     * Receives onLiveEnd from message 2036, with the current list entry as argument.
     */
    private RoomCallback roomCallback;
    /**
     * Lets message 2077 post 2078 at most once per room; releaseChatRoom clears it for the next
     * room.
     */
    private boolean multiHintSent = false;
    private String tag = "LiveWatchManager";
    private RoomRequestController chatController;
    /**
     * True only after an SC_SUCCESS into response. onIntoResponse clears it before handling each
     * response, and releaseChatRoom clears it as well. The UserStateEvent and recharge-success
     * handlers re-send the into request only while it is false.
     */
    private boolean intoSucceeded = false;
    /**
     * True until the first setRoomData finishes, so that first call neither leaves nor releases a
     * chat room.
     */
    private boolean firstRoom = true;
    // Fires when a force-out or blacklist hint stays unanswered
    private Runnable forceOutTask = new Runnable() {
        @Override
        public void run() {
            Logger.d(tag, "forceOut delay 时间到 scrollToNextOrExit intoErroDialog = " + hintDialog);
            // hintDialog is set by the dialog methods just before this task is posted; the null
            // check covers a run with no dialog stored.
            if (null != hintDialog) {
                hintDialog.dismiss();
            }
            // Moves to the next room when the list holds more than one entry, otherwise exits the
            // watch page.
            exitOrNext();
        }
    };
    /**
     * Latest force-out or blacklist dialog, kept so the 10-second timeout can dismiss it.
     */
    private AlertDialog hintDialog;
    private ListModel listModel;
    /**
     * Response that asked for payment (SC_LIVE_ROOM_LIVE_NEED_CHARGE). Its gift and fee are
     * replayed by the event handlers and used by updateRechargeFee; onIntoSuccess and
     * releaseChatRoom clear it.
     */
    private RoomInfoModel pendingRoomInfo;
    /**
     * Last runnable posted by scheduleLinkTimeout, kept so releaseChatRoom can remove it before a
     * new room is loaded.
     */
    private Runnable linkTimeoutTask;

    /**
     * The message is the invalid-link text when the response has a positive user-room history id,
     * else the room-made-private hint. The first button is labelled "skip" only when the list has
     * more than one room, and its handler checks the same size again.
     */
    private void showInvalidLinkDialog(RoomInfoModel response) {
        showTextDialog("", getString(response.getUserRoomHisId() > 0 ? R.string.into_error_invalid_link : R.string.modify_room_to_private_hint), listModel.getSize() > 1 ? getString(R.string.skip) : "", getString(R.string.live_kick_out), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (listModel.getSize() > 1) {
                    try {
                        // A failure to post the scroll event is printed, not thrown; the dialog
                        // has already been dismissed by then.
                        EventBusUtils.post(new ScrollNextEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getActivity().finish();
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getActivity().finish();
            }
        });
    }

    /**
     * Passes the shortfall to the delegate as pending fee minus stored diamonds, cast to int. For
     * example, fee 500 and 120 diamonds give 380. Fee 100 and 150 diamonds give -50, and there is
     * no pending info, it passes 0.
     */
    private void updateRechargeFee() {
        baseDelegate.onRechargeSuccess(pendingRoomInfo != null ? (int) (pendingRoomInfo.getFee() - UserPrefs.getDiamond()) : 0);
    }

    /**
     * Builds one of two dialogs. A GiftPayDialog is used when the response carries a gift with a
     * positive id; otherwise an inflated recharge dialog shows the fee. In both, confirming
     * re-sends the into request with agree=true and the response's gift and fee, skipping calls
     * exitOrNext, and closing exits the watch page.
     */
    private void showPayDialog(RoomInfoModel response) {
        Logger.d(tag, "showPayDialog response " + response);
        // Dismisses and drops any earlier dialog, so repeated charge responses do not stack
        // dialogs on screen.
        if (null != payDialog) {
            payDialog.dismiss();

            payDialog = null;
        }
        if (response.getGift() != null && response.getGift().getGiftId() > 0) {

            payDialog = new GiftPayDialog(response.getGift(), this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    payDialog.dismiss();
                    exitWatch(true);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Does not dismiss the dialog itself; onIntoSuccess dismisses payDialog once
                    // the paid into succeeds.
                    sendIntoRequest(true, response.getGift(), response.getFee());
                }
            }, listModel.getSize() > 1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    payDialog.dismiss();
                    exitOrNext();
                }
            }).build();
        } else {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.live_into_pay_dialog, null);
            payDialog = AlertDialogBuilder.createDialog(view, getActivity());
            // Not cancelable, so the back key cannot dismiss it and the user has to pick one of
            // the buttons.
            payDialog.setCancelable(false);
            TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
            ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
            TextView tvOk = (TextView) view.findViewById(R.id.tvOk);
            TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
            // Reads "skip" when more rooms follow in the list, otherwise "cancel"; both route
            // through exitOrNext.
            tvCancel.setText(getString(listModel.getSize() > 1 ? R.string.skip : R.string.cancel));
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendIntoRequest(true, response.getGift(), response.getFee());
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                    exitOrNext();
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitWatch(true);
                }
            });
            // The response's fee is formatted into the recharge message text.
            tvDesc.setText(StringFormatter.format(getString(R.string.live_list_recharge_message), String.valueOf(response.getFee())));
            payDialog.show();
        }
    }

    /**
     * Reached through message 4144, whose obj is the Boolean switch value.
     */
    private void setSoundEnabled(boolean soundSwitch) {
        Logger.d(tag, "soundSwitch soundSwitch = " + soundSwitch);
        baseDelegate.switchSound(soundSwitch);
    }

    /**
     * Both buttons call exitOrNext and remove the pending timeout. If neither is pressed,
     * forceOutTask dismisses the dialog and calls exitOrNext after 10 seconds.
     */
    private void showBlackenedDialog() {
        hintDialog = showAlertDialog(R.string.hint, R.string.live_has_blackened_hint, 0, listModel.getSize() > 1 ? R.string.skip : R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                exitOrNext();
                removeCallbacks(forceOutTask);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                exitOrNext();
                removeCallbacks(forceOutTask);
            }
        });

        // 10 * 1000 = 10,000 ms before forceOutTask runs.
        postDelayed(forceOutTask, 10 * 1000);
    }

    /**
     * The first button exits the watch page directly through exitWatch(true). The second calls
     * exitOrNext and removes the timeout. Left alone, the dialog is closed by forceOutTask after
     * 10 seconds.
     */
    public void showForceOutDialog() {
        hintDialog = showAlertDialog(R.string.hint, R.string.live_has_force_out_hint, 0, listModel.getSize() > 1 ? R.string.skip : R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                exitWatch(true);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                exitOrNext();
                removeCallbacks(forceOutTask);
            }
        });

        postDelayed(forceOutTask, 10 * 1000);
    }

    /**
     * Debug text used only in log lines; empty when no delegate is set.
     */
    private String getRoomInfoStr() {
        BaseLiveDelegate delegate = watchController;
        return delegate != null ? delegate.toDebugString() : "";
    }

    /**
     * Dispatches numbered messages from this manager, the request controllers and the delegate.
     * Codes not listed fall through to the base class.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1004:
                // obj carries the beauty filter settings.
                watchController.applyBeautyConfig((BeautifyConfigModel) msg.obj);
                break;
            case 1002:
            // Both codes end the watch page and return to the app if needed.
            case 1005:

                exitWatch(true);
                break;
            case 101:
                // Into results arrive here as a RoomInfoModel in obj.
                onIntoResponse((RoomInfoModel) msg.obj);
                break;
            case 1026:
                // Re-sends the into request with no pay consent, gift or fee; relogin and the
                // live-house branch of 2036 queue this code.
                sendIntoRequest(false, null, 0);
                break;
            case 1065:
                // A negative value is ignored. A non-negative value is passed to the delegate and
                // also stored as the user's diamond count.
                long diamond = (Long) msg.obj;
                if (diamond >= 0) {
                    watchController.setGiftReceiverUid(diamond);
                    UserPrefs.setDiamond(diamond);
                }
                break;
            // Live-end handling. Outside a live house, the callback is told and the end view is
            // shown. Inside a live house, a match between the current room id and the live house's
            // room id re-sends the into (1026). Otherwise the end view is shown and the callback
            // is told.
            case 2036:
                if (!baseDelegate.isLiveHouse()) {
                    if (roomCallback != null) {
                        roomCallback.onLiveEnd(liveListModel);
                    }
                }
                Logger.d(tag, "LIVE_HAS_END getRoomId = " + getRoomId() + ",getRoomInfoStr = " + getRoomInfoStr());
                if (baseDelegate.isLiveHouse()) {
                    if (getRoomId() == baseDelegate.getRoomIdValue()) {
                        sendEmptyMessage(1026);
                        Logger.d(tag, "LIVE_HAS_END isLiveHouse LIVE_WATCH_RE_INTO getRoomId = " + getRoomId() + ",getRoomInfoStr = " + getRoomInfoStr());
                    } else {

                        Logger.d(tag, "LIVE_HAS_END isLiveHouse show end getRoomId = " + getRoomId() + ",getRoomInfoStr = " + getRoomInfoStr());
                        watchController.enterLiveHouseAgain(liveListModel, (LiveEndModel) msg.obj);
                        if (roomCallback != null) {
                            roomCallback.onLiveEnd(liveListModel);
                        }
                    }
                } else {
                    Logger.d(tag, "LIVE_HAS_END show end getRoomId = " + getRoomId() + ",getRoomInfoStr = " + getRoomInfoStr());

                    watchController.enterLiveHouseAgain(liveListModel, (LiveEndModel) msg.obj);
                }
                break;
            case 2040:
                boolean isMirror = (Boolean) msg.obj;
                watchController.setMirror(isMirror);
                break;
            case 2050:
                // Also queued by the link timeout 5 seconds after into, to refresh the multi-live
                // state.
                roomRequester.refreshMultiState(getRoomId());
                break;
            case 2052:
                // The delegate gets the new model first, then profiles are requested for the uids
                // it lists.
                LiveMultiModel multiModel = (LiveMultiModel) msg.obj;
                watchController.updateMultiModel(multiModel);
                roomRequester.requestMultiProfile(multiModel.getUids(), LiveUtils.defaultModeFlag);
                break;
            // Checks whether the anchor is disabled. Inside a live house it uses the live house's
            // room id instead of the current one, and it sends nothing when the id is 0.
            // SC_LIVE_ROOM_DISABLED also leads here.
            case 3002:
                long roomId = getRoomId();
                Logger.d(tag, "CHATROOM_ERROR roomId = " + roomId);
                if (watchController.isLiveHouse()) {
                    roomId = watchController.getLiveHouseRoomId();
                    Logger.d(tag, "CHATROOM_ERROR is live house so roomId = " + roomId);
                }
                if (0 != roomId) {
                    chatController.requestAnchorDisabled(RoomAnchorDisabledGet.Request.newBuilder()
                            .setRoomId(roomId)
                            .build());
                }
                break;
            case 4047:
                // arg1 0 shows loading and follows the author; arg1 2 forwards code 2066; other
                // values do nothing.
                if (msg.arg1 == 0) {
                    showLoading();
                    Logger.d("LiveMsgAttentionHintHolder", "follow author " + getAuthorUid());
                    roomRequester.follow(new LiveSeatState(getAuthorUid(), 0), 0);
                } else if (msg.arg1 == 2) {
                    sendEmptyMessage(2066);
                }

                break;
            case 4053:
                watchController.refreshFollowState();
                break;
            case 4059:
                watchController.onMicStateChanged(msg.arg1, (Boolean) msg.obj);
                break;
            case 4074:
                watchController.updateUserInfo();
                break;
            case 4077:
                watchController.getMultiPanel().refresh();
                break;
            case 4121:
                exitWithFloatWindow();
                break;
            case 4144:
                setSoundEnabled((Boolean) msg.obj);
                break;
            case 7011:
                long linkMicId = liveListModel.getRoomIdlongValue();
                long anotherUid = 0;
                if (msg.obj != null) {
                    anotherUid = (long) msg.obj;
                }
                // Asks for the link state of the current room.
                chatController.requestLinkState(getRoomId());
                break;
            case 7060:
                chatController.requestLinkAction(getRoomId(), msg.arg1);
                break;
            case 1000:
                watchController.setTimerEnabled((Boolean) msg.obj);
                break;
            case 1001:
                watchController.switchCamera();
                break;
            case 2077:
                // Once per room, this posts 2078 with the anchor uid in arg1; arg1 is an int, so
                // the long uid is cast.
                if (!multiHintSent) {
                    multiHintSent = true;
                    sendMessage(obtainMessage(2078, (int) liveListModel.getUid(), 0));
                }
                break;
            case 2078:
                chatController.requestAnchorState(msg.arg1);
                break;
            case 2079:
                watchController.showCarouselHolder((List) msg.obj);
                break;
            case 2083:
                roomRequester.requestRoomUsers();
                break;
            case 2084:
                // The live-house user holder may be absent, in which case the user list is
                // dropped.
                if (watchController.getHolderManager().liveHouseUsersHolder != null) {
                    watchController.getHolderManager().liveHouseUsersHolder.updateUsers((List) msg.obj);
                }
                break;
            case 2085:
                roomRequester.requestGuardInfo(getRoomId(), (Long) msg.obj, getAuthorUid());
                break;
            case 3009:
                showPolicyDisabledDialog((RoomInfoModel) msg.obj);
                break;
            case 3010:
                // Play-url request: the room info's M1 bytes are attached when room info exists,
                // and nothing is sent while the room id is 0. requestUserRoomDatas removes pending
                // 3010 messages.
                ByteString playUrlKey = null;
                if (roomInfo != null) {
                    playUrlKey = roomInfo.getM1();
                }
                long purlRoomId = getRoomId();
                if (purlRoomId != 0) {
                    RoomNormalPurlGet.Request.Builder purlBuilder = RoomNormalPurlGet.Request.newBuilder();
                    purlBuilder.setRoomId(purlRoomId);
                    if (playUrlKey != null) {
                        purlBuilder.setM1(playUrlKey);
                    }
                    chatController.requestPlayUrl(purlBuilder.build());
                }
                break;
            case 3011:
                // obj is the play URL; it is set before playback starts.
                watchController.setDataSourceUrl((String) msg.obj);
                watchController.startPlay();
                break;
            case 4158:
                chatController.requestLiveHouseUsers(baseDelegate.getLiveHouseUid());
                break;
            case 4159:
                LiveHousePresenter r = watchController.getLiveHousePresenter();
                if (null != r) {
                    r.updateUsers((List) msg.obj);
                }
                break;
            case 4160:
                roomRequester.requestBannerList();
                break;
            case 4161:
                // A null obj hides the banner instead of showing one.
                if (msg.obj != null) {
                    watchController.showBanner((BannerModel) msg.obj);
                } else {
                    watchController.hideBanner();
                }
                break;
            case 4162:
                watchController.hideBanner();
                break;
            case 7020:
                // arg1 picks the action: 0 stops the conference, 1 closes the guest video, 2
                // closes local video; other values do nothing.
                int connectionId = msg.arg1;
                if (connectionId == 0) {
                    watchController.stopConference("CONFERENCE_STOP");
                } else if (connectionId == 1) {
                  watchController.closeGuestVideo();
                } else if (connectionId == 2) {
                  watchController.closeLocalVideo();
                }
                break;
            case 7021:
                // obj may carry a room id. When it is null or 0, the current room is used. arg1
                // goes into MultiLiveOutRequest as emptyHost, and the request leaves with action
                // type 1 for the current user.
                Object emptyUser = msg.obj;
                long connectRid = 0;

                if (null != emptyUser) {
                    connectRid = (long) emptyUser;
                }
                long pId = connectRid == 0 ? getRoomId() : connectRid;
                int emptyHost=msg.arg1;
                chatController.requestMultiLiveOut(new MultiLiveOutRequest(RoomNormalMultiliveout.Request.newBuilder()
                        .setRoomId(pId)
                        .setActionType(1)
                        .setRid(UserPrefs.getUserId())
                        .build(), emptyHost));
                break;
            case 7022:
                // On success for the current user's rid, the user first leaves multi-live if in
                // it. Exit type 1 then exits the watch page and type 2 presses back. A
                // no-permission code shows a message instead.
                MultiLiveOutResponse resumeeData = (MultiLiveOutResponse) msg.obj;
                if(resumeeData!=null){
                    if(resumeeData.getResult()!=null){
                        if(resumeeData.getResult().getCode()== ResultResponse.Code.SC_SUCCESS){
                            if(resumeeData.getRequest().getRid()==UserPrefs.getUserId()){
                                if(isMultiLive()){
                                    watchController.exitMultiLive();
                                }
                                if(resumeeData.getExitType()==1){
                                    exitWatch(true);
                                }else if(resumeeData.getExitType()==2){
                                    pageView.onBackPressed();
                                }

                            }
                        }else if(resumeeData.getResult().getCode()==ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION){
                            showMessage(R.string.live_no_permision);
                        }

                    }
                }

                break;
            case 7023:
                // Free-slot countdown: the negative button shows the seconds left and stops the
                // conference, the positive button keeps it, and running out stops it too.
                String message = String.format(pageView.getString(R.string.message_conference_free_empty), UserPrefs.getMultiLivePrice());

                // One-element arrays let the listeners reach the dialog and the timer, both of
                // which are assigned after the listeners are built.
                final AlertDialog[] dialogs = new AlertDialog[1];

                AlertDialog.Builder builder = new AlertDialog.Builder(pageView, R.style.dialog);
                String btnText = String.format(getString(R.string.conference_break_counttime), 20);
                final CountDownTimer[] timer = new CountDownTimer[1];
                dialogs[0] = builder.setMessage(message).setTitle(R.string.hint).setCancelable(false).setNegativeButton(btnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        timer[0].cancel();
                        watchController.stopConference("ON_CONFERENCE_FREE_EMPTY cancel");
                    }
                }).setPositiveButton(R.string.continue_conference, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        timer[0].cancel();
                    }
                }).create();
                // 20,000 ms with a tick each 1,000 ms. The label shows millisUntilFinished / 1000,
                // so 14,500 ms left reads 14. The timer is set before the dialog is shown, so a
                // button press can cancel it.
                timer[0] = new CountDownTimer(20 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Logger.info("");
                        dialogs[0].getButton(AlertDialog.BUTTON_NEGATIVE).setText(String.format(LiveWatchManager.this.getString(R.string.conference_break_counttime), millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        dialogs[0].dismiss();
                        watchController.stopConference("ON_CONFERENCE_FREE_EMPTY time out");
                    }
                }.start();
                dialogs[0].show();

                break;
            case 7040:
                // Without a room id, no pay request is sent and the delegate is told the payment
                // failed.
                long chatRId = getRoomId();
                if (chatRId == 0) {
                    watchController.conferencePayFailed(ResultResponse.Code.SC_LIVE_ROOM_PAY_FAILED);
                    break;
                }

                int hostId = msg.arg1;
                chatController.requestConferencePay(chatRId, hostId);
                Logger.d(tag, "callConferencePay " + getAuthorUid());
                break;
            case 7041:
                watchController.conferencePayFailed((ResultResponse.Code) msg.obj);
                break;
            case 7042:
                watchController.addConferenceFee((Integer) msg.obj);
                break;
            case 7044:
                watchController.conferencePayNetError();
                break;
            case 7045:
                // Loading is dismissed even when obj is null. A success toasts, updates the multi
                // panel and adds an apply entry built from the apply id and current user; known
                // error codes get their own toasts.
                dismissLoading();
                if (msg.obj != null) {
                    MultiApplyResponse cancelHint = (MultiApplyResponse) msg.obj;
                    if (ResultResponse.Code.SC_SUCCESS == cancelHint.getCode()) {
                        S_multiRequestHint();
                        if (null != watchController.getMultiPanel()) {
                            watchController.getMultiPanel().onApplySuccess(cancelHint);
                        }
                        if (null != watchController.getHolderManager().multiApplyHolder) {

                            MultiApplyModel model = new MultiApplyModel(cancelHint.getApplyId(), UserPrefs.buildUserInfo());
                            watchController.getHolderManager().multiApplyHolder.addApplyModel(model);
                        }

                    } else if (cancelHint.getCode() == ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION) {
                        showToast(R.string.multi_live_no_permission);
                    } else if (cancelHint.getCode() == ResultResponse.Code.SC_LIVE_ROOM_NO_MULTILIVE_PERMISSION) {
                        showToast(R.string.multi_join_no_permission_user);
                    } else {
                        showToast(R.string.conference_unkown_error);
                    }
                }
                break;
            case 7046:

                watchController.conferenceFinish();
                break;
            case 7047:
                // Also queued after into success when the launching intent asks for auto-link; the
                // request uses the delegate's room id.
                showLoading();
                Logger.d(tag, "CALL_CONFERENCE_REQUEST getRoomInfoStr = " + getRoomInfoStr());
                if (null != watchController) {
                    chatController.requestConference(watchController.getRoomId3());
                }
                break;
            case 7048:
                // Records arg1 as the awaken multi-live type on the current room info, if any.
                RoomInfoModel info = roomInfo;
                if (null != info) {
                    info.setAwakenMultiliveTypeId(msg.arg1);
                }
                boolean direct = false;
                // obj is an optional Boolean; a cast failure is printed and direct stays false.
                if (null != msg.obj) {
                    try{
                        direct = (Boolean) msg.obj;
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                chatController.startConference(getRoomId(), msg.arg1, direct);
                break;
            case 7049:
                WaitListModel response = (WaitListModel) msg.obj;
                watchController.refreshWaitList(response);
                break;
            case 7050:
                // Parameters must be set before publishing starts.
                watchController.setZegoParams((ZegoParams) msg.obj);
                watchController.startPublish();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    private void S_multiRequestHint() {
        showToast(R.string.multi_request_hint);
    }

    /**
     * The default play URL is set on the delegate, then the user type (guest or normal, from
     * prefs) is stamped on the response before setRoomInfo stores it.
     */
    private void applyRoomInfo(RoomInfoModel response) {
        watchController.setDataSourceUrl(response.getDefaultUrl());
        if (UserPrefs.isGuestMode() == true) {
            response.setUserType(UserType.GUEST);
        } else {
            response.setUserType(UserType.NORMAL);
        }

        setRoomInfo(response);
    }

    /**
     * The game list for the author is shown only when it has at least one item.
     */
    private void loadLiveListUsers() {
        roomRequester.requestGameList(getAuthorUid(), new NetworkCallbacks.SuccessCallback<List<GameItemModel>>() {
            @Override
            public void onSuccess(List<GameItemModel> res) {
                if (res != null && res.size() > 0) {
                    watchController.showAsiaGameHolder(res);
                }
            }
        });

    }

    private void requestMultiList() {
        Logger.d(tag, "requestMultiList getRoomId = " + getRoomId());
        // Queues 2048 with a multi-list request for the current room id.
        sendMessage(obtainMessage(2048, new MultiListRequest(false, RoomNormalMultiliveUsers.Request.newBuilder()
                .setRoomId(getRoomId())
                .build())));
    }

    /**
     * After 5,000 ms queues 2050 to refresh the multi-live state. The runnable is kept so
     * releaseChatRoom can remove it.
     */
    private void scheduleLinkTimeout(long roomId) {
        postDelayed(linkTimeoutTask = new Runnable() {
            @Override
            public void run() {
                sendEmptyMessage(2050);
            }
        }, 5000);
    }

    /**
     * With more than one room in the list, a ScrollNextEvent moves the pager on; with one room or
     * fewer, the watch page exits.
     */
    public void exitOrNext() {
        if (listModel.getSize() > 1) {

            try {
                EventBusUtils.post(new ScrollNextEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            exitWatch(true);
        }
    }

    /**
     * Confirming finishes the activity.
     */
    public void showPrivateLimitDialog() {
        showAlertDialog(R.string.hint, R.string.live_private_num_limit, 0, R.string.ok, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getActivity().finish();
            }
        });
    }

    /**
     * A null model is ignored. The anchor uid and model are stored, and the delegate and room
     * requester each get a CachedConfig built from it. Then the window's secure flag is set or
     * cleared to match the room.
     */
    public void setLiveListModel(LiveListModel liveListModel) {
        if (null == liveListModel) {
            return;
        }
        super.anchorUid = liveListModel.getUid();
        this.liveListModel = liveListModel;
        if (this.liveListModel != null) {
            this.watchController.setLiveListModel(this.liveListModel);

            this.watchController.setVoiceSession(new CachedConfig(this.liveListModel));
            roomRequester.setCachedConfig(new CachedConfig(this.liveListModel));


            // Errors from the country lookup or the window are printed and reported, not thrown.
            try {
                boolean isAr = CountryFilter.isArCountry(UserPrefs.getCountryCode());
                Logger.d(tag, "setLiveListModel isAr = " + isAr);

                // Screen capture is blocked for private, paid or restricted-country rooms
                if (liveListModel.isPrivateLiveFlag() || liveListModel.getFee() > 0 || isAr) {

                    Logger.d(tag, "setLiveListModel 当前房间禁止录屏.roomId=" + getRoomId()
                            + ".isPrivate=" + liveListModel.isPrivateLiveFlag()
                            + ",fee=" + liveListModel.getFee()
                            + " ,isAr = " + isAr);
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {

                    Logger.d(tag, "setLiveListModel 当前房间允许录屏.roomId=" + getRoomId() + ".isPrivate=" + liveListModel.isPrivateLiveFlag()
                            + ",fee=" + liveListModel.getFee());
                    // Clearing matters when swiping from a private or paid room to an open one,
                    // since the window keeps the flag otherwise.
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.reporter.report(e);
            }
        } else {
            getActivity().finish();
        }
    }

    public void setRoomCallback(RoomCallback l) {
        this.roomCallback = l;
    }

    /**
     * Switching rooms: after the first call, a different model leaves the chat room and clears
     * roomReady. Then releaseChatRoom resets per-room state. releaseChatRoom nulls liveListModel,
     * so it has to run before setLiveListModel stores the new entry; requestRoomData then sends
     * the into request.
     */
    public void setRoomData(LiveListModel data) {
        Logger.d("livewatctmanager", "setRoomData" + data.getPosition() + " uid " + data.getUid());
        if (liveListModel != null && data != liveListModel && !firstRoom) {
            Logger.d("livewatctmanager", "releaseChatRoom");
            leaveChatRoom();
            roomReady = false;
        }

        if (!firstRoom) {
            releaseChatRoom();
        }

        // Tracked on every call, including the first room.
        Analytics.track(getActivity(), "chatroom_show");

        setLiveListModel(data);
        watchController.onLiveListReady(data);

        requestRoomData();

        roomReady = true;
        firstRoom = false;
    }

    /**
     * After the base handling, an invite is sent only when multi-live is enabled, the room is
     * multi-live, and the invitee is not already in the multi list. Any exception is caught and
     * logged.
     */
    @Override
    public void onInviteUser(ConferenceInviteRequest mConferenceInviteRequest, int lineFlag) {
        super.onInviteUser(mConferenceInviteRequest, lineFlag);
        try {
            boolean inMultiList=baseDelegate.getConferenceManager().isInMultiList(mConferenceInviteRequest.getUserInfo().getUId());
            Logger.d(tag, "inviteUser isRoomControl = " + baseDelegate.isRoomControl() + " ,inMultiList = "+inMultiList+" ,getUserInfo = " + mConferenceInviteRequest.getUserInfo());
            if(baseDelegate.isMultiLiveEnabled() && isMultiLive() && !inMultiList){
                roomRequester.inviteUser(false, mConferenceInviteRequest.getUserInfo().getUId(), roomInfo.getRoomId(), UserPrefs.getUserId(), 0, mConferenceInviteRequest.getGameFlag(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(tag, "inviteUser error = " + e.getMessage());
        }
    }

    @Override
    public boolean isPusher() {
        return false;
    }

    /**
     * Until room info arrives, the list entry's multi-live flag stands in for the base class
     * value.
     */
    @Override
    public boolean isMultiLive() {

        boolean isMultiLive = super.isMultiLive();
        if (null == roomInfo) {
            if (liveListModel != null) {
                isMultiLive = liveListModel.isMultiLive();
            }
        }

        return isMultiLive;
    }

    /**
     * Prefers room info, then the list entry; falls back to the base class only when neither
     * exists.
     */
    @Override
    public boolean isVoiceLive() {
        if (null != roomInfo) {

            return roomInfo.isVoiceLive();
        } else {
            if (liveListModel != null) {
                return liveListModel.isVoiceFlag();
            }
        }
        return super.isVoiceLive();
    }

    @Override
    public void onGiftListLoaded(GiftListData data) {

        super.onGiftListLoaded(data);
    }

    /**
     * The clear and re-entry are posted, so they run after the current message finishes; null
     * arguments re-enter the live house without an end model.
     */
    @Override
    public void reEnterRoom() {
        super.reEnterRoom();
        post(new Runnable() {
            @Override
            public void run() {
                clearRoom();
                watchController.enterLiveHouseAgain(null, null);
            }
        });
    }

    @Override
    public FansGroupDialogFragment createFansGroupDialog() {
        FansGroupDialogFragment fragment = super.createFansGroupDialog();
        // The dialog gets the fans group info held by the delegate's holder.
        fragment.setFansGroupInfo(watchController.fansGroupHolder.getFansGroupInfo());
        return fragment;
    }

    @Override
    public FansGroupDialogFragment createFansGroupJoinDialog() {
        FansGroupDialogFragment fragment = super.createFansGroupJoinDialog();
        fragment.setFansGroupInfo(watchController.fansGroupHolder.getFansGroupInfo());
        // Same dialog as above, opened with the join option shown.
        fragment.setShowJoin(true);
        return fragment;
    }

    @Override
    public BaseDataController getDataController() {
        return watchController;
    }

    @Override
    public UserEnterModel buildUserInfoModel(@NonNull RoomInfoModel model) {
        UserEnterModel userModel = super.buildUserInfoModel(model);
        int registType = LiveUtils.getRegisterType(getActivity().getIntent());
        Logger.d(tag, "buildUserInfoModel registType = " + registType);
        userModel.setRegistType(registType);
        return userModel;
    }

    /**
     * Drops the response when there is no list entry or room id, or when its room id differs from
     * the delegate's, so a config for a room already swiped past is not applied.
     */
    @Override
    public void onConfigInfoResponse(Message message) {
        RoomConfigInfoModel infoModel = (RoomConfigInfoModel) message.obj;
        Logger.d(tag, "configInfoResponse infoModel =  " + infoModel + " getRoomInfoStr = " + getRoomInfoStr());
        if (liveListModel != null && liveListModel.getRoomId() != null) {
            if (infoModel.getRoomId() != watchController.getRoomId3()) {
                return;
            }
            super.onConfigInfoResponse(message);
        }
    }

    public ListModel getListModel() {
        return listModel;
    }

    @Override
    public String getAuthorName() {
        return watchController.getAuthorName2();
    }

    @Override
    public long getAuthorUid() {
        return watchController.getAuthorUid();
    }

    @Override
    public long getRoomId() {
        // Delegate room id when a delegate exists, else the list entry's, else 0.
        return null != watchController ? watchController.getRoomId3() : (liveListModel != null ? liveListModel.getRoomIdlongValue() : 0);
    }

    /**
     * Hides the video at once, then after 500 ms shows the policy message if the activity is still
     * alive. The player is stopped on show and again on dismiss, and any dismissal finishes the
     * page.
     */
    public void showPolicyDisabledDialog(RoomInfoModel response) {
        LiveWatchDelegate delegate = watchController;
        if (delegate != null) {
            delegate.hideVideoView();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!pageView.isFinishing()) {
                    Dialog dialog = new AlertDialog.Builder(pageView, R.style.dialog).setMessage(response.getPolicyMessage())
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create();
                    dialog.show();
                    LivePlayerDelegate.shared.stop();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            LivePlayerDelegate.shared.stop();
                            pageView.finish();
                        }
                    });
                }
            }
        }, 500);
    }

    /**
     * Unregisters from EventBus to match the constructor, leaves multi-live if active, and leaves
     * the room when room info exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (null != watchController && isMultiLive()) {
            watchController.exitMultiLive();
        }

        if (null != roomInfo) {
            chatController.leaveRoom(roomInfo.getRoomId());
        }
    }


    /**
     * When the conference manager keeps a float window, nothing more happens. Otherwise the
     * conference is torn down, playing on in a float window if possible, and the page exits.
     */
    public void exitWithFloatWindow() {
        if (!watchController.getConferenceManager().tryKeepFloatWindow(false, true)) {
            watchController.destroyConferenceAndPlayInFloatWindowIfCan();
            exitWatch(true);
            Logger.d("live_watch", "exitWithFloatWindow");
        }
    }

    /**
     * Bumps the data version and posts RoomEvent(0). When the main activity is not running and
     * doBack is set, it starts SplashActivity with CLEAR_TOP and NEW_TASK so the user lands back
     * in the app. A user still in the multi list sends a multi-live-out with live type 1 first.
     * Errors there are logged, so finish still runs.
     */
    public void exitWatch(boolean doBack) {

        UserPrefs.dataVersion++;
        Logger.d(tag, "exitWatch getAuthorUid " + getAuthorUid());
        EventBusUtils.post(new RoomEvent(0));
        if (!KeyboardUtils.isMainActivityRunning(appContext)) {
            if (doBack) {
                Intent intent = new Intent(pageView, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                pageView.startActivity(intent);
                Logger.d(tag, "exitWatch jump to main getAuthorUid " + getAuthorUid());
            }
        }

        try {
            if (null != chatController) {


                if (null != baseDelegate.getConferenceManager() && baseDelegate.getConferenceManager().isInMultiList(UserPrefs.getUserId())) {

                    chatController.requestMultiLiveOut(new MultiLiveOutRequest(RoomNormalMultiliveout.Request.newBuilder()
                            .setRoomId(getRoomId())
                            .setLiveType(1)
                            .setRid(UserPrefs.getUserId())
                            .build(), 0));
                    Logger.d(tag, "exitWatch reportUserLeave getAuthorUid " + getAuthorUid());
                }
            }
        } catch (Exception e) {
            Logger.exception(e);
        }

        Logger.d(tag, "exitWatch finish getAuthorUid " + getAuthorUid());
        pageView.finish();
    }

    @Override
    public void onCancelMultiRequest(ResultResponse.Result response) {
        super.onCancelMultiRequest(response);
        // Only a successful cancel shows the toast.
        if (response != null && ResultResponse.Code.SC_SUCCESS == response.getCode()) {
            showToast(R.string.multi_request_cancel_by_self);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(tag, "onResume.watchDC=" + watchController);
    }

    /**
     * Leaves the chat room and releases the delegate, logging errors. The finish event is posted
     * at most once per flag set, since the flag is cleared after posting.
     */
    public void releaseWatch() {
        Logger.d("livewatchmanager", "onFinish");
        leaveChatRoom();
        if (watchController != null) {
            try {
                watchController.release2();
                watchController.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(e.getMessage());
            }
            if (watchController.needNotifyFinish) {
                EventBusUtils.post(new WatchFinishEvent());
                watchController.needNotifyFinish = false;
            }
        }
    }

    public void updateRoomModel(LiveListModel model) {
        if (watchController != null) {
            watchController.prepareLivePlayback(model);
        }
    }

    /**
     * Clears the cached user and the conference, then runs the relogin on a new thread. That
     * thread queues 1026 once relogin returns so the into request is re-sent. Meanwhile, the UI
     * side clears delegate caches, resets the requester and reloads the gift list.
     */
    public void relogin() {
        Logger.d("relogin", "重新登录");
        userInfo = null;

        watchController.destroyConference();
        new Thread(new Runnable() {
            @Override
            public void run() {

                LoginManager.getInstance().relogin();
                sendEmptyMessage(1026);
            }
        }).start();
        watchController.reloginClearCache();
        sendEmptyMessage(2032);
        roomRequester.resetState(0);
        roomRequester.requestGiftList(false, getGiftScene());
    }

    /**
     * Per-room teardown: cancels requests tagged with the activity's string, leaves the room and
     * releases the delegate. It also removes the link timeout and clears the list entry, the
     * once-per-room hint, the pending pay info and the into state.
     */
    public void releaseChatRoom() {
        ProtoRequester.cancelRequests(getActivity().toString());
        if (null != roomInfo) {
            chatController.leaveRoom(roomInfo.getRoomId());
        }

        if (null != watchController) {
            watchController.release2();

        }
        if (null != linkTimeoutTask) {
            removeCallbacks(linkTimeoutTask);
        }

        liveListModel = null;

        multiHintSent = false;
        pendingRoomInfo = null;
        intoSucceeded = false;

    }

    /**
     * Queues 4080 with a profile request for the list entry's anchor uid; nothing is sent without
     * an entry.
     */
    public void requestAnchorProfile() {
        if (liveListModel != null) {

            long userId = liveListModel.getUid();
            Logger.d("authorProfile", "请求房主的profile " + liveListModel.getUsername() + " uid " + userId);
            sendMessage(obtainMessage(4080, new ProfileRequest(userId, false, false)));

        }
    }

    /**
     * A user registered within a day, entering for the first time, has the per-user first-check
     * pref set to false and gets no prompt. Later entries request storage permission when the
     * checker reports it is not granted.
     */
    public void checkFirstLaunch() {
        if (UserPrefs.isRegisteredWithinDay() && UserPrefs.getBoolPref("firstCheck" + UserPrefs.getUserId(), true)) {
            UserPrefs.setNamedBoolPref("firstCheck" + UserPrefs.getUserId(), false);
        } else {
            if (!AccountModeChecker.isGranted()) {
                LiveUtils.requestStoragePermission(this, 0, false);
            }
        }
    }

    /**
     * Uses a local copy of the entry. It sends the into request with the entry's agreed-pay flag
     * and asks for PK info when the room is in PK, then loads the rest of the room data with the
     * author profile included.
     */
    public void requestRoomData() {
        LiveListModel liveListModel1 = liveListModel;
        if (liveListModel1 == null) return;
        sendIntoRequest(liveListModel1.isHasAgreePay(), null, 0);
        if (liveListModel1.isPking()) {
            watchController.requestPkInfo("requestUserRoomDatas");
        }


        requestUserRoomDatas(liveListModel1.getUid(), true);
    }


    /**
     * Needs a list entry. It fetches the multi list for multi-live rooms and the anchor profile
     * when isAuthorInit is set. requestUserRoomData gets !anchorMode.
     */
    public void requestUserRoomDatas(final long id, boolean isAuthorInit) {
        Logger.d(tag, "requestUserRoomDatas anchorUid = "+id+",getRoomId = "+getRoomId()+" ,getAuthorUid = "+getAuthorUid());
        if (liveListModel == null) {

            return;
        }

        if (isMultiLive()) {
            requestMultiList();
        }
        sendEmptyMessage(2032);

        Logger.d("authorList", "请求必要接口");
        if (isAuthorInit) {
            requestAnchorProfile();
        }
        roomRequester.requestUserRoomData(!anchorMode, getRoomId(), id);
        chatController.liveMsg = null;
        // Removes any queued 3010 play-url message before loading the new room's data.
        removeMessages(3010);
        if (!TextUtils.isEmpty(liveListModel.getLiveMsg())) {
            // liveMsg must be a JSON object with a string under key "0"; for example {"0":"hello"}
            // stores "hello". The field is reset to null first, so an empty liveMsg leaves it
            // null.
            chatController.liveMsg = new JsonParser().parse(liveListModel.getLiveMsg()).getAsJsonObject().get("0").getAsString();
        }
        sendMessage(obtainMessage(2044, id));
        sendMessage(obtainMessage(2046, id));
        sendEmptyMessage(4101);
        loadLiveListUsers();

    }

    /**
     * POSTING mode runs on the poster's thread. While the into has not succeeded and no pay dialog
     * is showing, the into is re-sent without consent, carrying any pending gift and fee.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(UserStateEvent event) {
        if (!intoSucceeded) {
            boolean isGiftPay = payDialog != null && payDialog.isShowing();
            if (!isGiftPay) {
                RoomConf.Gift gift = pendingRoomInfo != null ? pendingRoomInfo.getGift() : null;
                sendIntoRequest(false, gift, pendingRoomInfo != null ? pendingRoomInfo.getFee() : 0);
            }
        }
    }


    /**
     * Needs a list entry with a room id. A stored forbidden row for this user and room sets
     * checkLifted; a failed query leaves it unset. Fee and gift travel beside the proto in
     * IntoRequestModel.
     */
    public void sendIntoRequest(boolean agree, RoomConf.Gift gift, long fee) {
        LiveListModel liveListModel = this.liveListModel;
        if (liveListModel != null) {
            if (liveListModel.getRoomId() != null) {
                ForbidenModel model = null;
                try {
                    model = DaoManager.getDaoSession(getActivity()).getForbidenModelDao().queryBuilder().limit(1)
                            .where(ForbidenModelDao.Properties.Uid.eq(UserPrefs.getUserId()))
                            .where(ForbidenModelDao.Properties.RoomId.eq(liveListModel.getRoomId()))
                            .unique();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RoomNormalInto.Request request = RoomNormalInto.Request.newBuilder()
                        .setCheckLifted(model != null)
                        .setRoomId(liveListModel.getRoomId()).setAgreePayFlag(agree)
                        .setUserRoomHisId(liveListModel.getUserRoomHisId()).build();
                Logger.d(tag, "intoRequest request " + request);
                chatController.requestInto(new IntoRequestModel(request, fee, gift));
            }
        }
    }

    /**
     * Ignored when the response or list entry is null. A non-live-house response for another room
     * is dropped, so a late answer for a room already scrolled past (entry room 42, response room
     * 41) changes nothing. Exceptions are logged.
     */
    public void onIntoResponse(RoomInfoModel response) {
        try {
            if (null != response) {
                if (liveListModel != null) {
                    Logger.d("room_into", "into接口返回成功 连接聊天室 ,author id =" + getAuthorUid()
                            + ",userName =" + liveListModel.getUsername()
                            + ",mRoomInfo roomid = " + liveListModel.getRoomIdlongValue() + " response = " + response.toString());
                    if (!response.isLiveHouse() && response.getRoomId() != liveListModel.getRoomIdlongValue()) {
                        return;
                    }
                    // Reset before the switch, so any code except SC_SUCCESS leaves the into
                    // marked as not done.
                    intoSucceeded = false;
                    switch (response.getCode()) {
                        case SC_SUCCESS:
                            intoSucceeded = true;
                            onIntoSuccess(response);
                            break;
                        case SC_LIVE_ROOM_POLICY_DISABLED:
                            sendMessage(obtainMessage(3009, response));
                            break;
                        case SC_LIVE_ROOM_FORCED_OUT:
                            showForceOutDialog();
                            LivePlayerDelegate.shared.stop();
                            break;
                        case SC_LIVE_ROOM_BLACK_USER:
                            LivePlayerDelegate.shared.stop();
                            showBlackenedDialog();
                            break;
                        case SC_LIVE_ROOM_LIVE_NEED_CHARGE:
                            // Kept so the event handlers and updateRechargeFee can replay its gift
                            // and fee.
                            pendingRoomInfo = response;
                            LivePlayerDelegate.shared.stop();
                            showPayDialog(response);
                            break;

                        case SC_LIVE_ROOM_NUMBER_REACHED_TOPLIMIT:
                            LivePlayerDelegate.shared.stop();
                            watchController.hideVideoView();
                            showPrivateLimitDialog();
                            break;
                        case SC_MALL_MONEY_NOT_ENOUGH:
                            LivePlayerDelegate.shared.stop();
                            // Sends the recharge shortfall computed from the pending fee and
                            // stored diamonds.
                            updateRechargeFee();
                            break;
                        case SC_MALL_PAY_FAIL:
                            showToast(R.string.live_private_pay_error);
                            getActivity().finish();
                            break;
                        case SC_LIVE_ROOM_DISABLED:
                            // Queues 3002 to ask whether the anchor is disabled.
                            sendEmptyMessage(3002);
                            break;
                        case SC_NEED_REGISTER:
                            LiveUtils.checkDialogShown(this, null);
                            break;
                        case SC_MALL_GIFT_NEED_RECHARGE:

                            showConfirmDialog(0, R.string.has_not_recharge, R.string.cancel, R.string.live_go_buy, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    AppNavigator.openDiamondList(getActivity());
                                    getActivity().finish();
                                }
                            });
                            break;
                        case SC_LIVE_ROOM_MF_VIP_LIMIT: {
                            // Defaults to level 0 when the response has no limit info.
                            int vipLevel = 0;
                            if (response.getMfLimitInfo() != null) {
                                vipLevel = response.getMfLimitInfo().getVipLimitLevel();
                            }

                            showChoiceDialog(getString(R.string.hint), StringFormatter.format(getString(R.string.into_error_vip_msg), vipLevel), getString(R.string.into_error_see_other), getString(R.string.into_error_recharge),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            EventBusUtils.post(new SeeOtherEvent());


                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            AppNavigator.openDiamondList(pageView);
                                            getActivity().finish();
                                        }
                                    }
                            );
                        }
                        break;
                        case SC_LIVE_ROOM_MF_COUNTRY_LIMIT:
                            showSingleButtonDialog(R.string.hint, R.string.into_limit_error_country, R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventBusUtils.post(new SeeOtherEvent());
                                }
                            });
                            break;

                        case SC_LIVE_ROOM_USER_LOW_VERSION:
                            LivePlayerDelegate.shared.stop();
                            showAlertDialog(R.string.hint, R.string.live_room_low_version, 0, R.string.ok, null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    getActivity().finish();
                                }
                            });
                            break;
                        case SC_LIVE_ROOM_LINK_INVALID:
                            LivePlayerDelegate.shared.stop();
                            showInvalidLinkDialog(response);
                            break;
                        default:
                            showToast(R.string.into_error);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.exception(e);
        }
    }

    /**
     * Handles a successful into. It corrects the anchor uid if the server disagrees and exits when
     * video is unsupported for a non-voice room. Otherwise it copies server flags onto the list
     * entry and starts the room's follow-up requests.
     */
    public void onIntoSuccess(RoomInfoModel response) {
        Logger.d(tag, "intoSuccess response = " + response);
        dismissLoading();

        if (liveListModel != null && liveListModel.getUid() != response.getUid()) {
            Logger.d(tag, "intoSuccess 主播uid不一致,重新拉取主播profile,response uid = " + response.getUid() + ",mRoomInfo.getUid() = " + liveListModel.getUid());
            // For non-live-house rooms the entry's uid is replaced and the profile re-fetched; for
            // a live house only the live-house info is updated.
            if (!response.isLiveHouse()) {
                liveListModel.setUid(response.getUid());
                requestAnchorProfile();
            }
            if(watchController.getLiveHouseInfo()!=null){
                watchController.getLiveHouseInfo().setAnchorUid(response.getUid());
            }
            watchController.refreshAnchorProfile();

        }
        pendingRoomInfo = null;
        if (!response.isVoiceLive() && !VideoLiveSupport.isSupported()) {
            showToast(R.string.live_type_not_support);
            exitWatch(true);
            LivePlayerDelegate.shared.stop();
            return;
        }

        if (payDialog != null) {
            payDialog.dismiss();
        }

        // Server values replace the entry's. setLiveListModel then runs again so the secure flag
        // follows them; a room listed with fee 0 but answered with fee 50 gets FLAG_SECURE here.
        liveListModel.setPrivateLiveFlag(response.isPrivateLiveFlag());
        liveListModel.setFee(response.getFee());
        liveListModel.setVoiceFlag(response.isVoiceLive());
        liveListModel.setLandscape(response.isShowCover());
        liveListModel.setLiveMsg(response.getLiveMsg());

        setLiveListModel(liveListModel);
        applyRoomInfo(response);

        roomRequester.setCoverUrl(response.getCoverUrl());
        watchController.onIntoSuccess(response);
        // Live type 1 loads the multi list and arms the 5-second link timeout. A room that only
        // allows multi-live applications arms the timeout alone.
        if (response.getLiveType() == 1) {
            requestMultiList();
            long timerId = response.getRoomId();
            scheduleLinkTimeout(timerId);

        } else if (response.isApplyMultiliveFlag()) {
            long timerId = response.getRoomId();
            scheduleLinkTimeout(timerId);

        }

        if (response.isPking()) {
            // Queues 4021 with a PK info request for the anchor uid and room.
            sendMessage(obtainMessage(4021,PkInfoGet.Request.newBuilder()
                    .setZuid(response.getUid())
                    .setZroomId(response.getRoomId())
                    .build()));

        }


        // A changed gift scene reloads the gift config. With the same scene and a value of -1, the
        // method returns here and skips auto-link, refreshRoomState and the requester update.
        if (giftScene != getGiftScene()) {
            requestGiftConfig();
            Logger.d("gift_list", "into success 礼物场景不同,请求礼物接口 lastGiftSence  " + this.giftScene + " getGiftScene " + getGiftScene());
        } else {

            if (giftScene == -1) {
                return;
            }
            watchController.refreshGiftList();

        }
        Intent intent = pageView.getIntent();
        // The auto-link extra queues 7047 to request a conference right away.
        if (intent.getBooleanExtra(AUTO_LINK_EXTRA, false)) {
            sendEmptyMessage(7047);
        }
        refreshRoomState();
        RoomDataRequester config = roomRequester;
        if (null != config) {
            config.updateRoomInfo(response);
        }
    }

    /**
     * A RECHARGE_SUCCESS event while not yet in the room re-sends the into with pay consent and
     * the pending gift and fee.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EditResultEvent mEditResultEvent) {
        if (mEditResultEvent.getType().equals("RECHARGE_SUCCESS") && !intoSucceeded) {
            sendIntoRequest(true, pendingRoomInfo != null ? pendingRoomInfo.getGift() : null, pendingRoomInfo != null ? pendingRoomInfo.getFee() : 0);
        }
    }


}
