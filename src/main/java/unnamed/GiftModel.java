package unnamed;

import android.graphics.drawable.Drawable;

import com.ixdevex.uplive.proto.MallGiftList;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftList;

import java.util.ArrayList;
import java.util.List;

/**
 * One gift of the gift panels: what it costs, who may send it and where, and the state of a free
 * gift's countdown. GiftResource adds the animation resources.
 */
public class GiftModel {
    /** Gift types (getGiftType / getType). */
    public static final int TYPE_BOX = 9;
    public static final int TYPE_GIFTO = 13;
    public static final int TYPE_SPECIAL = 16;
    public static final int TYPE_FREE = 17;
    public static final int TYPE_DECOR = 24;
    public static final int TYPE_REDPACK = 28;

    /** Resource types that every gift keeps; GiftResource handles the animation ones. */
    public static final int RESOURCE_ICON = 1;
    public static final int RESOURCE_BIG_PIC = 2;
    public static final int RESOURCE_WEBP = 3;

    /** A free gift's countdown advances this often. */
    public static final long FREE_REFRESH_INTERVAL = 1000L;

    protected int giftId;
    private String name;
    private int nameRes;
    private int giftType;
    private int subType;
    private int price;
    private String unitPrice;
    private int currencyType;
    private int charm;
    private long experience;
    private int duration;
    private int vipLevel;
    private int guardLevel;
    private String detail;
    private String iconUrl;
    private int localIconRes;
    private Drawable localIcon;
    private String bigPicUrl;
    private String webpUrl;
    private int playTimes;
    private int delayTime;
    private boolean continuous;
    public boolean supportLianfa;
    public boolean isLianfa;
    private boolean buildIn;
    private boolean local;
    private boolean enabled = true;
    private boolean active = true;
    private boolean special;
    private boolean newGift;
    private boolean guideGift;
    private boolean animated;
    private boolean dynamicGift;
    private boolean packVisible = true;
    private boolean otherPackAllowed;
    private boolean sendToOther;
    private boolean sendToAll;
    private long freeRemainingMillis;
    private boolean freeReady;

    public int getId() {
        return giftId;
    }

    public void setId(int id) {
        this.giftId = id;
    }

