package unnamed;

import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.List;

/** One section of the discover list: a label and the rooms under it. */
public class LabelLiveGroup {

    private final LanguageLabelModel label;
    private final List<LiveListModel> liveList;

    public LabelLiveGroup(LanguageLabelModel label, List<LiveListModel> liveList) {
        this.label = label;
        this.liveList = liveList;
    }

    public LanguageLabelModel getLabel() {
        return label;
    }

    public List<LiveListModel> getLiveList() {
        return liveList;
    }
}
