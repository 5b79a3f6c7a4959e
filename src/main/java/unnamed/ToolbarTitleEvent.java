package unnamed;

/** The toolbar title to show. */
public class ToolbarTitleEvent {

    private String title;

    public ToolbarTitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
