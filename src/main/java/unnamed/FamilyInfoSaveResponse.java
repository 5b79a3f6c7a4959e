package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * The answer to a family save: its code, the days between two name changes (limit) and when the
 * name may next change (updateEndTime, in ms).
 */
public class FamilyInfoSaveResponse extends ResponseBaseModel {
    private int limit;
    private long updateEndTime;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getUpdateEndTime() {
        return updateEndTime;
    }

    public void setUpdateEndTime(long updateEndTime) {
        this.updateEndTime = updateEndTime;
    }
}
