package unnamed;

/** Whether the room's fight game (catching creatures with gift balls) is on for the user. */
public final class PokemonSwitch {

    private PokemonSwitch() {
    }

    public static boolean isOpen() {
        return UserPrefs.isGameEntryAllowed();
    }
}
