/* Stand-in for the streaming SDK's mix result details (com.zego); the app only logs it. */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamResultEx {
}
