package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.RedpacketNormalTake;
import com.ixdevex.uplive.proto.ResultResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The view side of a live room page, watching or hosting: the room's layout with its parts
 * (LiveRoomBase), the shared player, and the room's list entry. A page's back press goes to the
 * room's parts first; only when none of them takes it does the page go.
 */
public abstract class BaseLiveDelegate extends LiveRoomBase {

    /** The player the room plays in. */
    public LivePlayerDelegate player = LivePlayerDelegate.shared;
    public LiveListModel liveListModel;

    public BaseLiveDelegate(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, boolean livePermission) {
        super(presenter, inflater, container, livePermission);
        setContentView(R.layout.live_room, inflater, container);
        initHolders();
    }

    /** The page's presenter. */
    public BaseLiveManager getLiveManager() {
        return (BaseLiveManager) manager;
    }

    /**
     * The back key: an open part of the room closes first; otherwise the page leaves (and a
     * viewer's leaving is the presenter's exitWatch).
     */
    public void onBackPressed(boolean fromKey) {
        if (handleBackPressed()) {
            return;
        }
        leavePage();
    }

    /** Leaves the page (a host ends the show, a viewer leaves the room). */
    public abstract void leavePage();

    /** Opens the input to answer a user (the input starts with "@name "). */
    public void replyTo(String name) {
        if (chatPresenter != null) {
            chatPresenter.showInput(TextFormatter.format("@%s ", name));
        }
    }

    /** The room's list entry: every part of the room gets it. */
    public void setLiveListModel(LiveListModel model) {
        this.liveListModel = model;
        if (configChangeListeners != null) {
            for (BaseDanmakuFragment part : configChangeListeners) {
                if (part != null) {
                    part.setLiveListModel(model);
                }
            }
        }
    }

    /** The room was entered: its parts get its info (the online count too) and the room's chat is heard. */
    public void onIntoSuccess(RoomInfoModel response) {
        setCurrentUserRoomInfo(response);
        setHolderCurrentRoomInfoModel();
        topHolder.setOnlineTotal(response.getOnlineTotal());
        getLiveManager().joinChat(response.getRoomId());
        getLiveManager().requestBalloonConfig(false);
        refreshRoomState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        if (event != null) {
            handleFollowResult(event);
        }
    }

    /** The more panel's audio (true) or video mode: in audio mode the room shows no video. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModeSwitchEvent event) {
        if (liveListModel != null) {
            liveListModel.setAudioMode(event.isEnabled());
        }
        View video = getRootView().findViewById(R.id.liveTexture);
        if (video != null) {
            video.setVisibility(event.isEnabled() ? View.GONE : View.VISIBLE);
        }
    }

    /** The room's sound on or off. */
    public void switchSound(boolean on) {
        player.setVolume(on ? 1f : 0f);
    }

    /** The user recharged (the amount still missing for the room's fee): the room's parts hear it. */
    public void onRechargeSuccess(int amount) {
        postRechargeSuccess(amount);
    }

    public ConferenceController getConferenceManager() {
        return chatHolder;
    }

    /** The current user may manage the room (its host or an admin). */
    public boolean isRoomControl() {
        return hasLiveTag();
    }

    @Override
    public long getLiveId() {
        return getRoomId();
    }

    // ---- the more panel's red packet and record ----

    private RedpackDelayPopup redpackPopup;

    /** The room's red packet gift, null while the room's gifts hold none. */
    public GiftModel getRedPacketGift() {
        for (GiftModel gift : getGiftList()) {
            if (gift.isRedpack()) {
                return gift;
            }
        }
        return null;
    }

    /** Message 1055: the red packet's send popup; its send pays the packet to the room (message 1013). */
    public void showRedPacketPopup() {
        final GiftModel gift = getRedPacketGift();
        if (gift == null) {
            manager.showToast(R.string.live_redpack_none);
            return;
        }
        if (redpackPopup == null) {
            redpackPopup = new RedpackDelayPopup(manager, getRootView());
        }
        redpackPopup.showGiftPopup(isDelay -> sendRedPacket(gift, isDelay), gift);
    }

    private void sendRedPacket(GiftModel gift, boolean isDelay) {
        GiftItem item = new GiftItem(0);
        item.setGiftModel(gift);
        item.setAmount(1);
        item.setMallRequest(MallGiftSend.Request.newBuilder().setRid(getAuthorUid()).setRoomId((int) getRoomId())
                .setGiftId(gift.getGiftId()).setAmount(1).setIsDelay(isDelay)
                .setTransactionId(UserManager.getUserId() + "-" + UUID.randomUUID()).build());
        manager.sendMessage(manager.obtainMessage(1013, item));
    }

    /** A red packet of the room's messages is grabbed at the backend; the room shows what it gave. */
    public void grabRedPacket(AnchorEvent event) {
        if (!(event.getPayload() instanceof UserRedpacketMsg.UserRedpacket)) {
            return;
        }
        UserRedpacketMsg.UserRedpacket packet = (UserRedpacketMsg.UserRedpacket) event.getPayload();
        LiveApi.post(APIConfigs.normalRedpacketTakeUrl(), RedpacketNormalTake.Request.newBuilder()
                        .setTransactionId(packet.getTransactionId()).setRoomId(getRoomId()).build(),
                RedpacketNormalTake.Response.parser(), (code, value) -> {
                    RedPacketResult.Prize prize = value == null ? null : new RedPacketResult.Prize(value.getUserAccount(),
                            value.getGiftType(), value.getGiftId(), value.getNum());
                    int boxType = value == null ? GiftModel.TYPE_REDPACK : value.getBoxType();
                    onGrabRedPacketResult(new RedPacketResult(code, new RedPacketResult.BoxInfo(new RedPacketResult.Box(boxType)), prize));
                    if (code != ResultResponse.Code.SC_SUCCESS) {
                        manager.showToast(R.string.live_redpack_gone);
                    }
                });
    }

    /**
     * Message 2063: the room is recorded. The stand-ins play no video, so the recording is the
     * room's picture, which the capture dialog shows (CaptureEvent).
     */
    public void recordRoom() {
        View page = getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, page.getWidth()), Math.max(1, page.getHeight()), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        File cover = new File(manager.getContext().getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.error(e);
            return;
        }
        EventBusHelper.post(new CaptureEvent(null, cover.getPath()));
    }
}
