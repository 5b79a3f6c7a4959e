/*
 * Stand-in for the live SDK's stream state (com.ixdevex.pplive): whether a stream's video and
 * audio are on (1) or off (0). It travels as JSON in the stream's extra info.
 */
package com.ixdevex.pplive.stream.conference;

public class StreamInfoModel {
    public int videoState;
    public int audioState;
}
