package unnamed;

/** A room's OBS push address as the server hands it out: server, stream key and how long they stay valid. */
public class PushUrlModel {

    private String rtmpServer;
    private String liveIdStr;
    private long expireRemainTime;

    public String getRtmpServer() {
        return rtmpServer;
    }

    public void setRtmpServer(String rtmpServer) {
        this.rtmpServer = rtmpServer;
    }

    public String getLiveIdStr() {
        return liveIdStr;
    }

    public void setLiveIdStr(String liveIdStr) {
        this.liveIdStr = liveIdStr;
    }

    public long getExpireRemainTime() {
        return expireRemainTime;
    }

    public void setExpireRemainTime(long expireRemainTime) {
        this.expireRemainTime = expireRemainTime;
    }

    @Override
    public String toString() {
        return "PushUrlModel{rtmpServer=" + rtmpServer + ", liveIdStr=" + liveIdStr + ", expireRemainTime=" + expireRemainTime + "}";
    }
}
