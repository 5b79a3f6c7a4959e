/* Stand-in for the streaming SDK's room description (com.zego); the app reads none of it. */
package com.zego.zegoliveroom.entity;

public class ZegoRoomInfo {
}
