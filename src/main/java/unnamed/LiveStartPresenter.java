package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.pplive.stream.StreamParamsModel;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.json.ShowParams;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorCreate;
import com.ixdevex.uplive.proto.RoomAnchorLiveStart;

/**
 * The host's start page (LiveStartFragment): the host names the show and goes live. Going live
 * makes (or, on a restart, continues) the host's room, then starts its show; once the show is on
 * air the page posts the room and its stream (ShowParams) for the show's screen to publish. While
 * the two requests run the page is "streaming" (the back key waits); a refused request shows its
 * reason and lets the host try again.
 */
public class LiveStartPresenter extends FragmentPresenter2 {

    private final boolean restart;
    private final LiveStartHolder holder;
    private RoomInfoModel roomInfo;
    private long roomId;
    private boolean streaming;

    public LiveStartPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, boolean restart) {
        super(fragment, inflater, container);
        this.restart = restart;
        this.holder = new LiveStartHolder(this, inflater, container);
        setDataController(holder);
    }

    @Override
    public LiveStartHolder getController() {
        return holder;
    }

    public boolean isRestart() {
        return restart;
    }

    /** The room a restarted show continues (null: a new show). */
    public void setRoomInfo(RoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
        if (roomInfo != null) {
            holder.setTitle(roomInfo.getRoomTitle());
        }
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }

    /** True while going live is under way. */
    public boolean isStreaming() {
        return streaming;
    }

    public void onFragmentResume() {
        holder.setStarting(streaming);
    }

    /** 1004: the beauty popup of the page changed the camera's settings (the page and the show hear them). */
    @Override
    public void handleMessage(android.os.Message msg) {
        if (msg.what == 1004) {
            EventBusHelper.post((BeautifyConfigModel) msg.obj);
        } else {
            super.handleMessage(msg);
        }
    }

    /** Goes live with this title: makes the room, then starts its show. */
    public void startLive(String title) {
        if (streaming) {
            return;
        }
        if (!ScreenUtils.isNetworkAvailable(getActivity())) {
            holder.showTip(getString(R.string.net_error));
            return;
        }
        streaming = true;
        holder.setStarting(true);
        RoomAnchorCreate.Request.Builder request = LiveUtils.buildRoomAnchorCreateRequest(RoomAnchorCreate.ContinueFlag.DEFAULT)
                .toBuilder().setRoomTitle(title == null ? "" : title.trim());
        // the show type the page was opened with (AppNavigator.openLiveShowWithMic): 1 a multi-guest show
        if (LiveUtils.getLiveModelFromIntent(getActivity().getIntent()) == 1) {
            request.setLiveType(1);
        }
        LiveApi.post(APIConfigs.anchorCreateUrl(), request.build(), RoomAnchorCreate.Response.parser(),
                (code, created) -> {
                    if (code != ResultResponse.Code.SC_SUCCESS || created == null) {
                        fail(code);
                        return;
                    }
                    onRoomCreated(created);
                });
    }

    private void onRoomCreated(final RoomAnchorCreate.Response created) {
        roomId = created.getRoomId();
        RoomAnchorLiveStart.Request.Builder builder = RoomAnchorLiveStart.Request.newBuilder().setRoomId(roomId);
        LiveUtils.addSupportedLiveTypes(builder);
        LiveApi.post(APIConfigs.anchorLiveStartUrl(), builder.build(), RoomAnchorLiveStart.Response.parser(),
                (code, started) -> {
                    if (code != ResultResponse.Code.SC_SUCCESS || started == null) {
                        fail(code);
                        return;
                    }
                    onShowStarted(created, started);
                });
    }

    private void onShowStarted(RoomAnchorCreate.Response created, RoomAnchorLiveStart.Response started) {
        streaming = false;
        holder.setStarting(false);
        RoomInfoModel room = roomInfo != null ? roomInfo : new RoomInfoModel();
        room.setRoomId(started.getRoomId());
        room.setUid(UserPrefs.getUserId());
        room.setRoomTitle(created.getRoomTitle());
        room.setCoverUrl(created.getCoverUrl());
        room.setNotice(created.getNotice());
        room.setPushUrl(started.getPushUrl());
        room.setLiveType(started.getLiveType());
        StreamParamsModel stream = new StreamParamsModel();
        stream.setUid(UserPrefs.getUserId());
        stream.setCdnUrl(started.getPushUrl());
        stream.setWidth(started.getWidth());
        stream.setHeight(started.getHeight());
        stream.setVideoFPS(started.getVideoFps());
        stream.setVideoBitRate(started.getVideoBitRate());
        stream.setAudioBitRate(started.getAudioBitRate());
        stream.setHardwareEncode(LiveUtils.isSdkSupported());
        LiveUtils.isLiveRunning = true;
        EventBusHelper.post(new ShowParams(room, stream));
    }

    private void fail(ResultResponse.Code code) {
        streaming = false;
        holder.setStarting(false);
        holder.showTip(getString(code == ResultResponse.Code.SC_SYSTEM_ERROR ? R.string.net_error : R.string.live_start_refused));
    }
}
