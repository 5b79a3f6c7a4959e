package unnamed;

import com.ixdevex.uplive.model.db.ProfileModel;

/** The live state of a profile card's user: the profile, whether it may be invited to the conference and what the viewer may do. */
public class ProfileState {
    private final ProfileModel profile;
    private final boolean invite;
    private final Permission permission;

    public ProfileState(ProfileModel profile, boolean invite, boolean interact) {
        this.profile = profile;
        this.invite = invite;
        this.permission = new Permission(interact);
    }

    public boolean isValid() {
        return profile != null;
    }

    public boolean canInvite() {
        return invite;
    }

    public ProfileModel getProfile() {
        return profile;
    }

    public Permission getPermission() {
        return permission;
    }

    /** Whether the viewer may interact with the user (gifts, replies, chat, the menu). */
    public static class Permission {
        private final boolean interact;

        public Permission(boolean interact) {
            this.interact = interact;
        }

        public boolean canInteract() {
            return interact;
        }
    }
}
