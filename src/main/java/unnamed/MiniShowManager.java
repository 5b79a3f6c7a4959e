package unnamed;

/** The host's show while its page is left (it goes on in a small window). */
public class MiniShowManager {
}
