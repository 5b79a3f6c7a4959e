package unnamed;

import com.ixdevex.uplive.chat.model.UserInfo;

import java.util.List;

/** A part of the room that shows the room's user list; the room hands it each new list. */
public interface RoomHolder {

    void onUserListUpdated(List<UserInfo> users, boolean isResetUseInfo);
}
