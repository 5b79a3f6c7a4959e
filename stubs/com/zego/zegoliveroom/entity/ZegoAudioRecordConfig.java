/* Stand-in for the streaming SDK's captured-audio settings (com.zego). */
package com.zego.zegoliveroom.entity;

public class ZegoAudioRecordConfig {
    public int mask;
    public int sampleRate;
    public int channels;
}
