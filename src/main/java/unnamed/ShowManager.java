package unnamed;

import android.os.Message;

import com.cia.lv.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.json.ShowParams;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorQuit;

/**
 * The host's show (LiveShowActivity): its view (ShowHolder: the camera's picture and the show's
 * own views) and its stream (ShowLiveHolder: the camera and the publishing). startShow puts the
 * show on air with the room and stream the start page got; ending it tells the server (the room
 * goes off air), stops the stream and shows how the show went. Messages of the screen: 1002 the
 * account went to another device (the show ends), 2066 the host's profile changed, 2071/2075 the
 * host's mount changed or drives in, 2074 a mount drove into the show.
 */
public class ShowManager extends LiveManager {

    private final ShowHolder showHolder;
    private final ShowLiveHolder liveHolder;
    private RoomInfoModel roomInfo;
    private boolean released;

    public ShowManager(BaseActivity activity) {
        super(activity);
        showHolder = new ShowHolder(this);
        setDataController(showHolder);
        liveHolder = new ShowLiveHolder(this, showHolder);
        liveController = new LiveController(com.ixdevex.uplive.player.LivePlayerDelegate.shared, fromKey -> {
            if (!showHolder.handleBackPressed()) {
                pageView.finish();
            }
        });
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

    /** The show goes on air: its stream is published and its views show the room. */
    public void startShow(ShowParams params) {
        roomInfo = params.getRoomInfoModel();
        liveHolder.startStream(params.getRoomInfoModel(), params.getStreamParamsModel());
        showHolder.showOnAir(roomInfo);
    }

    /** Ends the show: the server takes the room off air; the host sees how the show went. */
    public void endShow() {
        if (roomInfo == null || showHolder.isLiveEnded()) {
            return;
        }
        final long roomId = roomInfo.getRoomId();
        liveHolder.stopStream();
        LiveUtils.isLiveRunning = false;
        showHolder.showEnding();
        LiveApi.post(APIConfigs.anchorQuitUrl(), RoomAnchorQuit.Request.newBuilder().setRoomId(roomId).build(),
                RoomAnchorQuit.Response.parser(), (code, ended) -> {
                    if (code == ResultResponse.Code.SC_SUCCESS && ended != null) {
                        showHolder.showEnded(ended.getViewers(), ended.getDuration());
                    } else {
                        showHolder.showEnded(-1, -1);
                    }
                });
    }

    /** A message for the host is waiting. */
    public void handleMessageEvent(ShowMessageEvent event) {
        showHolder.showNotice(getString(R.string.live_show_new_message));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                endShow();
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
    }
}
