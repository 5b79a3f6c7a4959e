package unnamed;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.dc.holder.LiveEndShowHolder;
import com.ixdevex.uplive.live.model.RoomFinishModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.proto.ImGroupPermission;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorQuit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashSet;

/**
 * The host's show as the host sees it: the room the audience has (LiveRoomBase, with isAnchor
 * set: its chat, who comes in, the online count, gifts and follows) over the camera's picture,
 * with the host's own views on top (the title, the on-air state, a line of notices, the host's
 * tools: beauty, sounds, wallpaper, PK, and the end button). Once the show has ended, the end page
 * (LiveEndShowHolder) shows how it went. The back key asks before it ends a show on air.
 */
public class ShowHolder extends BaseLiveDelegate {

    private final ShowManager showManager;
    private final LiveEndShowHolder endHolder;
    private final View clShowOther;
    private final View llShowEnded;
    private final TextView tvShowTitle;
    private final TextView tvShowState;
    private final TextView tvShowNotice;
    private final TextView tvShowEndSummary;
    private BeautifyPopup beautifyPopup;
    private AudioMixPopup audioMixPopup;
    private boolean onAir;
    private boolean liveEnded;

    public ShowHolder(ShowManager manager) {
        super(manager, manager.inflater, null, true);
        this.showManager = manager;
        isAnchor = true;
        isHost = true;
        endHolder = new LiveEndShowHolder(manager);
        View show = manager.inflater.inflate(R.layout.live_show, (ViewGroup) getRootView(), false);
        ((ViewGroup) getRootView()).addView(show);
        clShowOther = findViewById(R.id.clShowOther);
        llShowEnded = findViewById(R.id.llShowEnded);
        tvShowTitle = findViewById(R.id.tvShowTitle);
        tvShowState = findViewById(R.id.tvShowState);
        tvShowNotice = findViewById(R.id.tvShowNotice);
        tvShowEndSummary = findViewById(R.id.tvShowEndSummary);
        findViewById(R.id.tvShowEnd).setOnClickListener(v -> confirmEnd());
        findViewById(R.id.tvShowBeauty).setOnClickListener(v -> showBeautifyPopup());
        findViewById(R.id.tvShowMusic).setOnClickListener(v -> showAudioMixPopup());
        findViewById(R.id.tvShowWallpaper).setOnClickListener(v -> showManager.showWallpapers());
        findViewById(R.id.tvShowPk).setOnClickListener(v -> onPkInvite());
    }

    @Override
    public void initViews() {
        super.initViews();
        dispatchAnchorState();
        updateLiveLayout(true);
    }

    @Override
    public boolean isBroadcaster() {
        return true;
    }

    @Override
    public LiveRoomStatus getRoomStatus() {
        return endHolder;
    }

    public void setOtherViewVisible(boolean visible) {
        int visibility = visible && !liveEnded ? View.VISIBLE : View.GONE;
        clShowOther.setVisibility(visibility);
        findViewById(R.id.rlLive).setVisibility(visibility);
    }

    /** The host's profile changed: the room shows the host again. */
    public void refreshHost() {
        manager.sendMessage(manager.obtainMessage(4080, new ProfileRequest(UserPrefs.getUserId(), false, false)));
    }

    public void showOnAir(RoomInfoModel room) {
        onAir = true;
        liveEnded = false;
        tvShowTitle.setText(room == null || TextUtils.isEmpty(room.getRoomTitle()) ? "" : room.getRoomTitle());
        tvShowState.setText(R.string.live_show_on_air);
        llShowEnded.setVisibility(View.GONE);
        setOtherViewVisible(true);
    }

