/* Stand-in for the streaming SDK's external camera factory (com.zego): makes the app's device. */
package com.zego.zegoavkit2;

public abstract class ZegoVideoCaptureFactory {
    protected abstract ZegoVideoCaptureDevice create(String deviceId);

    protected abstract void destroy(ZegoVideoCaptureDevice device);
}
