package unnamed;

/** Hears the room's gift panel open and close. */
public interface GiftPanelListener {

    void onShowChanged(boolean showing);
}
