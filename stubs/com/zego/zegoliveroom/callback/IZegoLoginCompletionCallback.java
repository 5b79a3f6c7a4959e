/*
 * Stand-in for the streaming SDK's room login answer (com.zego): error code (0 is success) and
 * the streams already in the room.
 */
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams);
}
