/*
 * Stand-in for the live SDK's publishing parameters (com.ixdevex.pplive): who publishes, where to
 * (the CDN URL), and how the stream is encoded alone and in a conference.
 */
package com.ixdevex.pplive.stream;

public class StreamParamsModel {
    private long uid;
    private String cdnUrl;
    private boolean voiceFlag;
    private boolean directPublish;
    private boolean hardwareEncode;
    private boolean useDymanicBitrate;
    private int width;
    private int height;
    private int videoFPS;
    private int videoBitRate;
    private int conferenceWidth;
    private int conferenceHeight;
    private int conferenceVideoBitRate;
    private int audioBitRate;
    private int audioSampleRate;

    public long getUid() {
        return uid;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    /** A voice-only stream. */
    public boolean isVoiceFlag() {
        return voiceFlag;
    }

    /** Publish straight to the CDN when the anchor is alone. */
    public boolean isDirectPublish() {
        return directPublish;
    }

    public boolean isHardwareEncode() {
        return hardwareEncode;
    }

    public boolean isUseDymanicBitrate() {
        return useDymanicBitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getVideoFPS() {
        return videoFPS;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public int getConferenceWidth() {
        return conferenceWidth;
    }

    public int getConferenceHeight() {
        return conferenceHeight;
    }

    public int getConferenceVideoBitRate() {
        return conferenceVideoBitRate;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    // The SDK fills the model through its setters.

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setVoiceFlag(boolean voiceFlag) {
        this.voiceFlag = voiceFlag;
    }

    public void setDirectPublish(boolean directPublish) {
        this.directPublish = directPublish;
    }

    public void setHardwareEncode(boolean hardwareEncode) {
        this.hardwareEncode = hardwareEncode;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVideoFPS(int videoFPS) {
        this.videoFPS = videoFPS;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }
}
