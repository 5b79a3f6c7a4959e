package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.user.FollowUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What the suggested hosts request answers: its result code.
 */
public class RankingSuggestResult extends ResponseBaseModel {

    private List<FollowUserModel> users = new ArrayList<>();

    /** The hosts suggested. */
    public List<FollowUserModel> getUsers() {
        return users;
    }

    public void setUsers(List<FollowUserModel> users) {
        this.users = users;
    }
}
