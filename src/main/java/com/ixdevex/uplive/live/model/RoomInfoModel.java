/*
 * Carries the state of one live room: the stream endpoint, push and OBS addresses, PK and
 * multi-live flags, gifts, and the timers that decide whether an OBS link is still usable. Plain
 * getters and setters fill it, and derived queries such as canStartPk, isRoomValid,
 * getLiveCategory and getDefaultUrl combine those fields each time they are called; nothing is
 * cached. OBS timing rests on two wall-clock deadlines: setObsValidTime fixes obsExpireTime and
 * setExpireRemainTime fixes obsUrlValidTime, each as now plus the given span, so they must be
 * called again whenever fresh values arrive. Multi-rate play addresses are kept as a JSON string
 * and parsed again on every lookup. Only part of the fields cross a Parcel, and writeToParcel and
 * the Parcel constructor must list them in the same order.
 */
package com.ixdevex.uplive.live.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.ppnio.UserType;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.FansGroupInfo;
import com.ixdevex.uplive.model.json.UserInfoExtraInfo;
import com.ixdevex.uplive.proto.LiveModelOuterClass;
import com.ixdevex.uplive.proto.RoomConf;
import com.ixdevex.uplive.proto.RoomListTopOuterClass;
import com.ixdevex.uplive.proto.RoomNormalInto;
import com.ixdevex.uplive.proto.RoomStickerOuterClass;
import com.ixdevex.uplive.proto.RoomTurnTableOuterClass;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;
import com.cia.lv.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.ListUtils;
import unnamed.LiveUtils;
import unnamed.Logger;
import unnamed.PushUrlModel;

/**
 * Extends ResponseBaseModel, from which toString reads code. A new instance keeps maxRetry 3 and
 * ready true until they are set. Both OBS deadlines start at the construction time, so an OBS
 * request reads as invalid and the OBS URL as not valid until their setters run.
 */
public class RoomInfoModel extends ResponseBaseModel implements Parcelable {
    /**
     * Defaults to 3. It crosses a Parcel and is replaced only by setMaxRetry.
     */
    private int maxRetry = 3;

    /**
     * Keys looked up in multiRateJson. getResolutionList reads the 320, 720 and 1080 entries;
     * getMultiRateUrl can reach all four.
     */
    private static final String MULTI_RATE_URL_320_KEY = "mutiRateUrl_320";

    private static final String MULTI_RATE_URL_480_KEY = "mutiRateUrl_480";

    private static final String MULTI_RATE_URL_720_KEY = "mutiRateUrl_720";

    private static final String MULTI_RATE_URL_1080_KEY = "mutiRateUrl_1080";

    public List<String> userLabels;
    /**
     * These two lists go through writeList and are read back into newly allocated ArrayLists, so a
     * null list arrives on the other side as an empty one.
     */
    public List<Long> followerIds;
    public List<Long> audienceIds;
    private long roomId;
    private String ip;
    private int port;
    /**
     * Exposed only through getM1/setM1. Together with a non-empty ip it makes isStreamReady true.
     * It crosses the Parcel through Java serialization.
     */
    private ByteString streamKey;
    /**
     * getDefaultUrl parses this as a JSON object and uses its "0" entry as the fallback play
     * address.
     */
    private String liveMsg; //多码率地址
    private String pushUrl;
    private boolean videoEnabled;
    private boolean audioEnabled;
    private boolean obsPushEnabled;
    private long uid;
    private UserType userType;
    private int roomType;
    private String coverUrl;
    private boolean pushFlag;
    private int liveMode;
    private int pkLevel;
    private ZegoParams zegoParams;
    private ZegoParams backupZegoParams;
    private String roomName;
    private boolean pkStarted;
    private long obsRefreshTime;
    private boolean showCover;
    private boolean pkInviteFlag;//是否接受PK邀请

    /**
     * ***********OBS的参数********
     */

    private long obsValidTime = 300000L;

    private long expireRemainTime = 0;// nio返回obs链接解析地址剩余有效时间(ms)

    /**
     * Absolute deadline in epoch ms. isRoomValid and getObsDelayTime compare it with the current
     * clock. Only setObsValidTime moves it, and it is not parcelled, so a parcelled copy restarts
     * from its own construction time.
     */
    private long obsExpireTime = System.currentTimeMillis(); //直播间开播失败重连的失效时间点

    /**
     * Absolute epoch ms until which the OBS address counts, set to now + expireRemainTime by
     * setExpireRemainTime. isObsUrlValid requires more than two hours left on it. It is not
     * parcelled.
     */
    private long obsUrlValidTime = System.currentTimeMillis();//获取链接的生效时间点

