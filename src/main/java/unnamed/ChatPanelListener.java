package unnamed;

/** A panel that hears which store gift or pack slot was picked in the gift holder. */
public interface ChatPanelListener {

    void onStoreGiftClick(GiftModel gift, int position);

    void onPackItemClick(GiftSlot item, int position);
}
