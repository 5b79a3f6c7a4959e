/*
 * Holds a fans level and a fans group name as a plain mutable bean; the no-argument constructor
 * leaves the level at 0 and the name null.
 */
package com.ixdevex.uplive.model.json;

public class FansGroupInfo {
    private int fansLevel;
    private String fansGroupName;

    public FansGroupInfo() {
    }

    public int getFansLevel() {
        return this.fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public String getFansGroupName() {
        return this.fansGroupName;
    }

    public void setFansGroupName(String fansGroupName) {
        this.fansGroupName = fansGroupName;
    }

}
