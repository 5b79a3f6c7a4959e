package com.ixdevex.uplive.model.json;

/** The extra JSON of a red packet message in the room, kept on the chat event as it came. */
public class LiveRedPacketInfo {
}
