package unnamed;

/**
 * Where the home screen should go: a tab (page id 0, 1 or 2) and what to show there (a type and a
 * value, e.g. type 13 with a red dot count).
 */
public class TabMessage {
    private int tab;
    private int type;
    private int value;

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
