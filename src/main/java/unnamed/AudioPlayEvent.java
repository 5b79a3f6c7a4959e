package unnamed;

/** A sound file is to be played. */
public class AudioPlayEvent {

    private String path;

    public AudioPlayEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
