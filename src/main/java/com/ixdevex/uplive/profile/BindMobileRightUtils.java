package com.ixdevex.uplive.profile;

/** The rights a user without a bound phone may lose; each is stored by its flag in the country's switch. */
public final class BindMobileRightUtils {

    private BindMobileRightUtils() {
    }

    public enum BindMobileRight {
        LIVE_ROOM_MESSAGE("live_room_message");

        private final String rightFlag;

        BindMobileRight(String rightFlag) {
            this.rightFlag = rightFlag;
        }

        public String getRightFlag() {
            return rightFlag;
        }
    }
}
