package unnamed;

import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.AnniversaryProgressMsg;

/** The room's activity entrance: the treasure box progress and the red packet texts. */
public class LiveActivityHolder extends BaseDanmakuFragment {

    private LiveRedpacInfo redpacInfo;
    private AnniversaryProgressMsg boxProgress;
    private String boxProgressFrom;

    public LiveActivityHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public void setRedpacInfo(LiveRedpacInfo redpacInfo) {
        this.redpacInfo = redpacInfo;
    }

    public LiveRedpacInfo getRedpacInfo() {
        return redpacInfo;
    }

    /** The box progress from a message or a request (from says which). */
    public void updateBoxProgress(AnniversaryProgressMsg progress, String from) {
        if (progress == null) {
            return;
        }
        this.boxProgress = progress;
        this.boxProgressFrom = from;
        refresh();
    }

    public AnniversaryProgressMsg getBoxProgress() {
        return boxProgress;
    }
}
