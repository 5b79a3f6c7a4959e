/*
 * Stand-in for the streaming SDK's mix request (com.zego): the inputs and their layout, and what
 * the mixed stream is encoded to. A request without inputs stops the mix.
 */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamConfig {
    public ZegoMixStreamInfo[] inputStreamList;
    public ZegoMixStreamOutput[] outputList;
    public int outputFps;
    public int outputBitrate;
    public int outputAudioBitrate;
    public int outputWidth;
    public int outputHeight;
    public int outputAudioConfig;
    public int outputBackgroundColor;
    public String advancedConfig;
}
