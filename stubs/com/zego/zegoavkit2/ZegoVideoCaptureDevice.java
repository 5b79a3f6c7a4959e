/*
 * Stand-in for the streaming SDK's external camera device (com.zego): the app's own capture
 * source, which hands frames to the SDK's client. The stand-in encodes nothing and never opens
 * the app's device.
 */
package com.zego.zegoavkit2;

import android.view.View;

public abstract class ZegoVideoCaptureDevice {
    protected abstract void allocateAndStart(Client client);

    protected abstract void stopAndDeAllocate();

    protected abstract int startCapture();

    protected abstract int stopCapture();

    protected abstract int supportBufferType();

    protected abstract int setFrameRate(int framerate);

    protected abstract int setResolution(int width, int height);

    protected abstract int setFrontCam(int front);

    protected abstract int setView(View view);

    protected abstract int setViewMode(int mode);

    protected abstract int setViewRotation(int rotation);

    protected abstract int setCaptureRotation(int rotation);

    protected abstract int startPreview();

    protected abstract int stopPreview();

    protected abstract int enableTorch(boolean enable);

    protected abstract int takeSnapshot();

    protected abstract int setPowerlineFreq(int freq);

    /** The SDK side a started device hands its frames to. */
    public interface Client {
        void destroy();

        void onTextureCaptured(int textureId, int width, int height, long timestampMs);
    }
}
