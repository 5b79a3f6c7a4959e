/* Stand-in for the streaming SDK's answer to ending a co-host (com.zego): error code and room id. */
package com.zego.zegoliveroom.callback;

public interface IZegoEndJoinLiveCallback {
    void onEndJoinLive(int errorCode, String roomID);
}
