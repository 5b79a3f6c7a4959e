package com.ixdevex.uplive.family.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Something happened to a family (created, modified, joined, ...), with the values it concerns. */
public class FamilyOptEvent {

    public enum Type {
        SUCCESS_CREATE, CREATE_CANCEL, SUCCESS_MODIFY, REFRESH_FAMILY_LIST, TO_FINISH_WHEN_JOIN
    }

    private final Type type;
    private final long value;
    private final long value2;
    private final Object extra;

    public FamilyOptEvent(Type type, long value, long value2, Object extra) {
        this.type = type;
        this.value = value;
        this.value2 = value2;
        this.extra = extra;
    }

    /** Kotlin's constructor with defaults: each set bit of mask (2, 4, 8) leaves that value out. */
    public FamilyOptEvent(Type type, long value, long value2, Object extra, int mask, DefaultConstructorMarker marker) {
        this(type, (mask & 2) != 0 ? 0L : value, (mask & 4) != 0 ? 0L : value2, (mask & 8) != 0 ? null : extra);
    }

    public Type getType() {
        return type;
    }

    public long getValue() {
        return value;
    }
}
