/*
 * Holds one broadcast's animation, user name, icon and grade, all fixed at construction, plus a
 * label that is the only value that can change afterwards; toString prints all five.
 */
package unnamed;

/** A broadcast banner of the room: a user's entrance animation with the user's name, avatar, grade and label. */
public class BroadcastEvent {

    private final String animation;
    private final String userName;
    private final String userIcon;
    private final int userGrade;
    /**
     * This is the only non-final field, so an event can be built first and labelled later; it
     * stays null until setUserLabel is called.
     */
    private String userLabel;

    public BroadcastEvent(String animation, String userName, String userIcon, int userGrade) {
        this.animation = animation;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGrade = userGrade;
    }

    public String getAnimation() {
        return animation;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public int getUserGrade() {
        return userGrade;
    }

    /**
     * Returns null when no label was ever set.
     */
    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    @Override
    public String toString() {
        // An unset label prints as userLabel=null, because string concatenation turns null into
        // the text "null".
        return "BroadcastEvent{animation=" + animation + ", userName=" + userName + ", userIcon=" + userIcon
                + ", userGrade=" + userGrade + ", userLabel=" + userLabel + '}';
    }
}
