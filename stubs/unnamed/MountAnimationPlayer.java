package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.drawee.view.DraweeHolder;

/**
 * Stand-in for the player of a mount's entrance animation (an svga, or an mp4 played in the
 * given container): it renders nothing; it reports the start at once and the end when the
 * animation's time is over, unless it was stopped before.
 */
public class MountAnimationPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String name;
    private final int duration;
    private GiftSenderInfo senderInfo;
    private AnimationListener2 listener;

    public MountAnimationPlayer(Context context, DraweeHolder draweeHolder, String url, String imageUrl, String name,
                                int duration, int width, int height, ViewGroup mp4Container) {
        this.url = url;
        this.name = name;
        this.duration = duration;
    }

    public void setSenderInfo(GiftSenderInfo senderInfo) {
        this.senderInfo = senderInfo;
    }

    public void setListener(AnimationListener2 listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onAnimationStart(new AnimationEvent());
        }
        handler.postDelayed(this::finish, duration);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private void finish() {
        if (listener != null) {
            listener.onAnimationFinished(new AnimationEvent());
        }
    }
}
