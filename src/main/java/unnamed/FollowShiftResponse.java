package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** How many follows a family member may move to another host, and when it may next. */
public class FollowShiftResponse extends ResponseBaseModel {

    private int limit;
    private long shiftTime;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getShiftTime() {
        return shiftTime;
    }

    public void setShiftTime(long shiftTime) {
        this.shiftTime = shiftTime;
    }
}
