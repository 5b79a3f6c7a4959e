/*
 * Plays one audio file at a time through the streaming engine's aux player and reports its start,
 * end or failure to an optional listener. start tears down the previous player through stop,
 * builds a new one and assigns it to player before starting it. Each callback compares its own
 * player with the current one, so events from a replaced player are ignored. stop clears playing
 * and uninitialises the player, and the end and error callbacks call stop before they tell the
 * listener.
 */
package unnamed;

import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;

/**
 * Mixes the host's background music into the show's stream (the streaming engine's aux player).
 * A new start replaces the music that plays.
 */
public class AudioMixer {

    private AudioMixerListener listener;
    private ZegoMediaPlayer player;
    private String path;
    private boolean playing;

    public void setListener(AudioMixerListener listener) {
        this.listener = listener;
    }

    public void start(final String path) {
        stop();
        this.path = path;
        final ZegoMediaPlayer mediaPlayer = new ZegoMediaPlayer();
        mediaPlayer.init(ZegoMediaPlayer.PlayerTypeAux);
        mediaPlayer.setCallback(new IZegoMediaPlayerCallback() {
            @Override
            public void onPlayStart() {
                // A callback from a player that a later start or stop has replaced finds player
                // changed and does nothing.
                if (player != mediaPlayer) {
                    return;
                }
                playing = true;
                if (listener != null) {
                    listener.onMixStart(path);
                }
            }

            @Override
            public void onPlayError(int errorCode) {
                if (player != mediaPlayer) {
                    return;
                }
                stop();
                if (listener != null) {
                    listener.onMixError(path, new IllegalStateException("mix error " + errorCode));
                }
            }

            @Override
            public void onPlayEnd() {
                if (player != mediaPlayer) {
                    return;
                }
                stop();
                if (listener != null) {
                    listener.onMixComplete(path);
                }
            }
        });
        // Assigned before start(path) so that callbacks from this player pass the identity check
        // above.
        player = mediaPlayer;
        mediaPlayer.start(path, false);
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getPath() {
        // Null unless onPlayStart has been seen and no stop has followed, even though path keeps
        // the last value.
        return playing ? path : null;
    }

    public void stop() {
        playing = false;
        if (player != null) {
            player.uninit();
            player = null;
        }
    }
}
