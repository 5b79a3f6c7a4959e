package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

/** The users waiting for a mic of the room's conference, as the server answered them. */
public class WaitListResponse extends ResponseBaseModel {

    private final List<?> list;

    public WaitListResponse(WaitListModel model) {
        this.list = model != null ? model.getList() : null;
    }

    public List<?> getList() {
        return list;
    }
}
