/* Stand-in for the streaming SDK's mix answer (com.zego): error code (0 is success) and mix id. */
package com.zego.zegoavkit2.mixstream;

public interface IZegoMixStreamExCallback {
    void onMixStreamExConfigUpdate(int errorCode, String mixStreamID, ZegoMixStreamResultEx result);
}
