/* Stand-in for the streaming SDK's CDN relay state (com.zego). */
package com.zego.zegoavkit2.entities;

public class ZegoStreamRelayCDNInfo {
    public String rtmpURL;
    public int state;
    public int detail;
    public int stateTime;
}
