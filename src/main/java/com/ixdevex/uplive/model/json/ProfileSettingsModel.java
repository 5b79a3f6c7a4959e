/*
 * Holds fourteen int-valued profile settings as a plain bean. Each has a getter and all but one
 * have a setter. Nothing checks, converts or relates the values, so whatever a caller or parser
 * stores is returned as it is.
 */
package com.ixdevex.uplive.model.json;

public class ProfileSettingsModel {
    /**
     * All settings are ints, not booleans; nothing here limits them to 0 and 1 or gives them
     * meanings.
     */
    private int push;
    private int notSetDND;
    private int imMessagePush;
    private int dynamicMessagePush;
    private int gameMessagePush;
    private int imGroupInvitation;
    private int roomNotice;
    private int sexModify;
    /**
     * birthDayModify has a getter but no setter, so outside this class it can be read but not
     * assigned.
     */
    private int birthDayModify;
    private int userInfoModify;
    private int highLevelText;
    private int thirdFriendShowFB;
    private int thirdFriendShowAdressBook;
    private int locationShowSwitch;

    /**
     * Leaves every setting at 0 until a setter or another writer fills it.
     */
    public ProfileSettingsModel() {
    }

    public int getPush() {
        return this.push;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public int getNotSetDND() {
        return this.notSetDND;
    }

    public void setNotSetDND(int notSetDND) {
        this.notSetDND = notSetDND;
    }

    /**
     * The setters for the five message and notice settings come before their getters, which sit
     * together at the end.
     */
    public void setImMessagePush(int imMessagePush) {
        this.imMessagePush = imMessagePush;
    }

    public void setDynamicMessagePush(int dynamicMessagePush) {
        this.dynamicMessagePush = dynamicMessagePush;
    }

    public void setGameMessagePush(int gameMessagePush) {
        this.gameMessagePush = gameMessagePush;
    }

    public void setImGroupInvitation(int imGroupInvitation) {
        this.imGroupInvitation = imGroupInvitation;
    }

    public void setRoomNotice(int roomNotice) {
        this.roomNotice = roomNotice;
    }

    public int getSexModify() {
        return this.sexModify;
    }

    public void setSexModify(int sexModify) {
        this.sexModify = sexModify;
    }

    public int getBirthDayModify() {
        return this.birthDayModify;
    }

    public int getUserInfoModify() {
        return this.userInfoModify;
    }

    public void setUserInfoModify(int userInfoModify) {
        this.userInfoModify = userInfoModify;
    }

    public int getHighLevelText() {
        return this.highLevelText;
    }

    public void setHighLevelText(int highLevelText) {
        this.highLevelText = highLevelText;
    }

    public int getThirdFriendShowFB() {
        return this.thirdFriendShowFB;
    }

    public void setThirdFriendShowFB(int thirdFriendShowFB) {
        this.thirdFriendShowFB = thirdFriendShowFB;
    }

    public int getThirdFriendShowAdressBook() {
        return this.thirdFriendShowAdressBook;
    }

    public void setThirdFriendShowAdressBook(int thirdFriendShowAdressBook) {
        this.thirdFriendShowAdressBook = thirdFriendShowAdressBook;
    }

    public int getLocationShowSwitch() {
        return this.locationShowSwitch;
    }

    public void setLocationShowSwitch(int locationShowSwitch) {
        this.locationShowSwitch = locationShowSwitch;
    }

    /**
     * Each getter returns the stored int unchanged; a setting never written reads as 0.
     */
    public int getImMessagePush() {
        return this.imMessagePush;
    }

    public int getDynamicMessagePush() {
        return this.dynamicMessagePush;
    }

    public int getGameMessagePush() {
        return this.gameMessagePush;
    }

    public int getImGroupInvitation() {
        return this.imGroupInvitation;
    }

    public int getRoomNotice() {
        return this.roomNotice;
    }
}
