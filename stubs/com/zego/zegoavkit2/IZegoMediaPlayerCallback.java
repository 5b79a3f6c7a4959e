/*
 * Stand-in for the streaming SDK's media player events (com.zego): a sound starts, fails, or
 * plays to its end.
 */
package com.zego.zegoavkit2;

public interface IZegoMediaPlayerCallback {
    void onPlayStart();

    void onPlayError(int errorCode);

    void onPlayEnd();
}
