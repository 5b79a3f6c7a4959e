/*
 * Stand-in for the room connection SDK's user kind (com.ixdevex.ppnio). RoomInfoModel parcels the
 * ordinal, so the order stays.
 */
package com.ixdevex.ppnio;

public enum UserType {
    NORMAL,
    GUEST
}
