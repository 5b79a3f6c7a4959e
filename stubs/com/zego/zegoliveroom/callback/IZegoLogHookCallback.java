/* Stand-in for the streaming SDK's log hook (com.zego); the app hands none, so it has no members. */
package com.zego.zegoliveroom.callback;

public interface IZegoLogHookCallback {
}
