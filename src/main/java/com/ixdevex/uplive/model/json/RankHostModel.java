/*
 * Holds a host's data for a ranking as a mutable bean with a getter and setter for every field.
 * The data covers user fields, a money amount, guard data, a gift and two live-info protos.
 * Nothing is computed or checked, so each getter returns what was last set, or the Java default
 * (0, false or null) if nothing was. The proto and list fields are stored by reference and share
 * state with whoever set them.
 */
package com.ixdevex.uplive.model.json;

import com.ixdevex.uplive.proto.DynamicAnchorLiveInfoOuterClass;
import com.ixdevex.uplive.proto.RankingGuardWithGradeHostList;
import java.util.List;

public class RankHostModel {
    private long uid;
    private String username;
    private String avatar;
    private int gender;
    private int grade;
    private int vipLevel;
    private int officialAuth;
    private String familyBrand;
    private String avatarFrame;
    /**
     * moneyAmount and guardVal are longs, so large totals fit without int overflow.
     */
    private long moneyAmount;
    /**
     * invisible and showLianFlag are independent flags; nothing here changes one when the other is
     * set.
     */
    private boolean invisible;
    private boolean showLianFlag;
    /**
     * liveInfo and lianLiveInfo share one proto type and are kept apart only by which setter is
     * called. Either is null until set.
     */
    private DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo.LiveInfo liveInfo;
    private DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo.LiveInfo lianLiveInfo;
    private long guardVal;
    /**
     * Null until setGuardUserInfos is called. guardVal is stored separately and is not summed from
     * this list.
     */
    private List<RankingGuardWithGradeHostList.guardUserInfo> guardUserInfos;
    private long giftId;
    private String giftLargePicURL;

    /**
     * Leaves numbers at 0, flags false, and every string, proto and list null.
     */
    public RankHostModel() {
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getOfficialAuth() {
        return this.officialAuth;
    }

    public void setOfficialAuth(int officialAuth) {
        this.officialAuth = officialAuth;
    }

    public String getFamilyBrand() {
        return this.familyBrand;
    }

    public void setFamilyBrand(String familyBrand) {
        this.familyBrand = familyBrand;
    }

    public String getAvatarFrame() {
        return this.avatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public long getMoneyAmount() {
        return this.moneyAmount;
    }

    public void setMoneyAmount(long moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public boolean isInvisible() {
        return this.invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isShowLianFlag() {
        return this.showLianFlag;
    }

    public void setShowLianFlag(boolean showLianFlag) {
        this.showLianFlag = showLianFlag;
    }

    public DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo.LiveInfo getLiveInfo() {
        return this.liveInfo;
    }

    public void setLiveInfo(DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo.LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo.LiveInfo getLianLiveInfo() {
        return this.lianLiveInfo;
    }

    public void setLianLiveInfo(DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo.LiveInfo lianLiveInfo) {
        this.lianLiveInfo = lianLiveInfo;
    }

    public long getGuardVal() {
        return this.guardVal;
    }

    public void setGuardVal(long guardVal) {
        this.guardVal = guardVal;
    }

    public List<RankingGuardWithGradeHostList.guardUserInfo> getGuardUserInfos() {
        return this.guardUserInfos;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getGuardUserInfos.
     */
    public void setGuardUserInfos(List<RankingGuardWithGradeHostList.guardUserInfo> guardUserInfos) {
        this.guardUserInfos = guardUserInfos;
    }

    public long getGiftId() {
        return this.giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getGiftLargePicURL() {
        return this.giftLargePicURL;
    }

    public void setGiftLargePicURL(String giftLargePicURL) {
        this.giftLargePicURL = giftLargePicURL;
    }

}
