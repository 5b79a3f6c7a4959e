/*
 * A plain bean of a boxed Long guardLevel and four strings, guardName and three border fields,
 * each with a getter and setter and no checks on the values.
 */
package com.ixdevex.uplive.model.db;

public class GuardianResourceConfigs {
    /**
     * Boxed, so it is null until set; comparing getGuardLevel() to a long or passing it where a
     * long is wanted unboxes it and throws NullPointerException while it is null.
     */
    private Long guardLevel;
    private String guardName;
    private String guardBorderUrlBig;
    private String guardBorderUrlStar;
    private String guardBorderMiddle;

    public GuardianResourceConfigs() {
    }

    public Long getGuardLevel() {
        return this.guardLevel;
    }

    public void setGuardLevel(Long guardLevel) {
        this.guardLevel = guardLevel;
    }

    public String getGuardName() {
        return this.guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public String getGuardBorderUrlBig() {
        return this.guardBorderUrlBig;
    }

    public void setGuardBorderUrlBig(String guardBorderUrlBig) {
        this.guardBorderUrlBig = guardBorderUrlBig;
    }

    public String getGuardBorderUrlStar() {
        return this.guardBorderUrlStar;
    }

    public void setGuardBorderUrlStar(String guardBorderUrlStar) {
        this.guardBorderUrlStar = guardBorderUrlStar;
    }

    public String getGuardBorderMiddle() {
        return this.guardBorderMiddle;
    }

    public void setGuardBorderMiddle(String guardBorderMiddle) {
        this.guardBorderMiddle = guardBorderMiddle;
    }

}
