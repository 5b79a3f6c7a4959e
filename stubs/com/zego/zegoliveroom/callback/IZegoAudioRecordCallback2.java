/*
 * Stand-in for the streaming SDK's captured-audio callback (com.zego). The stand-in has no
 * microphone, so it never calls it.
 */
package com.zego.zegoliveroom.callback;

public interface IZegoAudioRecordCallback2 {
    void onAudioRecordCallback(byte[] data, int sampleRate, int channelCount, int bitDepth, int mask);

    void onAudioData(byte[] data, int sampleRate, int channelCount);
}