    /** The gift id (the same as {@link #getId()}). */
    public int getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The gift name (the same as {@link #getName()}). */
    public String getGiftName() {
        return name;
    }

    /** A string resource naming a built-in gift, 0 for gifts named by the server. */
    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    /** The gift type (the same as {@link #getGiftType()}). */
    public int getType() {
        return giftType;
    }

    /** How a gift of a type that has several is shown: 1 in the chat, 3 animated, 4 on the sender's avatar. */
    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getPrice() {
        return price;
    }

    /** The price in diamonds (the same as {@link #getPrice()}). */
    public long getMoney() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /** The price of one gifto gift in the wallet's money, as text. */
    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public int getCharm() {
        return charm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public long getExperience() {
        return experience;
    }

    public void setExperience(long experience) {
        this.experience = experience;
    }

    /** Seconds: how long the gift's effect lasts, and for a free gift how long until it is ready. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        this.freeRemainingMillis = duration * 1000L;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /** The VIP level the gift asks for, as its notice writes it (a number). */
    public int getVipName() {
        return vipLevel;
    }

    /** The gifts played together with this one (the big football's combo); empty for most gifts. */
    private final List<Integer> comboGiftIds = new ArrayList<>();

    public List<Integer> getComboGiftIds() {
        return comboGiftIds;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** The gift's picture (the same as {@link #getIconUrl()}). */
    public String getImageUrl() {
        return iconUrl;
    }

    /** A drawable resource that shows a built-in gift without a picture, 0 for none. */
    public int getLocalIconRes() {
        return localIconRes;
    }

    public void setLocalIconRes(int localIconRes) {
        this.localIconRes = localIconRes;
    }

    /** The icon drawable of a built-in gift (the same as {@link #setLocalIconRes(int)}). */
    public void setIconRes(int iconRes) {
        setLocalIconRes(iconRes);
    }

    public Drawable getLocalIcon() {
        return localIcon;
    }

    public void setLocalIcon(Drawable localIcon) {
        this.localIcon = localIcon;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public String getWebpUrl() {
        return webpUrl;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    /** Diamonds a red packet gift shares out. */
    /** The price in diamonds (the same as {@link #getPrice()}). */
    public long getDiamond() {
        return price;
    }

    /** Seconds a delayed red packet waits before it opens. */
    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    public boolean isBuildIn() {
        return buildIn;
    }

    public void setBuildIn(boolean buildIn) {
        this.buildIn = buildIn;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public boolean isNewGift() {
        return newGift;
    }

    public void setNewGift(boolean newGift) {
        this.newGift = newGift;
    }

    public boolean isGuideGift() {
        return guideGift;
    }

    public void setGuideGift(boolean guideGift) {
        this.guideGift = guideGift;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /** True for gifts whose animation comes as downloadable resources (GiftResource). */
    public boolean isDynamicGift() {
        return dynamicGift;
    }

    public void setDynamicGift(boolean dynamicGift) {
        this.dynamicGift = dynamicGift;
    }

    public boolean isPackVisible() {
        return packVisible;
    }

    public void setPackVisible(boolean packVisible) {
        this.packVisible = packVisible;
    }

    /** Whether a pack (backpack) copy of this gift may go to someone other than the anchor. */
    public boolean isOtherPackAllowed() {
        return otherPackAllowed;
    }

    public void setOtherPackAllowed(boolean otherPackAllowed) {
        this.otherPackAllowed = otherPackAllowed;
    }

    public void setSendToOther(boolean sendToOther) {
        this.sendToOther = sendToOther;
    }

    public void setSendToAll(boolean sendToAll) {
        this.sendToAll = sendToAll;
    }

    /** Gifto gifts are paid from the gifto wallet. */
    public boolean isGifto() {
        return giftType == TYPE_GIFTO;
    }

    public boolean isRedpack() {
        return giftType == TYPE_REDPACK;
    }

    /** A red packet gift (the same as {@link #isRedpack()}). */
    public boolean isRedpackType() {
        return isRedpack();
    }

    /** Red packets are confirmed in a popup first, where the sender may also delay them. */
    public boolean isConfirmRequired() {
        return isRedpack();
    }

    /** A gift can be picked on the panel while it is enabled and active. */
    public boolean isSelectable() {
        return enabled && active;
    }

    /** Whether the gift can be sent now (the same as {@link #isSelectable()}). */
    public boolean isAvailable() {
        return isSelectable();
    }

    /** Shown in the store while active (a special gift is switched off once used). */
    public boolean isStoreLabelAvailable() {
        return active;
    }

    /** Belongs under the store's labels: active mall gifts (gifto gifts have their own label). */
    public boolean isStoreLabelMatch() {
        return active && !isGifto();
    }

    public boolean isPackLabelMatch() {
        return packVisible;
    }

    /**
     * Whether the gift may be sent to the chosen receiver. The anchor can always receive it; anyone
     * else only when the gift allows sending to others (a red packet never, from the pack list).
     */
    public boolean canSendToOther(boolean receiverIsAnchor, boolean fromPackList) {
        if (receiverIsAnchor) {
            return true;
        }
        if (fromPackList && isRedpack()) {
            return false;
        }
        return sendToOther;
    }

    /** Whether the gift may be sent to every anchor on the mic at once; gifts of the play panel may. */
    public boolean canSendToAll(boolean fromPlayPanel) {
        return fromPlayPanel || sendToAll;
    }

    /** A free gift is ready once its countdown has run out, or when the server says so. */
    public boolean isFreeReady() {
        return freeReady || freeRemainingMillis <= 0L;
    }

    /** Whether the gift is ready to send (the same as {@link #isFreeReady()}). */
    public boolean isReady() {
        return isFreeReady();
    }

    public void markFreeGiftReady() {
        freeReady = true;
        freeRemainingMillis = 0L;
    }

    /** One tick of the free gift countdown. */
    public void refreshCountdown() {
        if (freeRemainingMillis > 0L) {
            freeRemainingMillis = Math.max(0L, freeRemainingMillis - FREE_REFRESH_INTERVAL);
        }
    }

    public long getRefreshInterval() {
        return FREE_REFRESH_INTERVAL;
    }

    /** How far the free gift's countdown has come, 0 to 100. */
    public int getProgress() {
        long total = duration * 1000L;
        if (isFreeReady() || total <= 0L) {
            return 100;
        }
        return (int) ((total - freeRemainingMillis) * 100L / total);
    }

    /** Takes a resource that every gift keeps: its icon, big picture or webp. */
    public void applyResource(MallGiftList.GiftResourceInfo info) {
        applyResource(info.getType(), info.getUrl());
    }

    public void applyGiftoResource(GiftoMallGiftList.GiftResourceInfo info) {
        applyResource(info.getType(), info.getUrl());
    }

    private void applyResource(int type, String url) {
        switch (type) {
            case RESOURCE_ICON:
                iconUrl = url;
                break;
            case RESOURCE_BIG_PIC:
                bigPicUrl = url;
                break;
            case RESOURCE_WEBP:
                webpUrl = url;
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        return "GiftModel{id=" + giftId + ", name=" + name + ", type=" + giftType + ", price=" + price + "}";
    }
}
