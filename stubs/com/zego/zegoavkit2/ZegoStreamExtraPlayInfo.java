/* Stand-in for the streaming SDK's extra play settings (com.zego): URLs to play a stream from. */
package com.zego.zegoavkit2;

public class ZegoStreamExtraPlayInfo {
    public String params;
    public String[] flvUrls;
}
