/*
 * Holds a guard flag, a guard level and a guard star count as a mutable bean. The flag is stored
 * on its own, not derived from the level, so guard can be false while guardLevel is nonzero.
 */
package com.ixdevex.uplive.model.json;

public class UserInfoExtraInfo {
    private int guardLevel;
    private boolean guard;
    private int guardStar;

    public UserInfoExtraInfo() {
    }

    public int getGuardLevel() {
        return this.guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public boolean isGuard() {
        return this.guard;
    }

    public void setGuard(boolean guard) {
        this.guard = guard;
    }

    public int getGuardStar() {
        return this.guardStar;
    }

    public void setGuardStar(int guardStar) {
        this.guardStar = guardStar;
    }

}
