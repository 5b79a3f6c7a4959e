/*
 * Holds one page of a family's contribution rank as set on it, with no checks or derived values.
 */
package unnamed;

import com.ixdevex.uplive.family.model.FamilyMemberModel;
import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

/** A family's contribution rank: its members by contribution and the time left of the period. */
public class ContributeResponse extends ResponseBaseModel {
    /**
     * Seconds until the rank period ends, as given; nothing here counts it down.
     */
    private long secondsLeft;
    private String timeZoneTip;
    /**
     * Null until set; the setter stores the list it is given, so the getter hands out that same
     * list.
     */
    private List<FamilyMemberModel> memberList;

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

    public List<FamilyMemberModel> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<FamilyMemberModel> memberList) {
        this.memberList = memberList;
    }
}
