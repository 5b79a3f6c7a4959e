package unnamed;

/** Another name of ErrorReporter (failures the room recovers from are reported through it). */
public class CrashReporter extends ErrorReporter {
}
