package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;

/**
 * Plays the gifts a user sends (the room's gift sender): each shows as "sender: gift xN" in the
 * combo view (tvGiftCombo), counting up from its combo to its end number, for as long as a combo
 * lasts; then the listener hears that it ended. A newer gift takes the place of the one playing.
 * In video mode it plays the viewer's own gifts on a short video.
 */
public class LiveMultiModelHolder extends BaseHolder implements GiftSender {

    /** How long one gift shows after its count has reached its end. */
    public static final long SHOW_MILLIS = 3000L;
    private static final long STEP_MILLIS = 100L;

    private TextView comboView;
    private boolean videoMode;
    private OnGiftRankListener lianfaListener;
    private GiftShowModel playing;
    private int shown;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (playing == null) {
                return;
            }
            if (shown < playing.getEndLianNum()) {
                shown++;
                showCount();
                getManager().postDelayed(this, STEP_MILLIS);
            } else {
                getManager().postDelayed(finish, SHOW_MILLIS);
            }
        }
    };

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            GiftShowModel ended = playing;
            onRoomReset();
            if (ended != null && lianfaListener != null) {
                lianfaListener.onLianfaFinished(ended);
            }
        }
    };

    public LiveMultiModelHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    public void setLianfaListener(OnGiftRankListener lianfaListener) {
        this.lianfaListener = lianfaListener;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        comboView = view.findViewById(R.id.tvGiftCombo);
    }

    @Override
    public void showGiftAnimation(GiftShowModel showModel) {
        getManager().removeCallbacks(step);
        getManager().removeCallbacks(finish);
        playing = showModel;
        shown = Math.max(1, showModel.getCombo());
        showCount();
        comboView.setVisibility(View.VISIBLE);
        getManager().postDelayed(step, STEP_MILLIS);
    }

    @Override
    public void onRoomReset() {
        getManager().removeCallbacks(step);
        getManager().removeCallbacks(finish);
        playing = null;
        if (comboView != null) {
            comboView.setVisibility(View.GONE);
        }
    }

    private void showCount() {
        String sender = playing.getUserInfo() != null ? playing.getUserInfo().getUserName() : "";
        GiftModel gift = playing.getGift().getGift();
        comboView.setText(StringFormatter.format(getManager().getString(R.string.video_gift_combo), sender,
                gift != null ? gift.getName() : "", shown));
    }
}
