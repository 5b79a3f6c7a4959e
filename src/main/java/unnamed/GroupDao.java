package unnamed;

import com.ixdevex.uplive.chat.model.GroupInfo;

import java.util.List;

/** Where the app gets the groups of its group chats. */
public interface GroupDao {

    /** The groups with these ids that still exist. */
    void getGroupInfos(List<Long> gids, NetworkCallbacks.SuccessCallback<List<GroupInfo>> listener,
                       NetworkCallbacks.ErrorCallback errorListener);

    default void loadGroupInfos(List<Long> gids, NetworkCallbacks.SuccessCallback<List<GroupInfo>> listener,
                                NetworkCallbacks.ErrorCallback errorListener) {
        getGroupInfos(gids, listener, errorListener);
    }
}
