/*
 * Runs after the gift grid has been posted to. It smoothly scrolls the grid to the holder's
 * selected gift index, then applies a store-gift click for the requested gift. The gift's position
 * is its index among the filtered gifts of the currently selected label. All holder state is read
 * through LiveGiftPublicHolder's static accessors.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.widget.GridView;

import unnamed.GiftGridAdapter;
import unnamed.ItemInfo;
import unnamed.Logger;

/**
 * 选中礼物
 */
public class ScrollGiftTask implements Runnable {
    public final SelectGiftTask selectTask;
    public final GridView giftList;

    public ScrollGiftTask(SelectGiftTask selectGiftTask, GridView giftList) {
        this.selectTask = selectGiftTask;
        this.giftList = giftList;
    }

    @Override
    public void run() {
        giftList.smoothScrollToPosition(LiveGiftPublicHolder.selectedGiftIndexOf(selectTask.holder));
        if (giftList != null && giftList.getAdapter() != null) {
            // The position is found again from the holder's filter at run time. List.indexOf
            // returns -1 if the gift is not in the filtered list.
            LiveGiftPublicHolder.handleStoreGiftClick(selectTask.holder, (GiftGridAdapter) giftList.getAdapter(), selectTask.gift,
                    ((ItemInfo) LiveGiftPublicHolder.currentLabelsOf(selectTask.holder).get(LiveGiftPublicHolder.selectedLabelIndexOf(selectTask.holder))).getFilteredGifts(selectTask.holder.getGiftFilter()).indexOf(selectTask.gift));
            Logger.d(LiveGiftPublicHolder.logTagOf(selectTask.holder), "setSelectGift onStoreListItemClick labelPosition = " + LiveGiftPublicHolder.selectedLabelIndexOf(selectTask.holder));

        }
    }
}
