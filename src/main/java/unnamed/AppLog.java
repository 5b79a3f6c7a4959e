package unnamed;

/** Another name of Logger. */
public class AppLog extends Logger {
}
