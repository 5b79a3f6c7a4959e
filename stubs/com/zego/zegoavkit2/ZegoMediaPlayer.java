/*
 * Stand-in for the streaming SDK's media player (com.zego). A player of the aux type mixes the
 * sound it plays into the stream being published; this stand-in decodes and sends nothing, so the
 * type changes nothing here. It reads the file it is given: a WAV file starts and ends after its
 * length (its data size over its byte rate); a file that is missing or no WAV is an error. Events
 * come through the app's callback on the main thread, as the SDK sends them.
 */
package com.zego.zegoavkit2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ZegoMediaPlayer {
    public static final int PlayerTypeAux = 1;
    /** The error of a file the player can't read. */
    static final int ERROR_FILE = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IZegoMediaPlayerCallback callback;
    private Runnable end;

    public void init(int type) {
    }

    public synchronized void setCallback(IZegoMediaPlayerCallback callback) {
        this.callback = callback;
    }

    /** Plays the file (once, or on and on while repeat is set); a new start replaces the sound that plays. */
    public synchronized void start(final String path, final boolean repeat) {
        stop();
        final long millis = wavMillis(path);
        final IZegoMediaPlayerCallback answer = callback;
        if (millis < 0) {
            post(answer, () -> answer.onPlayError(ERROR_FILE));
            return;
        }
        post(answer, () -> answer.onPlayStart());
        if (!repeat) {
            end = () -> {
                synchronized (ZegoMediaPlayer.this) {
                    end = null;
                }
                if (answer != null) {
                    answer.onPlayEnd();
                }
            };
            mainHandler.postDelayed(end, millis);
        }
    }

    public synchronized void stop() {
        if (end != null) {
            mainHandler.removeCallbacks(end);
            end = null;
        }
    }

    public synchronized void uninit() {
        stop();
    }

    private void post(IZegoMediaPlayerCallback answer, Runnable event) {
        if (answer != null) {
            mainHandler.post(event);
        }
    }

    /** The length of a WAV file in milliseconds, or -1 when the file is missing or no WAV. */
    private static long wavMillis(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] header = new byte[44];
            file.readFully(header);
            ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            if (wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157 || wav.getInt(28) <= 0) {
                return -1;
            }
            return (file.length() - 44) * 1000 / wav.getInt(28);
        } catch (IOException e) {
            return -1;
        }
    }
}
