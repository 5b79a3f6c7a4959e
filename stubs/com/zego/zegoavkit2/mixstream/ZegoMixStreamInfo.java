/* Stand-in for the streaming SDK's mix input (com.zego): a stream and its place in the mixed picture. */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamInfo {
    public String streamID;
    public int top;
    public int left;
    public int bottom;
    public int right;
}
