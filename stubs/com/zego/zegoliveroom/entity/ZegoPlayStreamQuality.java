/* Stand-in for the streaming SDK's playing statistics (com.zego); the app reads none of them. */
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
}
