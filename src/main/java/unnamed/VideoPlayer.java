package unnamed;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.Player;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;

/**
 * Plays a post's video in its row: the cover and a play button show until the video plays; a
 * tap on the video pauses or plays it. The player comes from {@link PlayerPool} when the video is
 * prepared.
 */
public class VideoPlayer {

    /** Where the player is: a newly loaded video is IDLE until prepared. */
    public enum State {
        IDLE, PREPARED, PLAYING, PAUSED, STOPPED;

        public static State defaultState() {
            return IDLE;
        }
    }

    private final FragmentPresenter2 manager;
    private ViewGroup surfaceLayout;
    private SimpleDraweeView coverView;
    private View playView;
    private TextureView textureView;
    private EXOPlayer player;
    private FeedContentModel content;
    private State state = State.IDLE;
    private boolean looping;

    public VideoPlayer(FragmentPresenter2 manager) {
        this.manager = manager;
    }

    /** Finds the player's views in a row (feed_video_player). */
    public void initViews(View view) {
        surfaceLayout = view.findViewById(R.id.layoutVideoSurface);
        coverView = view.findViewById(R.id.sdVideoCover);
        playView = view.findViewById(R.id.ivVideoPlay);
        view.findViewById(R.id.layoutVideoPlayer).setOnClickListener(v -> {
            if (state == State.PLAYING) {
                pause();
            } else {
                play();
            }
        });
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public FeedContentModel getContent() {
        return content;
    }

    public State getState() {
        return state;
    }

    /** Shows a video's cover; the video itself loads when prepared. */
    public void load(FeedContentModel content, State state) {
        release();
        this.content = content;
        this.state = state;
        coverView.setImageURI(content.getCoverUrl());
        showCover(true);
    }

    private String url() {
        return content == null || ListUtils.isEmpty(content.getResourceUrls()) ? null : content.getResourceUrls().get(0);
    }

    public void prepare() {
        if (player != null && player.exoPlayer() == null) {
            // the pool has released it (stopAll): a new one is prepared in its place
            release();
        }
        if (player != null || url() == null) {
            return;
        }
        player = PlayerPool.Companion.playerFor(manager.getContext());
        player.exoPlayer().setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        textureView = new TextureView(manager.getContext());
        surfaceLayout.addView(textureView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        player.exoPlayer().setVideoTextureView(textureView);
        player.setDataSource(url());
        player.prepareAsync();
        state = State.PREPARED;
    }

    public void play() {
        prepare();
        if (player != null) {
            player.exoPlayer().setPlayWhenReady(true);
            state = State.PLAYING;
            showCover(false);
        }
    }

    public void pause() {
        if (player != null && player.exoPlayer() != null) {
            player.exoPlayer().setPlayWhenReady(false);
            state = State.PAUSED;
        }
        showCover(true);
    }

    public void stop() {
        if (player != null) {
            player.stop();
            state = State.STOPPED;
        }
        showCover(true);
    }

    /** Gives the player back; the next play prepares a new one. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
            surfaceLayout.removeView(textureView);
            textureView = null;
        }
        state = State.IDLE;
    }

    private void showCover(boolean show) {
        coverView.setVisibility(show ? View.VISIBLE : View.GONE);
        playView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