    /**
     * Android's Parcelable factory. It rebuilds the object through the Parcel constructor, so a
     * received copy has only the parcelled fields, and the rest fall back to their initial values.
     */
    public static final Creator<RoomInfoModel> CREATOR = new Creator<RoomInfoModel>() {
        @Override
        public RoomInfoModel createFromParcel(Parcel in) {
            return new RoomInfoModel(in);
        }

        @Override
        public RoomInfoModel[] newArray(int size) {
            return new RoomInfoModel[size];
        }
    };
    public long limitNum;
    public boolean rePush;// 是否断线重连进入
    public boolean forceUserOut;
    public List<RoomConf.Gift> gifts;
    /**
     * canStartPk accepts only a null gift or one whose gift id is 0.
     */
    public RoomConf.Gift gift;
    public List<Integer> divide;
    public boolean pkEnabled;//直播间是否支持PK
    private List<Integer> tagIds;
    private List<String> labelNames;
    public long userRoomHisId;
    private UserInfoExtraInfo extraInfo;
    public int liveModeId;
    private String multiLiveRoomBgUrl;

    private boolean extraLiveFlag;
    private boolean controlPower;
    private boolean multiRoomFlag;

    private boolean allowPkFlag;// 直播间是否允许 PK

    private List<String> streamUrls;// 直播间推流地址

    /**
     * A JSON object whose mutiRateUrl_* entries each give one play URL per resolution. While it is
     * null or empty, getResolutionList returns null.
     */
    private String multiRateJson;// 多分辨率

    public int getLiveMode() {
        return liveMode;
    }

    public boolean isShowCover() {
        return showCover;
    }

    private long pkPrepareTime;

    public void setPkPrepareTime(long pkPrepareTime) {
        this.pkPrepareTime = pkPrepareTime;
    }

    public long getSessionTime() {
        return sessionTime;
    }

    /**
     * 是否是直播屋
     *
     * @return true  正是直播屋
     */
    public boolean isLiveHouse() {
        // Either signal is enough: the room's own liveType 5, or a live-house uid above zero. The
        // setter ignores non-positive uids, so once a uid is set it cannot be cleared back to
        // false through setLiveHouseUid.
        return liveType == 5 || liveHouseUid > 0;
    }

    public void setLiveHouseStreamId(long liveHouseStreamId) {
        // Values of zero or below are dropped, and the earlier id is kept.
        if (liveHouseStreamId > 0) {
            this.liveHouseStreamId = liveHouseStreamId;
        }
    }

    public long getPkPrepareTime() {
        return pkPrepareTime;
    }

    /**
     * 直播屋播放的开始时间
     *
     * @return true 是正在播放 false 不是
     */
    public boolean isLiveHousePlaying() {
        // Any positive start time counts as playing. setLiveHousePlayTime ignores non-positive
        // values, so this cannot return to false through the setter.
        return liveHousePlayTime > 0;
    }

    public void setLiveHouseUid(long liveHouseUid) {
        if (liveHouseUid > 0) {
            this.liveHouseUid = liveHouseUid;
        }
    }

    public long getLiveHouseStreamId() {
        return liveHouseStreamId;
    }

