/*
 * Stand-in for the streaming SDK's error codes (com.zego). The stand-in reaches no media server,
 * so it never reports this error; the check is what the app asks.
 */
package com.zego.zegoavkit2.error;

public final class ZegoError {
    /** A play or publish that lost its media server. */
    private static final int MEDIA_SERVER_NETWORK_ERROR = 12301;

    private ZegoError() {
    }

    public static boolean isMediaServerNetWorkError(int code) {
        return code == MEDIA_SERVER_NETWORK_ERROR;
    }
}
