/*
 * Stand-in for the streaming SDK's external camera switch (com.zego). It keeps the factory the
 * app installs for each channel; the stand-in encodes no video, so it never asks it for a device.
 */
package com.zego.zegoavkit2;

import java.util.HashMap;
import java.util.Map;

public final class ZegoExternalVideoCapture {
    private static final Map<Integer, ZegoVideoCaptureFactory> FACTORIES = new HashMap<>();

    private ZegoExternalVideoCapture() {
    }

    /** A null factory goes back to the built-in camera for that channel. */
    public static synchronized boolean setVideoCaptureFactory(ZegoVideoCaptureFactory factory, int channelIndex) {
        if (channelIndex < 0) {
            return false;
        }
        if (factory == null) {
            FACTORIES.remove(channelIndex);
        } else {
            FACTORIES.put(channelIndex, factory);
        }
        return true;
    }
}
