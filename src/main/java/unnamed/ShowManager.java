package unnamed;

import android.os.Message;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.wallpaper.WallPaperBuyDialog;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.ConferenceInviteRequest;
import com.ixdevex.uplive.model.json.ShowParams;
import com.ixdevex.uplive.proto.MallBackgroundBuy;
import com.ixdevex.uplive.proto.MallBackgroundMallIndex;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorQuit;
import com.ixdevex.uplive.proto.pk.PkFriends;

/**
 * The host's show (LiveShowActivity): the room as the host has it (ShowHolder, the same room the
 * audience has, with isAnchor set) and the show's stream (ShowLiveHolder: the camera and the
 * publishing). startShow puts the show on air with the room and stream the start page got and
 * reads the room's messages as its viewers do; ending it tells the server (the room goes off air),
 * stops the stream and shows how the show went. Messages of the screen besides the room's: 1002 the
 * account went to another device (the show ends), 1004 the host's beauty settings changed, 2036
 * the show ended elsewhere, 2066 the host's profile changed, 2071/2075 the host's mount changed or
 * drives in, 2074 a mount drove into the show.
 */
public class ShowManager extends BaseLiveManager {

    private final ShowHolder showHolder;
    private final ShowLiveHolder liveHolder;
    private boolean released;

    public ShowManager(BaseActivity activity) {
        super(activity);
        anchorMode = true;
        showHolder = new ShowHolder(this);
        setDelegate(showHolder);
        showHolder.initView();
        liveHolder = new ShowLiveHolder(this, showHolder);
    }

    public ShowHolder getShowHolder() {
        return showHolder;
    }

    public ShowLiveHolder getLiveHolder() {
        return liveHolder;
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    /** The show goes on air: its stream is published and the room is the host's from now on. */
    public void startShow(ShowParams params) {
        RoomInfoModel room = params.getRoomInfoModel();
        LiveListModel entry = new LiveListModel();
        entry.setUid(room.getUid());
        entry.setRoomId(room.getRoomId());
        entry.setUsername(UserPrefs.getUserName());
        entry.setAvatar(UserPrefs.getUserAvatar());
        entry.setRoomTitle(room.getRoomTitle());
        showHolder.setLiveListModel(entry);
        showHolder.setVoiceSession(new CachedConfig(entry));
        setRoomInfo(room);
        liveHolder.startStream(room, params.getStreamParamsModel());
        showHolder.showOnAir(room);
        showHolder.onIntoSuccess(room);
        if (isMultiLive()) {
            // the seats of the multi-guest show come as the room's messages
            roomRequester.refreshMultiState(room.getRoomId());
        }
        requestGiftConfig();
        sendMessage(obtainMessage(4080, new ProfileRequest(room.getUid(), false, false)));
    }

    /** 7001: the host invites the card's user to a seat of the multi-guest show. */
    @Override
    public void onInviteUser(ConferenceInviteRequest request, int lineFlag) {
        super.onInviteUser(request, lineFlag);
        if (isMultiLive() && !showHolder.getConferenceManager().isInMultiList(request.getUserInfo().getUId())) {
            roomRequester.inviteUser(false, request.getUserInfo().getUId(), roomInfo.getRoomId(), UserPrefs.getUserId(), 0, request.getGameFlag(), null);
        }
    }

    /** Ends the show: the server takes the room off air; the host sees how the show went. */
    public void endShow() {
        if (roomInfo == null || showHolder.isLiveEnded()) {
            return;
        }
        final long roomId = roomInfo.getRoomId();
        liveHolder.stopStream();
        LiveUtils.isLiveRunning = false;
        leaveChatRoom();
        showHolder.showEnding();
        LiveApi.post(APIConfigs.anchorQuitUrl(), RoomAnchorQuit.Request.newBuilder().setRoomId(roomId).build(),
                RoomAnchorQuit.Response.parser(), (code, ended) -> showHolder.showEnded(code, ended));
    }

    /** The hosts on air the host may invite to a PK; the one picked is invited (PkActionRequest). */
    public void choosePkHost() {
        LiveApi.post(APIConfigs.pkFriendsListUrl(), PkFriends.ListRequest.getDefaultInstance(), PkFriends.ListResponse.parser(),
                (code, list) -> {
                    if (code != ResultResponse.Code.SC_SUCCESS || list == null) {
                        showDefaultError();
                    } else if (list.getFriendsCount() == 0) {
                        showToast(R.string.show_pk_no_hosts);
                    } else {
                        String[] names = new String[list.getFriendsCount()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = list.getFriends(i).getUsername();
                        }
                        new AlertDialog.Builder(getActivity()).setTitle(R.string.show_pk_hosts).setItems(names, (dialog, which) ->
                                showHolder.handleRequest(new PkActionRequest(PkActionRequest.INVITE, list.getFriends(which).getUid()))).show();
                    }
                });
    }

    /** The room wallpapers on sale; the one picked opens its purchase (paid in diamonds). */
    public void showWallpapers() {
        ClientReporter.INSTANCE.saveEvent(ClientReporter.INSTANCE.getWallpaperEnterClick());
        LiveApi.post(APIConfigs.backgroundMallIndexUrl(), MallBackgroundMallIndex.Request.getDefaultInstance(),
                MallBackgroundMallIndex.Response.parser(), (code, index) -> {
                    if (code != ResultResponse.Code.SC_SUCCESS || index == null) {
                        showDefaultError();
                        return;
                    }
                    String[] names = new String[index.getBackgroundsCount()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = index.getBackgrounds(i).getProductName();
                    }
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.show_wallpapers).setItems(names, (dialog, which) ->
                            buyWallpaper(new WallPaperModel(index.getBackgrounds(which)))).show();
                });
    }

    private void buyWallpaper(WallPaperModel paper) {
        final WallPaperBuyDialog dialog = new WallPaperBuyDialog(paper, this);
        dialog.showBuy((price, status, configId) -> LiveApi.post(APIConfigs.backgroundBuyUrl(),
                MallBackgroundBuy.Request.newBuilder().setGoodsId(paper.getGoodsId()).setBackgroundPriceConfigId(configId)
                        .setStatus(status).build(), MallBackgroundBuy.Response.parser(), (code, bought) -> {
                    if (code == ResultResponse.Code.SC_SUCCESS && bought != null) {
                        UserPrefs.setDiamond(bought.getDiamond());
                        ClientReporter.INSTANCE.saveEvent(ClientReporter.INSTANCE.getWallpaperBuySuccess());
                        dialog.dismiss();
                        showToast(R.string.show_wallpaper_bought);
                    } else {
                        showToast(code == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH ? R.string.gift_buy_error_no_recharge : R.string.net_error);
                    }
                }));
    }

    /** A message for the host is waiting. */
    public void handleMessageEvent(ShowMessageEvent event) {
        showHolder.showNotice(getString(R.string.live_show_new_message));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
            case 2036:
                endShow();
                break;
            case 1004:
                // the beauty settings reach the camera and the start page through the event bus
                EventBusHelper.post((BeautifyConfigModel) msg.obj);
                break;
            case 2066:
            case 2071:
            case 2075:
                showHolder.refreshHost();
                break;
            case 2074:
                if (msg.obj instanceof MountResourceMessage) {
                    showHolder.showNotice(((MountResourceMessage) msg.obj).getText());
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /** The screen goes: a show still on air is ended, the stream and camera are let go. */
    public void release() {
        if (released) {
            return;
        }
        released = true;
        if (roomInfo != null && !showHolder.isLiveEnded()) {
            endShow();
        }
        liveHolder.release();
        LiveUtils.isLiveRunning = false;
        onRelease();
    }
}
