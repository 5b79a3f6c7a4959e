package com.ixdevex.uplive.profile.giftmall.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel;
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPresenter2;

/**
 * A user's gift wall inside a page: the gifts in the layout's grid (rvGiftRecords), each with its
 * count, shown with {@link GiftSeasonAdapter}.
 */
public class GiftRecordsHolder {

    private static final int COLUMNS = 4;

    private final View layout;
    private final GiftSeasonAdapter adapter;
    private final List<GiftCurrentInfoModel> gifts = new ArrayList<>();
    private long userId;

    public GiftRecordsHolder(FragmentPresenter2 presenter, View layout) {
        this.layout = layout;
        RecyclerView list = layout.findViewById(R.id.rvGiftRecords);
        list.setLayoutManager(new GridLayoutManager(presenter.getContext(), COLUMNS));
        adapter = new GiftSeasonAdapter(presenter);
        list.setAdapter(adapter);
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /** Shows the gifts the user holds now. */
    public void bind(long userId, List<GiftCurrentInfoModel> current, boolean clickable) {
        setUserId(userId);
        adapter.setClickable(clickable);
        show(current);
    }

    /** Shows the user's gift records, one cell per gift with its count. */
    public void setGifts(List<GiftRecordModel> records, boolean clickable) {
        setGifts(new ArrayList<>(), records, clickable);
    }

    /** Shows the gifts the user holds, then a cell for each record of a gift not held. */
    public void setGifts(List<GiftCurrentInfoModel> held, List<GiftRecordModel> records, boolean clickable) {
        List<GiftCurrentInfoModel> cells = new ArrayList<>(held);
        if (records != null) {
            for (GiftRecordModel record : records) {
                GiftCurrentInfoModel cell = new GiftCurrentInfoModel();
                cell.setGiftId(record.getGifId());
                cell.setGiftName(record.getGiftName());
                cell.setGiftUrl(record.getGiftUrl());
                cell.setIconUrl(record.getGiftUrl());
                cell.setPrice(record.getPrice());
                cell.setCount(record.getGiftCount());
                cells.add(cell);
            }
        }
        adapter.setClickable(clickable);
        show(cells);
    }

    /** One more of this gift. */
    public void refresh(long giftId) {
        adapter.incrementGiftCount(giftId);
    }

    public void remove(long giftId) {
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).getGiftId() == giftId) {
                gifts.remove(i);
                adapter.updateGifts(gifts, 0L);
                return;
            }
        }
    }

    public void setHolderVisible(boolean visible) {
        layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getCount() {
        return gifts.size();
    }

    private void show(List<GiftCurrentInfoModel> list) {
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
        adapter.updateGifts(gifts, 0L);
    }
}
