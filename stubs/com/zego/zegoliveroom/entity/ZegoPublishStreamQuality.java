/* Stand-in for the streaming SDK's publishing statistics (com.zego); quality 0 is best, 3 worst. */
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamQuality {
    public int quality;
    public double vnetFps;
    public double vkbps;
    public double akbps;
    public int rtt;
    public double pktLostRate;
}
