/*
 * Holds a popup's jump link, image and display time as a plain bean with no logic.
 */
package com.ixdevex.uplive.model.db;

public class PopupModel {
    private String jumpUrl;
    /** The splash's picture and how long it shows, in seconds. */
    private String image;
    /**
     * An int, so an unset time reads 0 rather than null, unlike the two String fields above it.
     */
    private int showTime;

    public PopupModel() {
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getShowTime() {
        return this.showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}
