/* Stand-in for the streaming SDK's CDN relay events (com.zego); no CDN is reached, so none come. */
package com.zego.zegoliveroom.callback;

import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo;

public interface IZegoLivePublisherExCallback {
    void onRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] infos, String streamID);
}
