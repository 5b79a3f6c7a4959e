/*
 * Stand-in for the push SDK's channel type (com.ixdevex.pppush). The values are the ones the app
 * stores and sends as the profile's push type (PushType.proto).
 */
package com.ixdevex.pppush;

public enum PP_PUSH_TYPE {
    UNDEFINED(0),
    FCM(1),
    GETUI(2);

    private final int value;

    PP_PUSH_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