    public void showNotice(CharSequence text) {
        tvShowNotice.setText(text);
        tvShowNotice.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public boolean isOnAir() {
        return onAir;
    }

    public boolean isLiveEnded() {
        return liveEnded;
    }

    /** The show is being ended (the server is asked). */
    public void showEnding() {
        onAir = false;
        liveEnded = true;
        tvShowState.setText(R.string.live_show_ending);
        dismissAllPopups();
    }

    /** The show has ended: the end page shows the figures the server computed from the show. */
    public void showEnded(ResultResponse.Code code, RoomAnchorQuit.Response ended) {
        liveEnded = true;
        setOtherViewVisible(false);
        RoomFinishModel finish = new RoomFinishModel();
        finish.setCode(ended != null ? code : ResultResponse.Code.SC_SYSTEM_ERROR);
        if (ended != null) {
            finish.setTotalNum(ended.getViewers());
            finish.setHearts(ended.getHearts());
            finish.setCoins(ended.getCoins());
            finish.setNewFans(ended.getNewFans());
            finish.setRanking(ended.getRanking());
            finish.setBeginRanking(ended.getBeginRanking());
            finish.setBeatPercentage(ended.getBeatPercentage());
        }
        tvShowEndSummary.setText(ended == null || code != ResultResponse.Code.SC_SUCCESS ? getString(R.string.live_show_ended)
                : getContext().getString(R.string.live_show_summary, ended.getViewers(), DateUtils.formatElapsedTime(ended.getDuration())));
        endHolder.bindFinishModel(finish, llShowEnded);
        // whether the host may make chat groups (the end page's group button) is asked for first
        LiveApi.post(APIConfigs.groupPermissionUrl(), ImGroupPermission.Request.getDefaultInstance(), ImGroupPermission.Response.parser(),
                (permissionCode, permission) -> {
                    if (permission != null) {
                        UserPrefs.setGroupPermissionResponse("{\"hadPermission\":" + permission.getHadPermission() + "}");
                    }
                    endHolder.loadConferencedUsers(new HashSet<>(chatHolder.getGuestIds()));
                });
    }

    private void confirmEnd() {
        showManager.showConfirmDialog(R.string.live_show_end, R.string.live_show_end_confirm, android.R.string.cancel,
                R.string.live_show_end, null, (dialog, which) -> {
                    dialog.dismiss();
                    showManager.endShow();
                });
    }

    /**
     * The back key: an open part of the room closes first; a show on air asks whether to end it
     * (true: the key was taken); an ended or not yet started show lets the screen go (false).
     */
    @Override
    public boolean handleBackPressed() {
        if (super.handleBackPressed()) {
            return true;
        }
        if (onAir && !liveEnded) {
            confirmEnd();
            return true;
        }
        return false;
    }

    @Override
    public void leavePage() {
        if (onAir && !liveEnded) {
            confirmEnd();
        } else {
            getActivity().finish();
        }
    }

    /** The beauty popup (its changes go to the show as message 1004). */
    private void showBeautifyPopup() {
        if (beautifyPopup == null) {
            beautifyPopup = new BeautifyPopup(manager);
            beautifyPopup.initViews(getRootView());
            addHolderToAllList(beautifyPopup);
        }
        beautifyPopup.showPopup();
    }

    /** The sounds the host plays into the show. */
    private void showAudioMixPopup() {
        if (audioMixPopup == null) {
            audioMixPopup = new AudioMixPopup(manager);
            audioMixPopup.initViews(getRootView());
            addHolderToAllList(audioMixPopup);
        }
        audioMixPopup.showPopup();
    }

    /** The beauty settings chosen (on the start page or in the show) reach the camera. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeautifyConfigModel config) {
        setBeautifyConfig(config);
    }

    /** A sound picked in the audio mix popup plays into the show. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioPlayEvent event) {
        showManager.getLiveHolder().mixAudio(event.getPath());
    }

    /** The host invites another host on air to a PK. */
    @Override
    public void onPkInvite() {
        showManager.choosePkHost();
    }

    public void startCapture() {
        showManager.getLiveHolder().startCapture();
    }

    public void stopCapture() {
        showManager.getLiveHolder().stopCapture();
    }

    /** Publishes the show's stream again (after the stream was lost). */
    public void refreshLive() {
        showManager.getLiveHolder().republish();
    }

    /** Joins the show's stream room again. */
    public void refreshShow() {
        showManager.getLiveHolder().rejoin();
    }

    /** The show is reset to before going live (the start page comes back). */
    public void resetShow() {
        onAir = false;
        liveEnded = false;
        showManager.getLiveHolder().stopStream();
        llShowEnded.setVisibility(View.GONE);
        setOtherViewVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        showManager.getLiveHolder().onResume();
    }

    @Override
    public synchronized void onPause() {
        super.onPause();
        showManager.getLiveHolder().onPause();
    }

    public void onStop() {
        onPause();
    }

    public void onRestart() {
        onResume();
    }
}
