/*
 * Holds one conference guest's identity and display fields as plain getters and setters, with no
 * checks of its own. ConferencePresenter keys its map by the uid field, so a later model with the
 * same uid replaces the earlier one.
 */
package unnamed;

/** A guest on a mic as the guest's window shows them. */
public class ConferenceUserModel {

    /**
     * Public and boxed: ConferencePresenter reads it directly as the map key and skips a model
     * whose uid is null.
     */
    public Long uid;
    private String avatar;
    private String username;
    private String upliveCode;
    private boolean anchorSide;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUpliveCode() {
        return upliveCode;
    }

    public void setUpliveCode(String upliveCode) {
        this.upliveCode = upliveCode;
    }

    public boolean isAnchorSide() {
        return anchorSide;
    }

    public void setAnchorSide(boolean anchorSide) {
        this.anchorSide = anchorSide;
    }
}
