package unnamed;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.live.model.RoomInfoModel;

/**
 * The host's show as the host sees it: the camera's picture under the show's own views (the
 * title, the host, the on-air state, a line of notices, the end button), and once the show has
 * ended, how it went with a button to close. The back key asks before it ends a show on air.
 */
public class ShowHolder extends BaseFragment2 {

    private final ShowManager showManager;
    private final ViewGroup flShowCamera;
    private final View clShowOther;
    private final TextView tvShowTitle;
    private final TextView tvShowHost;
    private final TextView tvShowState;
    private final TextView tvShowNotice;
    private final View llShowEnded;
    private final TextView tvShowEndSummary;
    private boolean onAir;
    private boolean liveEnded;

    public ShowHolder(ShowManager manager) {
        super(manager, manager.inflater, null);
        this.showManager = manager;
        setContentView(R.layout.live_show, manager.inflater, null);
        flShowCamera = findViewById(R.id.flShowCamera);
        clShowOther = findViewById(R.id.clShowOther);
        tvShowTitle = findViewById(R.id.tvShowTitle);
        tvShowHost = findViewById(R.id.tvShowHost);
        tvShowState = findViewById(R.id.tvShowState);
        tvShowNotice = findViewById(R.id.tvShowNotice);
        llShowEnded = findViewById(R.id.llShowEnded);
        tvShowEndSummary = findViewById(R.id.tvShowEndSummary);
        findViewById(R.id.tvShowEnd).setOnClickListener(v -> confirmEnd());
        findViewById(R.id.tvShowEndClose).setOnClickListener(v -> getActivity().finish());
        refreshHost();
    }

    /** Where the camera's picture goes. */
    public ViewGroup getCameraContainer() {
        return flShowCamera;
    }

    public void setOtherViewVisible(boolean visible) {
        clShowOther.setVisibility(visible && !liveEnded ? View.VISIBLE : View.GONE);
    }

    public void refreshHost() {
        tvShowHost.setText(UserPrefs.getUserName());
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
        clShowOther.setVisibility(View.GONE);
        tvShowEndSummary.setText(R.string.live_show_ending);
        llShowEnded.setVisibility(View.VISIBLE);
    }

    /** The show has ended: viewers and seconds on air (negative: not known). */
    public void showEnded(long viewers, long seconds) {
        liveEnded = true;
        tvShowEndSummary.setText(viewers < 0 ? getString(R.string.live_show_ended)
                : getContext().getString(R.string.live_show_summary, viewers, DateUtils.formatElapsedTime(seconds)));
        llShowEnded.setVisibility(View.VISIBLE);
        EventBusHelper.post(new FinishShowEvent());
    }

    private void confirmEnd() {
        showManager.showConfirmDialog(R.string.live_show_end, R.string.live_show_end_confirm, android.R.string.cancel,
                R.string.live_show_end, null, (dialog, which) -> {
                    dialog.dismiss();
                    showManager.endShow();
                });
    }

    /**
     * The back key: a show on air asks whether to end it (true: the key was taken); an ended or
     * not yet started show lets the screen go (false).
     */
    public boolean handleBackPressed() {
        if (onAir && !liveEnded) {
            confirmEnd();
            return true;
        }
        return false;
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
        showManager.getLiveHolder().onResume();
    }

    @Override
    public void onPause() {
        showManager.getLiveHolder().onPause();
    }

    public void onStop() {
        showManager.getLiveHolder().onPause();
    }

    public void onRestart() {
        showManager.getLiveHolder().onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        flShowCamera.requestLayout();
    }
}
