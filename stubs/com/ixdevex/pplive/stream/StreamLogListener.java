/*
 * Stand-in for the live SDK's stream log hook (com.ixdevex.pplive): the steps of a room login and
 * a publish (start, success, failure) with the room's params, a time or mode, and a tag.
 */
package com.ixdevex.pplive.stream;

import com.ixdevex.pplive.stream.conference.ZegoParams;

public interface StreamLogListener {
    void onStreamLog(StreamLog step, ZegoParams params, long value, String tag);

    enum StreamLog {
        LOGIN_START,
        LOGIN_SUCCESS,
        LOGIN_FAIL,
        PUBLISH_START,
        PUBLISH_SUCCESS,
        PUBLISH_FAIL
    }
}
