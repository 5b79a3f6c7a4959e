package unnamed;

/** The room's announcement, as the room passes it to its views. */
public class AnnouncementInfo {

    private final String content;

    public AnnouncementInfo(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
