package unnamed;

/** The user's mount changed. */
public class MyMountChangeEvent {
}
