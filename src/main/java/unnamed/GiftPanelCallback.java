package unnamed;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.db.LiveNumberModel;

/**
 * A chat's gift panel (ChatMorePanel) as the gift holder's listeners: the events of
 * {@link ChatInputListener} and {@link ChatPanelListener}, under the names the chat panel gives them.
 */
public interface GiftPanelCallback extends ChatInputListener, ChatPanelListener {

    void onTabChanged(int position, ItemInfo info);

    void onItemClicked(GiftModel gift, int position);

    void onItemUpdated(GiftModel gift, int position);

    void onItemChanged(@NonNull GiftSlot newItem, int currentSelected);

    void onItemSelected(GiftModel gift, int position, GiftSlot currentItem);

    void onLiveNumberChanged(LiveNumberModel number);

    void onLoadingChanged(boolean enabled);

    boolean canSendItem(GiftModel gift);

    void onItemAdded(GiftModel gift);

    void onItemRemoved(GiftModel gift);

    void onGiftSent();

    void onGiftSelectedCallback(GiftItem item);

    @Override
    default void onGiftPageSelected(int position, ItemInfo label) {
        onTabChanged(position, label);
    }

    @Override
    default void onStoreGiftClick(GiftModel gift, int position) {
        onItemClicked(gift, position);
    }

    @Override
    default void onDecorGiftClick(GiftModel gift, int position) {
        onItemUpdated(gift, position);
    }

    @Override
    default void onPackItemClick(GiftSlot item, int position) {
        onItemChanged(item, position);
    }

    @Override
    default void onGiftItemSelected(GiftModel gift, int giftType, GiftSlot item) {
        onItemSelected(gift, giftType, item);
    }

    @Override
    default void onNumberModelChanged(LiveNumberModel number) {
        onLiveNumberChanged(number);
    }

    @Override
    default void onSendEnabledChanged(boolean enabled) {
        onLoadingChanged(enabled);
    }

    @Override
    default boolean canSendRedPack(GiftModel gift) {
        return canSendItem(gift);
    }

    @Override
    default void onFreeGift(GiftModel gift) {
        onItemAdded(gift);
    }

    @Override
    default void onRefreshGiftTick(GiftModel gift) {
        onItemRemoved(gift);
    }

    @Override
    default void onNoMoreGiftInPack() {
        onGiftSent();
    }

    @Override
    default void onGiftRequestSent(GiftItem request) {
        onGiftSelectedCallback(request);
    }
}
