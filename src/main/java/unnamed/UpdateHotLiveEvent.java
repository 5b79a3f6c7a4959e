package unnamed;

import com.ixdevex.uplive.model.db.LiveListModel;

/** A live of the hot list changed, from the named source (e.g. "e_explore_nearby_click"). */
public class UpdateHotLiveEvent {

    private LiveListModel data;
    private String source;

    public UpdateHotLiveEvent(LiveListModel data, String source) {
        this.data = data;
        this.source = source;
    }

    public LiveListModel getData() {
        return data;
    }

    public String getSource() {
        return source;
    }
}
