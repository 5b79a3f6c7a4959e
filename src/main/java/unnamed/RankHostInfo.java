/*
 * Plain mutable holder with a getter and a setter per field and no checks; a field that was never
 * set keeps Java's default, null for the strings and 0 for familyId and hot.
 */
package unnamed;

/** A family as the family rank shows it: its name, notice, picture and hot. */
public class RankHostInfo {
    private long familyId;
    private String name;
    private String description;
    private String avatar;
    private long hot;

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getHot() {
        return hot;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }
}
