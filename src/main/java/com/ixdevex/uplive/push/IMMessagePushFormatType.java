package com.ixdevex.uplive.push;

/** The formats of a chat message push (its "mf") that a notification can show. */
public enum IMMessagePushFormatType {
    TEXT(0),
    GOTO_TEXT(1),
    PICTURE(2),
    GOTO_PICTURE(3),
    BUBBLE(7),
    GIFT(8),
    UNKNOWN(-1);

    private final int value;

    IMMessagePushFormatType(int value) {
        this.value = value;
    }

    public static IMMessagePushFormatType fromValue(int value) {
        for (IMMessagePushFormatType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