    public boolean isPkStarted() {
        return pkStarted;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public long getLiveHouseUid() {
        return liveHouseUid;
    }

    /**
     * 是否是普通的直播
     *
     * @return true 普通直播
     */
    public boolean isNormalLive() {
        // liveType 0 and 1 count as normal. 1 is also what isMultiLive tests, so a multi-live room
        // counts as normal here too.
        return getLiveType() == 0 || getLiveType() == 1;
    }

    public void setLiveIdStr(String liveIdStr) {
        this.liveIdStr = liveIdStr;
    }

    private String liveCode;

    public String getLiveCode() {
        return liveCode;
    }


    public boolean isObs() {
        // Tests the room's liveType (4). isRequestObs, by contrast, tests the requested live
        // model.
        return getLiveType() == 4;
    }

    public void setLiveIdStrPri(String liveIdStrPri) {
        this.liveIdStrPri = liveIdStrPri;
    }

    public String getLiveIdStr() {
        return liveIdStr;
    }

    private long liveHouseUid;

    private long liveHouseStreamId;

    private long liveHousePlayTime;

    public boolean isObsUrlValid() {
        // The threshold is 7,200,000 ms, which is two hours. For example, setExpireRemainTime with
        // three hours leaves this true for roughly the first hour, after which it turns false.
        return getObsUrlLeftValidTime() > (1000 * 60 * 60 * 2);
    }

    private long getObsUrlLeftValidTime() {
        // Turns negative once the deadline has passed.
        return obsUrlValidTime - System.currentTimeMillis();
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLiveIdStrPri() {
        return liveIdStrPri;
    }

    public boolean isRePush() {
        return rePush;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }


    public int getLiveType() {
        return liveType;
    }

    public boolean isRequestObs() {
        // False while requestLiveModel is null.
        return getRequestLiveModel() == LiveModelOuterClass.LiveModel.OBSPUSH;
    }

    public void setStreamUrls(List<String> streamUrls) {
        this.streamUrls = streamUrls;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public boolean isPkEnabled() {
        return pkEnabled;
    }

    public void setMountId(int mountId) {
        this.mountId = mountId;
    }

    public List<String> getStreamUrls() {
        return streamUrls;
    }

    public boolean isRoomValid() {
        // A non-OBS request is always valid. An OBS request is valid until obsExpireTime:
        // setObsValidTime(300000) at time t keeps it valid through t + 300000.
        return !isRequestObs() || System.currentTimeMillis() <= obsExpireTime;
    }

    public void setPkLevel(int pkLevel) {
        this.pkLevel = pkLevel;
    }

    public int getPkLevel() {
        return pkLevel;
    }

    public boolean isVoiceLive() {
        return voiceLive;
    }

    public void setPkStarted(boolean pkStarted) {
        this.pkStarted = pkStarted;
    }

    public int getMultilivingType() {
        return multilivingType;
    }

    public boolean isWishGiftSwitch() {
        return wishGiftSwitch;
    }

    public void setMultilivingType(int multilivingType) {
        this.multilivingType = multilivingType;
    }

    public String getMultiRateJson() {
        return multiRateJson;
    }

    public void tickLiveTime() {
        // Adds one second per call, so liveTime tracks elapsed seconds only if this runs once per
        // second.
        this.liveTime += 1000L;
    }

    public void setMultiRateJson(String multiRateJson) {
        this.multiRateJson = multiRateJson;
    }

    public String getNotice() {
        return notice;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<Long> getFollowerIds() {
        return followerIds;
    }

    public void setObsPushEnabled(boolean obsPushEnabled) {
        this.obsPushEnabled = obsPushEnabled;
    }

    public void setFollowerIds(List<Long> followerIds) {
        this.followerIds = followerIds;
    }

    public long getObsDelayTime() {
        // Milliseconds left until obsExpireTime, floored at 0 so that a passed deadline gives 0
        // instead of a negative delay.
        return Math.max(0, getObsExpireTime() - System.currentTimeMillis());
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setObsValidTime(long obsValidTime) {
        this.obsValidTime = obsValidTime;
        // Fixes the absolute deadline from the current clock, so each call restarts the window.
        // For example, 300000 at t = 1,000,000 gives obsExpireTime 1,300,000.
        this.obsExpireTime = System.currentTimeMillis() + obsValidTime;
    }

    public void setAllowPkFlag(boolean allowPkFlag) {
        this.allowPkFlag = allowPkFlag;
    }

    public void setObsRefreshTime(long obsRefreshTime) {
        this.obsRefreshTime = obsRefreshTime;
    }

    public long getObsUrlValidTime() {
        return obsUrlValidTime;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getObsValidTime() {
        return obsValidTime;
    }

    public void setAllowTruthAndDare(boolean allowTruthAndDare) {
        this.allowTruthAndDare = allowTruthAndDare;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public long getObsRefreshTime() {
        return obsRefreshTime;
    }

    public void setPkInviteFlag(boolean pkInviteFlag) {
        this.pkInviteFlag = pkInviteFlag;
    }

    public void setRePush(boolean rePush) {
        this.rePush = rePush;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setAllowVoicePkFlag(boolean allowVoicePkFlag) {
        this.allowVoicePkFlag = allowVoicePkFlag;
    }

    public void setRequestLiveModel(LiveModelOuterClass.LiveModel requestLiveModel) {
        this.requestLiveModel = requestLiveModel;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setLiveHousePlayTime(long liveHousePlayTime) {
        if (liveHousePlayTime > 0) {
            this.liveHousePlayTime = liveHousePlayTime;
        }
    }

    public void setPkEnabled(boolean pkEnabled) {
        this.pkEnabled = pkEnabled;
    }

    public LiveModelOuterClass.LiveModel getRequestLiveModel() {
        return requestLiveModel;
    }

    public void setApplyMultiliveFlag(boolean applyMultiliveFlag) {
        this.applyMultiliveFlag = applyMultiliveFlag;
    }

    public void setRoomTurnTable(RoomTurnTableOuterClass.RoomTurnTable roomTurnTable) {
        this.roomTurnTable = roomTurnTable;
    }

    /**
     * Returns string resource ids for each resolution whose URL is non-empty, in the order normal
     * (320), hd (720), xd (1080); the 480 entry is not offered here. Returns null rather than an
     * empty list when there is no JSON. For
     * {"mutiRateUrl_320":"a","mutiRateUrl_720":"","mutiRateUrl_1080":"c"} the result is
     * [resolution_normal, resolution_xd].
     */
    public List<Integer> getResolutionList() {

        if (!TextUtils.isEmpty(multiRateJson)) {
            List<Integer> resolutionList = new ArrayList<>();
            JsonParser jsonParser = new JsonParser();
            // The JSON must be an object that holds all three keys read below. Gson's get returns
            // null for a missing key, and getAsString on that null throws.
            JsonObject jsonObject = jsonParser.parse(multiRateJson).getAsJsonObject();
            if (!TextUtils.isEmpty(jsonObject.get(MULTI_RATE_URL_320_KEY).getAsString())) {
                resolutionList.add(R.string.resolution_normal);
            }

            if (!TextUtils.isEmpty(jsonObject.get(MULTI_RATE_URL_720_KEY).getAsString())) {
                resolutionList.add(R.string.resolution_hd);
            }

            if (!TextUtils.isEmpty(jsonObject.get(MULTI_RATE_URL_1080_KEY).getAsString())) {
                resolutionList.add(R.string.resolution_xd);
            }

            return resolutionList;
        } else {
            return null;
        }

    }

    public void setLimitNum(long limitNum) {
        this.limitNum = limitNum;
    }

    public void setRtmpServer(String rtmpServer) {
        this.rtmpServer = rtmpServer;
    }

    /**
     * Maps a resolution string resource id to its JSON key: standard to 480, hd to 720, xd to
     * 1080, normal to 320. Any other id gives an empty string. multiRateJson must be a JSON object
     * containing the chosen key, otherwise parsing or getAsString throws; getDefaultUrl catches
     * that.
     */
    public String getMultiRateUrl(int resIntgKey) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(multiRateJson).getAsJsonObject();
        switch (resIntgKey) {
            case R.string.resolution_standard: {
                return jsonObject.get(MULTI_RATE_URL_480_KEY).getAsString();
            }
            case R.string.resolution_hd: {
                return jsonObject.get(MULTI_RATE_URL_720_KEY).getAsString();
            }
            case R.string.resolution_xd: {
                return jsonObject.get(MULTI_RATE_URL_1080_KEY).getAsString();
            }
            case R.string.resolution_normal: {
                return jsonObject.get(MULTI_RATE_URL_320_KEY).getAsString();
            }
        }
        return "";
    }

    public void setMfLiveTypeId(int mfLiveTypeId) {
        this.mfLiveTypeId = mfLiveTypeId;
    }

    public void setRtmpServerPri(String rtmpServerPri) {
        this.rtmpServerPri = rtmpServerPri;
    }

    /**
     * 是否可以开启PK
     *
     * @return true 可以开启
     */
    public boolean canStartPk() {
        // Every one of these must hold: not private, no fee, giftId 0, and no gift or a gift with
        // id 0. In addition, either PK is allowed and liveType is not 1, or the room is a voice
        // room with voice PK allowed. For example, fee 0, no gift, allowPkFlag true and liveType 0
        // gives true; the same with liveType 1 gives false unless the voice branch applies.
        return !isPrivateLiveFlag() && getFee() == 0 && getGiftId2() == 0 && (getGift() == null || getGift().getGiftId() == 0) && ((isAllowPkFlag() && getLiveType() != 1) || (isVoiceLive() && isAllowVoicePkFlag()));
    }

    public RoomTurnTableOuterClass.RoomTurnTable getRoomTurnTable() {
        return roomTurnTable;
    }

    public boolean isObsPushEnabled() {
        return obsPushEnabled;
    }

    public void setMultiRoomFlag(boolean multiRoomFlag) {
        this.multiRoomFlag = multiRoomFlag;
    }

    public void setAwakenMfLiveTypeId(int awakenMfLiveTypeId) {
        this.awakenMfLiveTypeId = awakenMfLiveTypeId;
    }

    /**
     * 复制obs链接
     */
    public void copyObsAddress(FragmentPresenter2 presenter, long liveHouseId) {
        // A null presenter makes the whole call a no-op: nothing is copied and no toast is shown.
        if (presenter != null) {
            String copyText;
            // A positive liveHouseId selects the private server and key pair; otherwise the public
            // pair is used. The copied text has two lines: the address label plus server, then the
            // key label plus live id.
            if (liveHouseId > 0)
                copyText = presenter.getString(R.string.obs_address) + getRtmpServerPri() + "\n" + presenter.getString(R.string.obs_address_key) + getLiveIdStrPri();
            else
                copyText = presenter.getString(R.string.obs_address) + getRtmpServer() + "\n" + presenter.getString(R.string.obs_address_key) + getLiveIdStr();
            LiveUtils.copyToClipboard(presenter, copyText);
            Logger.log("copyObsAddress copyText = $copyText");
            presenter.showToast(R.string.obs_copy_success);
        }
    }

    /**
     * Rooms with a fee above zero store the new server and live id in the private pair, and other
     * rooms in the public pair. In both cases the remaining time restarts the URL deadline through
     * setExpireRemainTime. A null model changes nothing.
     */
    public void updateObsInfo(PushUrlModel pushUrlModel) {
        if (pushUrlModel != null) {
            if (getFee() > 0) {
                setRtmpServerPri(pushUrlModel.getRtmpServer());
                setLiveIdStrPri(pushUrlModel.getLiveIdStr());
            } else {
                setRtmpServer(pushUrlModel.getRtmpServer());
                setLiveIdStr(pushUrlModel.getLiveIdStr());
            }
            setExpireRemainTime(pushUrlModel.getExpireRemainTime());
            Logger.log("updateObsInfo pushUrlModel = " + pushUrlModel);
        }

    }

    public void setStickers(List<RoomStickerOuterClass.RoomSticker> stickers) {
        this.stickers = stickers;
    }

    public String getRtmpServer() {
        return rtmpServer;
    }

    public void setAwakenMultiliveTypeId(int awakenMultiliveTypeId) {
        this.awakenMultiliveTypeId = awakenMultiliveTypeId;
    }

    public void setRoomListTops(List<RoomListTopOuterClass.RoomListTop> roomListTops) {
        this.roomListTops = roomListTops;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getRtmpServerPri() {
        return rtmpServerPri;
    }

    public void setGiftShowFlag(boolean giftShowFlag) {
        this.giftShowFlag = giftShowFlag;
    }

    public void setUserLabels(List<String> userLabels) {
        this.userLabels = userLabels;
    }

    public long getLiveHousePlayTime() {
        return liveHousePlayTime;
    }


    public List<RoomStickerOuterClass.RoomSticker> getStickers() {
        return stickers;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public long getLimitNum() {
        return limitNum;
    }

    /** How many were in the room as the into answer counted them. */
    private long onlineTotal;

    public long getOnlineTotal() {
        return onlineTotal;
    }

    public void setOnlineTotal(long onlineTotal) {
        this.onlineTotal = onlineTotal;
    }

    public List<RoomListTopOuterClass.RoomListTop> getRoomListTops() {
        return roomListTops;
    }

    public void setPushFlag(boolean pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    /** Set on changed room info when the room must be entered anew to take it (e.g. another live type). */
    private boolean needReload;

    public boolean needReload() {
        return needReload;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    public int getMfLiveTypeId() {
        return mfLiveTypeId;
    }

    public List<String> getUserLabels() {
        return userLabels;
    }

    public void setAudienceIds(List<Long> audienceIds) {
        this.audienceIds = audienceIds;
    }

    public void setVoiceLive(boolean voiceLive) {
        this.voiceLive = voiceLive;
    }

    public int getAwakenMfLiveTypeId() {
        return awakenMfLiveTypeId;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public void setWishGift(String wishGift) {
        this.wishGift = wishGift;
    }

    public long getFee() {
        return fee;
    }

    public RoomConf.Gift getGift() {
        return gift;
    }

    public String getIp() {
        return ip;
    }

    public String getLiveMsg() {
        return liveMsg;
    }


    public ByteString getM1() {
        return streamKey;
    }

    public int getMountId() {
        return mountId;
    }

    public String getMultiLiveRoomBgUrl() {
        return multiLiveRoomBgUrl;
    }

    public int getPort() {
        return port;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public long getUid() {
        return uid;
    }

    public long getUserRoomHisId() {
        return userRoomHisId;
    }

    public int getAwakenMultiliveTypeId() {
        return awakenMultiliveTypeId;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public void setControlPower(boolean controlPower) {
        this.controlPower = controlPower;
    }

    public void setWishGiftSwitch(boolean wishGiftSwitch) {
        this.wishGiftSwitch = wishGiftSwitch;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getWishGift() {
        return wishGift;
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }


    public void setZegoParams(ZegoParams zegoParams) {
        // Concatenating this calls toString, so every call evaluates the whole field dump,
        // including its clock-based getters.
        Logger.info("RoomInfoModel", "setZegoParams.zegoParam=" + zegoParams + ",this=" + this);
        this.zegoParams = zegoParams;
    }

    public boolean isMultiLive() {
        return getLiveType() == 1;
    }

    /**
     * 当前房间 ,是否正在 pk 中
     */
    public boolean isPking() {
        return multilivingType == 2;
    }

    public boolean isPrivateLiveFlag() {
        return privateLiveFlag;
    }

    public List<Long> getAudienceIds() {
        return audienceIds;
    }

    public ZegoParams getZegoParams() {
        return zegoParams;
    }

    public void setLiveModeId(int liveModeId) {
        this.liveModeId = liveModeId;
    }

    public boolean hasResolutionList() {
        // Goes through getResolutionList, so it parses multiRateJson again on each call and
        // carries the same key requirements.
        return ListUtils.isNotEmpty(getResolutionList());
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setRoomValidTime(long roomValidTime) {
        this.roomValidTime = roomValidTime;
    }

    public int getLiveModeId() {
        return liveModeId;
    }

    public boolean isAllowPkFlag() {
        return allowPkFlag;
    }

    public void setDivide(List<Integer> divide) {
        this.divide = divide;
    }

    public void updateFansGroupInfo(FansApiGroupTaskPage.Response rsp) {
        // fansGroupInfo is replaced by a fresh object only when the response and both its fans and
        // group parts are non-null; otherwise the earlier value stays.
        if (null != rsp && null != rsp.getFansInfo() && null != rsp.getGroupInfo()) {
            fansGroupInfo = new FansGroupInfo();
            fansGroupInfo.setFansLevel(rsp.getFansInfo().getFansLevel());
            fansGroupInfo.setFansGroupName(rsp.getGroupInfo().getName());
        }
    }

    /**
     * 获取默认播放地址
     */
    public String getDefaultUrl() {
        // For liveType 2 this first tries the 720 multi-rate URL and swallows any error. If that
        // URL is empty or the lookup failed, it falls through to liveMsg.
        if (getLiveType() == 2) {
            String url = "";
            try {
                url = getMultiRateUrl(R.string.resolution_hd);
            } catch (Exception e) {
                Logger.log("getDefaultUrl multi rate error = " + e.getMessage());
            }
            if (!TextUtils.isEmpty(url)) {
                Logger.debug("roomInfoModel", "default url " + url);
                return url;
            }
        }

        // Fallback: the "0" entry of the liveMsg JSON object. If liveMsg is missing, not an object
        // or lacks that key, the exception is caught and an empty string is returned, so the
        // method never throws.
        try {
            return new JsonParser().parse(getLiveMsg())
                    .getAsJsonObject()
                    .get("0").getAsString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("getDefaultUrl error = " + e.getMessage());
        }
        return "";
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setDressingFlag(boolean dressingFlag) {
        this.dressingFlag = dressingFlag;
    }

    public long getRoomValidTime() {
        return roomValidTime;
    }

    public boolean isAllowTruthAndDare() {
        return allowTruthAndDare;
    }

    public void setErrorResponse(RoomNormalInto.ErrorResponseData errorResponse) {
        this.errorResponse = errorResponse;
    }


    public boolean isPkInviteFlag() {
        return pkInviteFlag;
    }

    /**
     * nio返回obs链接解析地址剩余有效时间(ms)
     */
    public void setExpireRemainTime(long expireRemainTime) {
        this.expireRemainTime = expireRemainTime;
        // Converts the relative span into an absolute deadline from the current clock. For
        // example, 10,800,000 (three hours) at time t gives obsUrlValidTime t + 10,800,000, and
        // calling it again later moves the deadline forward.
        this.obsUrlValidTime = System.currentTimeMillis() + expireRemainTime;
    }

    public List<Integer> getDivide() {
        return divide;
    }

    public boolean isAllowVoicePkFlag() {
        return allowVoicePkFlag;
    }

    public void setExtraInfo(UserInfoExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public RoomNormalInto.ErrorResponseData getErrorResponse() {
        return errorResponse;
    }

    public boolean isApplyMultiliveFlag() {
        return applyMultiliveFlag;
    }

    public long getExpireRemainTime() {
        return expireRemainTime;
    }

    public boolean isGiftShowFlag() {
        return giftShowFlag;
    }

    public void setForceUserOut(boolean forceUserOut) {
        this.forceUserOut = forceUserOut;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public void setGift(RoomConf.Gift gift) {
        this.gift = gift;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLiveMsg(String liveMsg) {
        this.liveMsg = liveMsg;
    }

    public void setM1(ByteString streamKey) {
        this.streamKey = streamKey;
    }

    public void setMultiLiveRoomBgUrl(String multiLiveRoomBgUrl) {
        this.multiLiveRoomBgUrl = multiLiveRoomBgUrl;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setPrivateLiveFlag(boolean privateLiveFlag) {
        this.privateLiveFlag = privateLiveFlag;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /** Why the room is closed to the user by policy (shown as is); not parcelled. */
    private transient String policyMessage;
    /** What a members-only room asks of who enters; not parcelled. */
    private transient RoomNormalInto.MfLimitInfo mfLimitInfo;
    /** The show is hosted in a live house, and that house is ready for it; not parcelled. */
    private transient boolean host;
    private transient boolean ready = true;

    public String getPolicyMessage() {
        return policyMessage;
    }

    public void setPolicyMessage(String policyMessage) {
        this.policyMessage = policyMessage;
    }

    public RoomNormalInto.MfLimitInfo getMfLimitInfo() {
        return mfLimitInfo;
    }

    public void setMfLimitInfo(RoomNormalInto.MfLimitInfo mfLimitInfo) {
        this.mfLimitInfo = mfLimitInfo;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setUserRoomHisId(long userRoomHisId) {
        this.userRoomHisId = userRoomHisId;
    }

    public UserInfoExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public boolean isPushFlag() {
        return pushFlag;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public FansGroupInfo getFansGroupInfo() {
        return fansGroupInfo;
    }

    public boolean isControlPower() {
        return controlPower;
    }

    public void setGifts(List<RoomConf.Gift> gifts) {
        this.gifts = gifts;
    }

    public List<RoomConf.Gift> getGifts() {
        return gifts;
    }

    public int getGiftId2() {
        return giftId;
    }

    public boolean isMultiRoomFlag() {
        return multiRoomFlag;
    }

    public void setExtraLiveFlag(boolean extraLiveFlag) {
        this.extraLiveFlag = extraLiveFlag;
    }

    public int getLiveCategory() {
        // The order of the checks matters. Voice wins, so a voice room with liveType 1 yields 3,
        // not 6. Otherwise liveType 1 yields 6, liveType 2 yields 9, and anything else yields 0.
        if (isVoiceLive()) {
            return 3;
        } else if (isMultiLive()) {
            return 6;
        } else if (getLiveType() == 2) {
            return 9;
        } else {
            return 0;
        }
    }

    public boolean isDressingFlag() {
        return dressingFlag;
    }

    public void setKeepTime(long keepTime) {
        this.keepTime = keepTime;
    }

    /**
     * isPking treats the value 2 as an ongoing PK.
     */
    private int multilivingType;
    private String roomTitle;
    /**
     * Read through getGiftId2; canStartPk requires it to be 0.
     */
    public int giftId;
    private int mountId;
    private String notice;
    private boolean privateLiveFlag;
    private LiveModelOuterClass.LiveModel requestLiveModel;
    private FansGroupInfo fansGroupInfo;
    private String wishGift;
    private boolean wishGiftSwitch;

    private String liveIdStr;
    private String liveIdStrPri;
    private String rtmpServer;
    private String rtmpServerPri;
    private RoomNormalInto.ErrorResponseData errorResponse;
    private List<RoomStickerOuterClass.RoomSticker> stickers;
    private List<RoomListTopOuterClass.RoomListTop> roomListTops;
    private boolean giftShowFlag;
    private boolean voiceLive;
    private long liveTime; // 直播时长
    private boolean dressingFlag;
    /**
     * A fee above zero sends updateObsInfo to the private OBS pair, and any non-zero fee blocks
     * canStartPk.
     */
    private long fee;
    private RoomTurnTableOuterClass.RoomTurnTable roomTurnTable;
    private boolean allowVoicePkFlag;//是否支持语音直播连线
    private boolean applyMultiliveFlag; // 是否排麦开关
    public boolean allowTruthAndDare;
    private int mfLiveTypeId;//排麦直播TypeId
    private int awakenMfLiveTypeId;
    private int awakenMultiliveTypeId;
    private long roomValidTime;
    private long keepTime;
    /**
     * Also tested for 0 or 1 by isNormalLive, for 1 by isMultiLive and canStartPk, and for 2 by
     * getDefaultUrl and getLiveCategory.
     */
    private int liveType; // 直播类型：4-obs直播  5-直播屋
    private long sessionTime;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new parcelled field must go
     * at the same position in both places. Fields not read here keep their initial values,
     * including OBS deadlines taken from the current clock.
     */
    public RoomInfoModel(Parcel in) {
        this.userLabels = in.createStringArrayList();
        // The lists are allocated first because readList appends into an existing list rather than
        // creating one.
        this.followerIds = new ArrayList<>();
        in.readList(this.followerIds, Long.class.getClassLoader());
        this.audienceIds = new ArrayList<>();
        in.readList(this.audienceIds, Long.class.getClassLoader());
        this.roomId = in.readLong();
        this.ip = in.readString();
        this.port = in.readInt();
        // Read back through Java serialization, matching the writeSerializable call in
        // writeToParcel.
        this.streamKey = (ByteString) in.readSerializable();
        this.liveMsg = in.readString();
        this.pushUrl = in.readString();
        this.videoEnabled = in.readByte() != 0;
        this.audioEnabled = in.readByte() != 0;
        this.obsPushEnabled = in.readByte() != 0;
        this.uid = in.readLong();
        int tmpUserType = in.readInt();
        // -1 stands for a null userType. Any other value indexes UserType.values(), so reordering
        // that enum changes what a parcel decodes to.
        this.userType = tmpUserType == -1 ? null : UserType.values()[tmpUserType];
        this.roomType = in.readInt();
        this.coverUrl = in.readString();
        this.pushFlag = in.readByte() != 0;
        this.liveMode = in.readInt();
        this.maxRetry = in.readInt();
        this.pkLevel = in.readInt();
        this.zegoParams = in.readParcelable(ZegoParams.class.getClassLoader());
        this.roomName = in.readString();
        this.pkStarted = in.readByte() != 0;
        this.obsRefreshTime = in.readLong();
        this.dressingFlag = in.readByte() != 0;
        this.fee = in.readLong();
        this.privateLiveFlag = in.readByte() != 0;
        this.roomValidTime = in.readLong();
        this.pkInviteFlag = in.readByte() != 0;
        this.voiceLive = in.readByte() != 0;
        this.applyMultiliveFlag = in.readByte() != 0;
        this.mfLiveTypeId = in.readInt();
        this.awakenMfLiveTypeId = in.readInt();
        this.awakenMultiliveTypeId = in.readInt();
        this.keepTime = in.readLong();
        this.liveType = in.readInt();
        this.sessionTime = in.readLong();
    }

    public RoomInfoModel() {
        // Uses super.toString() rather than this class's override, so constructing the object does
        // not evaluate the derived getters.
        Logger.info("RoomInfoModel", "new instance=" + super.toString());
    }

    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public long getObsExpireTime() {
        return obsExpireTime;
    }

    public boolean isForceUserOut() {
        return forceUserOut;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public long getKeepTime() {
        return keepTime;
    }

    public boolean isExtraLiveFlag() {
        return extraLiveFlag;
    }

    public boolean isStreamReady() {
        // Both a non-empty ip and a stream key are required.
        return !TextUtils.isEmpty(ip) && streamKey != null;
    }

    public void setSessionTime(long sessionTime) {
        this.sessionTime = sessionTime;
    }

    @Override
    public String toString() {
        // Calls many derived getters, including isRoomValid, isObsUrlValid and canStartPk, so the
        // output reflects the clock at the moment it is built. Any exception is printed and turned
        // into an empty string.
        try {
            return " code " + code + " uid = " + uid + " roomId = " + roomId + " multilivingType = " + multilivingType +
                    " ,mountId = " + mountId + " ,dressingFlag = " + dressingFlag + " ,notice = " + notice +
                    " ,rePush = " + isRePush() + " ,limitNum = " + getLimitNum() + " isForceUserOut = " +
                    isForceUserOut() + " ,getIp = " + getIp() + " ,getPort = " + getPort() + " ,isEnable = " +
                    isStreamReady() + " ,title = " + getRoomTitle() + " ,gift = " + getGift() + " ,gift Id = " +
                    getGiftId2() + " ,fee = " + getFee() + " ,isAllowPkFlag = " + isAllowPkFlag() + " ,isValid = " +
                    isRoomValid() + " ,getExpireRemainTime = " + getExpireRemainTime() + " ,isObsUrlValid = " +
                    isObsUrlValid() + " ,getObsUrlValidTime = " + getObsUrlValidTime() + " ,getObsUrlLeftValidTime = " +
                    getObsUrlLeftValidTime() + " ,getObsValidTime = " + getObsValidTime() + " ,getOBSDealyTime = " +
                    getObsDelayTime() + ",isObs = " + isObs() + " ,isRequestObs = " + isRequestObs() +
                    " ,getRtmpServer = " + getRtmpServer() + ",getLiveIdStr = " + getLiveIdStr() +
                    " ,getRtmpServerPri = " + getRtmpServerPri() + " ,getLiveIdStrPri = " + getLiveIdStrPri() +
                    " ,canStartPK = " + canStartPk() + " ,isVoiceLive = " + isVoiceLive() + " ,getUserRoomHisId = " +
                    getUserRoomHisId() + " ,getAwakenMfLiveTypeId = " + getAwakenMfLiveTypeId() +
                    " ,getRequestLiveModel = " + getRequestLiveModel() + " ,getAwakenMultiliveTypeId =" +
                    getAwakenMultiliveTypeId() + " ,isControlPower = " + isControlPower() + ",isAllowVoicePkFlag=" + isAllowVoicePkFlag() +
                    " ,isMultiLive =" + isMultiLive() + " ,getMultilivingType =" + getMultilivingType() + " divide = " + divide +
                    ",isApplyMultiliveFlag 排麦开关 =" + isApplyMultiliveFlag() + " ,allowTruthAndDareFlag =" + allowTruthAndDare +
                    ",liveTime =" + liveTime + ",getKeepTime = " + getKeepTime() + ",getUserLabels = " + getUserLabels() +
                    " ,isPking = " + isPking() + ",isLiveHouse = " + this.isLiveHouse() + ",getLiveHouseUid = " + getLiveHouseUid() +
                    ",isLiveHousePlaying = " + isLiveHousePlaying() + " ,zegoParams=" + zegoParams +
                    " ,liveMsg = " + liveMsg + " ,getWishGift =" + getWishGift() + ",isWishGiftSwitch = " +
                    isWishGiftSwitch() + " this=" + super.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    @Override
    public int describeContents() {
        // 0 marks that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the layout the Parcel constructor reads back. Transient fields and
        // many others, such as the RTMP servers, live ids, multi-rate JSON, OBS deadlines and
        // live-house ids, are not written.
        dest.writeStringList(this.userLabels);
        dest.writeList(this.followerIds);
        dest.writeList(this.audienceIds);
        dest.writeLong(this.roomId);
        dest.writeString(this.ip);
        dest.writeInt(this.port);
        // Written with Java serialization; the constructor casts the result back to ByteString.
        dest.writeSerializable(this.streamKey);
        dest.writeString(this.liveMsg);
        dest.writeString(this.pushUrl);
        dest.writeByte(this.videoEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.audioEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.obsPushEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.uid);
        // The enum is written as its ordinal, with -1 for null, matching the decoding in the
        // constructor.
        dest.writeInt(this.userType == null ? -1 : this.userType.ordinal());
        dest.writeInt(this.roomType);
        dest.writeString(this.coverUrl);
        dest.writeByte(this.pushFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.liveMode);
        dest.writeInt(this.maxRetry);
        dest.writeInt(this.pkLevel);
        dest.writeParcelable(this.zegoParams, flags);
        dest.writeString(this.roomName);
        dest.writeByte(this.pkStarted ? (byte) 1 : (byte) 0);
        dest.writeLong(this.obsRefreshTime);
        dest.writeByte(this.dressingFlag ? (byte) 1 : (byte) 0);
        dest.writeLong(this.fee);
        dest.writeByte(this.privateLiveFlag ? (byte) 1 : (byte) 0);
        dest.writeLong(this.roomValidTime);
        dest.writeByte(this.pkInviteFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voiceLive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.applyMultiliveFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mfLiveTypeId);
        dest.writeInt(this.awakenMfLiveTypeId);
        dest.writeInt(this.awakenMultiliveTypeId);
        dest.writeLong(this.keepTime);
        dest.writeInt(this.liveType);
        dest.writeLong(this.sessionTime);
    }

}
