package unnamed;

import com.ixdevex.uplive.model.db.ProfileModel;

/**
 * What a live house room knows of its owner and current host and of the viewer's state, which the
 * room and its parts ask before they show house-only things.
 */
public class HouseListener {

    /** The room, asked whether a PK runs while the house changes hosts. */
    public interface PkListener {
        boolean hasLiveGame();
    }

    private final LiveRoomBase room;
    private PkListener pkListener;
    private ProfileModel houseProfile;
    private ProfileModel author;
    private boolean keyboardShown;
    private boolean messageAvoid;
    private boolean popupShowing;
    private String screenInfo;

    public HouseListener(LiveRoomBase room) {
        this.room = room;
    }

    public void setPkListener(PkListener pkListener) {
        this.pkListener = pkListener;
    }

    public boolean isPking() {
        return pkListener != null && pkListener.hasLiveGame();
    }

    /** The house's owner (from LiveHousePresenter). */
    public void onHouseProfile(ProfileModel profile) {
        this.houseProfile = profile;
    }

    /** The host now playing in the house. */
    public void onPeerProfile(ProfileModel profile) {
        this.author = profile;
    }

    public void updateProfile(ProfileModel profile) {
        this.author = profile;
    }

    public ProfileModel getAuthor() {
        return author;
    }

    /** The viewer owns the house (or hosts the room), so may run it. */
    public boolean hasRoomRights() {
        return room.isAnchor || (houseProfile != null && houseProfile.getUidLong() == UserPrefs.getUserId());
    }

    /** The viewer asked to be spared broadcast messages (loud speakers, race lamps). */
    public boolean hasNewUserRights() {
        return messageAvoid;
    }

    public void setMessageAvoid(boolean avoid) {
        this.messageAvoid = avoid;
    }

    public boolean isShowingKeyboard() {
        return keyboardShown;
    }

    public void setKeyboardShown(boolean shown) {
        this.keyboardShown = shown;
    }

    public boolean isPopupShowing() {
        return popupShowing;
    }

    public void setPopupShowing(boolean showing) {
        this.popupShowing = showing;
    }

    public void updateScreenInfo(String screenInfo) {
        this.screenInfo = screenInfo;
    }

    public String getScreenInfo() {
        return screenInfo;
    }
}
