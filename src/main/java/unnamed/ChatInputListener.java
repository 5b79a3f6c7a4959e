package unnamed;

import com.ixdevex.uplive.model.db.LiveNumberModel;

/**
 * What the gift panel's holder (LiveGiftPublicHolder) tells the panel around it: the page, gift
 * or pack slot picked, the number, whether sending is possible, and each send request before it
 * goes out (message 1013).
 */
public interface ChatInputListener {

    void onGiftPageSelected(int position, ItemInfo label);

    void onStoreGiftClick(GiftModel gift, int position);

    void onDecorGiftClick(GiftModel gift, int position);

    void onPackItemClick(GiftSlot item, int position);

    void onGiftItemSelected(GiftModel gift, int giftType, GiftSlot item);

    void onNumberModelChanged(LiveNumberModel number);

    void onSendEnabledChanged(boolean enabled);

    boolean canSendRedPack(GiftModel gift);

    /** The free gift was sent (its countdown starts again). */
    void onFreeGift(GiftModel gift);

    /** A tick of the free gift's countdown. */
    void onRefreshGiftTick(GiftModel gift);

    /** The last slot of a pack gift was sent. */
    void onNoMoreGiftInPack();

    void onGiftRequestSent(GiftItem request);
}
