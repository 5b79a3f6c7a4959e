package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;

/**
 * The state over the room's video: the end of the show (how many watched) or, in a live house, the
 * wait for its next host. Following the host from it hides its follow hint.
 */
public class LiveRoomStatus extends BaseDanmakuFragment {

    private TextView statusText;
    private LiveEndModel endModel;
    private boolean followedHost;

    public LiveRoomStatus(FragmentPresenter2 manager) {
        super(manager);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        statusText = view.findViewById(R.id.tvLiveStatus);
    }

    /** The show ended: the room shows it. */
    public void showEnd(LiveEndModel model) {
        this.endModel = model;
        show(manager.getString(R.string.live_end_title));
    }

    public void showWait(String avatar, String text, boolean next) {
        show(text);
    }

    private void show(String text) {
        if (statusText != null) {
            statusText.setText(text);
            statusText.setVisibility(View.VISIBLE);
        }
    }

    public boolean isEnded() {
        return endModel != null;
    }

    public void onFollowed(long uid) {
        if (endModel != null && endModel.getAnchorUid() == uid) {
            followedHost = true;
        }
    }

    @Override
    public void onRoomSwitch() {
        endModel = null;
        followedHost = false;
        if (statusText != null) {
            statusText.setVisibility(View.GONE);
        }
    }
}
