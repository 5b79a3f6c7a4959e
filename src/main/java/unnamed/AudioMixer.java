package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the host's background music while the show is on (the microphone takes it into the
 * show's sound). A new start replaces the music that plays.
 */
public class AudioMixer {

    private AudioMixerListener listener;
    private MediaPlayer player;
    private String path;

    public void setListener(AudioMixerListener listener) {
        this.listener = listener;
    }

    public void start(final String path) {
        stop();
        this.path = path;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(mp -> {
                stop();
                if (listener != null) {
                    listener.onMixComplete(path);
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
            if (listener != null) {
                listener.onMixStart(path);
            }
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            if (listener != null) {
                listener.onMixError(path, e);
            }
        }
    }

    public boolean isPlaying() {
        return player != null;
    }

    public String getPath() {
        return player != null ? path : null;
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
