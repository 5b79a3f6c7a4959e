package unnamed;

/** A share target of the share panel: its title, its icon (a drawable) and whether sharing there earns coins. */
public class ShareItem {

    private final String title;
    private final int iconRes;
    private final boolean coin;

    public ShareItem(String title, int iconRes, boolean coin) {
        this.title = title;
        this.iconRes = iconRes;
        this.coin = coin;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean hasCoin() {
        return coin;
    }
}
