package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The applications waiting for a mic of the room's conference (message 7049). */
public class WaitListModel {

    private final List<MultiApplyModel> list = new ArrayList<>();

    public List<MultiApplyModel> getList() {
        return list;
    }
}
