package unnamed;

import com.ixdevex.uplive.model.db.LiveListModel;

/** Posted when the room a list shows changed (its live ended or went on); carries the room. */
public class LiveListHolder {

    private final LiveListModel model;

    public LiveListHolder(LiveListModel model) {
        this.model = model;
    }

    public LiveListModel getModel() {
        return model;
    }
}
