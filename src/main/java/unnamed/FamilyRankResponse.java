package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

/** The family rank of a period: the families by hot and the time left of the period. */
public class FamilyRankResponse extends ResponseBaseModel {
    private long secondsLeft;
    private String timeZoneTip;
    private List<RankHostInfo> hostInfoList;

    public long getSecondsLeft() {
        return secondsLeft;
    }

    public void setSecondsLeft(long secondsLeft) {
        this.secondsLeft = secondsLeft;
    }

    public String getTimeZoneTip() {
        return timeZoneTip;
    }

    public void setTimeZoneTip(String timeZoneTip) {
        this.timeZoneTip = timeZoneTip;
    }

    public List<RankHostInfo> getHostInfoList() {
        return hostInfoList;
    }

    public void setHostInfoList(List<RankHostInfo> hostInfoList) {
        this.hostInfoList = hostInfoList;
    }
}
