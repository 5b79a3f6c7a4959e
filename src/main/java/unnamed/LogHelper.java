package unnamed;

/** Another name of Logger (the room's log). */
public class LogHelper extends Logger {
}
