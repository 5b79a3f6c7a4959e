/*
 * Stand-in for the streaming SDK's stream mixer (com.zego). It keeps the running mixes by their
 * id and answers each request on the main thread; it mixes no media.
 */
package com.zego.zegoavkit2.mixstream;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ZegoStreamMixer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, ZegoMixStreamConfig> mixes = new HashMap<>();
    private IZegoMixStreamExCallback callback;
    private int lastSeq;

    public synchronized void setMixStreamExCallback(IZegoMixStreamExCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts or updates the mix into mixStreamID, or stops it when the config has no inputs.
     * Returns the request's sequence number, or -1 for a request without a mix id.
     */
    public synchronized int mixStreamEx(ZegoMixStreamConfig config, final String mixStreamID) {
        if (config == null || TextUtils.isEmpty(mixStreamID)) {
            return -1;
        }
        if (config.inputStreamList == null || config.inputStreamList.length == 0) {
            mixes.remove(mixStreamID);
        } else {
            mixes.put(mixStreamID, config);
        }
        final IZegoMixStreamExCallback answer = callback;
        if (answer != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    answer.onMixStreamExConfigUpdate(0, mixStreamID, new ZegoMixStreamResultEx());
                }
            });
        }
        return ++lastSeq;
    }
}
