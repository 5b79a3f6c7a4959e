/*
 * Looks up the grid view for the holder's currently selected label through the gift pager adapter.
 * If it finds one, it posts a ScrollGiftTask to that grid so scrolling and selection happen later
 * on the grid's message queue. If no view exists for the label, it returns without scheduling
 * anything.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.view.View;
import android.widget.GridView;

import com.cia.lv.R;

import unnamed.ItemInfo;
import unnamed.GiftModel;
import unnamed.Logger;

/**
 * 选中礼物
 */
public class SelectGiftTask implements Runnable {
    public final LiveGiftPublicHolder holder;
    public final GiftModel gift;

    public SelectGiftTask(LiveGiftPublicHolder liveGiftPublicHolder, GiftModel giftModel) {
        this.holder = liveGiftPublicHolder;
        this.gift = giftModel;
    }

    @Override
    public void run() {
        // The selected label index picks the label's item info and also serves as the page
        // position for the lookup.
        View giftView = LiveGiftPublicHolder.giftPagerAdapterOf(holder).findGridView(
                (ItemInfo) LiveGiftPublicHolder.currentLabelsOf(holder).get(LiveGiftPublicHolder.selectedLabelIndexOf(holder)), LiveGiftPublicHolder.selectedLabelIndexOf(holder));
        Logger.d(LiveGiftPublicHolder.logTagOf(holder), "setSelectGift view = " + giftView);
        // No page view exists yet for this label, so nothing is selected.
        if (giftView == null) {
            return;
        }
        GridView giftList = giftView.findViewById(R.id.gvGifts);
        Logger.d(LiveGiftPublicHolder.logTagOf(holder), "setSelectGift giftList = " + giftList);
        /**
         * gv布局挂载完成后再设置选中
         */
        giftList.post(new ScrollGiftTask(this, giftList));
    }
}
