package unnamed;

/** A photo is to be taken for the profile. */
public class ProfileEvent {
}
