/*
 * Stand-in for the streaming SDK's video encoder settings (com.zego). A level (0 lowest to 5
 * highest) picks the starting resolution, frame rate and bitrate; each can then be set.
 */
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    private static final int[][] LEVELS = {
        // width, height, fps, bitrate (bit/s)
        {180, 320, 15, 300 * 1000},
        {270, 480, 15, 400 * 1000},
        {360, 640, 15, 600 * 1000},
        {540, 960, 15, 1200 * 1000},
        {720, 1280, 15, 1500 * 1000},
        {1080, 1920, 15, 3000 * 1000},
    };

    private int width;
    private int height;
    private int fps;
    private int bitrate;

    public ZegoAvConfig(int level) {
        int[] preset = LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))];
        width = preset[0];
        height = preset[1];
        fps = preset[2];
        bitrate = preset[3];
    }

    public void setVideoEncodeResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getVideoEncodeResolutionWidth() {
        return width;
    }

    public int getVideoEncodeResolutionHeight() {
        return height;
    }

    public void setVideoFPS(int fps) {
        this.fps = fps;
    }

    public int getVideoFPS() {
        return fps;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getVideoBitrate() {
        return bitrate;
    }
}
