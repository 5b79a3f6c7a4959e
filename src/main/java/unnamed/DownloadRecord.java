/*
 * A mutable holder for one download_record row, filled field by field by
 * DownloadDb.Converter.toRecord. Until set, its fields keep Java defaults: id, flag and date are
 * 0, and the strings are null.
 */
package unnamed;

import zlc.season.rxdownload2.entity.DownloadStatus;

/** A row of the download records: what was downloaded where, how far, its flag and the mission it belongs to. */
public class DownloadRecord {

    private long id;
    private String url;
    private String saveName;
    private String savePath;
    /**
     * This starts as a fresh empty DownloadStatus, so getStatus returns non-null unless setStatus
     * was given null.
     */
    private DownloadStatus status = new DownloadStatus();
    private int flag;
    /**
     * Epoch milliseconds, taken from the clock when toValues wrote the row.
     */
    private long date;
    /**
     * Null when the row was written without a mission id.
     */
    private String missionId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getMissionId() {
        return missionId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }
}
