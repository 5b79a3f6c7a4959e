package unnamed;

import com.ixdevex.uplive.chat.model.UserInfo;

/** A user list of the room (mic and connect panels) that the room keeps up to date. */
public interface LiveUserListener extends RoomHolder {

    void setViewsEnabled(boolean enabled);

    void setPanelValue(int value);

    void setPanelMode(int mode);

    void onUserInfoChanged(UserInfo user);

    void refresh();

    void showEmptyError();

    void release();
}
