/*
 * Holds a title, reward text, reward icon, button text and button link as five strings with
 * getters and setters. Nothing is checked, so any of them may be null.
 */
package com.ixdevex.uplive.model.json;

public class TaskManor {
    private String titleText;
    private String rewardText;
    private String rewardIcon;
    private String btnText;
    private String btnLink;

    public TaskManor() {
    }

    public String getTitleText() {
        return this.titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getRewardText() {
        return this.rewardText;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public String getRewardIcon() {
        return this.rewardIcon;
    }

    public void setRewardIcon(String rewardIcon) {
        this.rewardIcon = rewardIcon;
    }

    public String getBtnText() {
        return this.btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    /**
     * Returned as stored; nothing here checks that btnLink is a valid link or that it comes with a
     * btnText.
     */
    public String getBtnLink() {
        return this.btnLink;
    }

    public void setBtnLink(String btnLink) {
        this.btnLink = btnLink;
    }

}
