package unnamed;

/** Switch to a home tab and the page within it. */
public class SwitchTabEvent {

    private int tab;
    private int page;

    public SwitchTabEvent(int tab, int page) {
        this.tab = tab;
        this.page = page;
    }

    public int getTab() {
        return tab;
    }

    public int getPage() {
        return page;
    }
}
