package unnamed;

/** A game message arrived. */
public class GameMessageEvent {
}
