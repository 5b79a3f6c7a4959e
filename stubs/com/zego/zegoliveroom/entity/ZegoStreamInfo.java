/* Stand-in for the streaming SDK's stream entry (com.zego): who publishes which stream. */
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID;
    public String userName;
    public String streamID;
    public String extraInfo;
}
