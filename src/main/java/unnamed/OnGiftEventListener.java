/*
 * Maps each gift callback of ChatInputListener onto one abstract method named for the gift panel.
 * An implementer writes only the panel-named methods, and the default methods forward the
 * ChatInputListener calls to them. Each forward passes its arguments through unchanged and in the
 * same order; nothing is filtered, and no call is dropped or added.
 */
package unnamed;

import com.ixdevex.uplive.model.db.LiveNumberModel;

/**
 * The room's gift panel (LiveGiftPanel) as the gift holder's listener: the same events as
 * {@link ChatInputListener}, under the names the panel gives them.
 */
public interface OnGiftEventListener extends ChatInputListener {

    void onPageSwitch(int position, ItemInfo label);

    void selectGift(GiftModel gift, int position);

    void onDecorItemClick(GiftModel gift, int position);

    void onPackListItemClick(GiftSlot item, int position);

    void onGiftItemClick(GiftModel gift, int position, GiftSlot item);

    void onNumberSelected(LiveNumberModel number);

    void onGiftChecked(boolean checked);

    void updateCircleColor(GiftModel gift);

    void onGiftProgress(GiftModel gift);

    void onPackGiftSent();

    void fillGiftRequest(GiftItem request);

    @Override
    default void onGiftPageSelected(int position, ItemInfo label) {
        onPageSwitch(position, label);
    }

    @Override
    default void onStoreGiftClick(GiftModel gift, int position) {
        selectGift(gift, position);
    }

    @Override
    default void onDecorGiftClick(GiftModel gift, int position) {
        onDecorItemClick(gift, position);
    }

    @Override
    default void onPackItemClick(GiftSlot item, int position) {
        onPackListItemClick(item, position);
    }

    /**
     * The int arrives as giftType and is passed on as onGiftItemClick's position argument, with no
     * conversion.
     */
    @Override
    default void onGiftItemSelected(GiftModel gift, int giftType, GiftSlot item) {
        onGiftItemClick(gift, giftType, item);
    }

    @Override
    default void onNumberModelChanged(LiveNumberModel number) {
        onNumberSelected(number);
    }

    /**
     * The send-enabled flag arrives in onGiftChecked as its checked argument.
     */
    @Override
    default void onSendEnabledChanged(boolean enabled) {
        onGiftChecked(enabled);
    }

    /**
     * A free gift is handed on as updateCircleColor, with the same gift.
     */
    @Override
    default void onFreeGift(GiftModel gift) {
        updateCircleColor(gift);
    }

    @Override
    default void onRefreshGiftTick(GiftModel gift) {
        onGiftProgress(gift);
    }

    /**
     * An empty pack is reported as onPackGiftSent, with no arguments.
     */
    @Override
    default void onNoMoreGiftInPack() {
        onPackGiftSent();
    }

    @Override
    default void onGiftRequestSent(GiftItem request) {
        fillGiftRequest(request);
    }
}
