/*
 * Binds one page of the gift panel's grid from a private copy of a mixed list of store gifts, pack
 * items and pack slots. getView turns each item into a GiftModel when it can, then fills name,
 * image and the price or amount text. Selection and the server time are adapter state, and each
 * setter redraws the whole page. Taps are passed to the listener with the adapter, the item and
 * its position, so one listener can serve several pages.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.live.dc.holder.LiveGiftPublicHolder;
import com.ixdevex.uplive.model.db.LiveNumberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the gift panel's grid: store gifts (GiftModel) or pack slots (GiftSlot). A cell shows
 * the gift's picture and name, and its price (store gifts, when the panel shows prices) or how many
 * are left (pack slots); the selected cell is marked. A tap on a cell goes to the listener.
 */
public class GiftGridAdapter extends BaseAdapter {

    public interface OnGiftClickListener {
        void onGiftClick(GiftGridAdapter adapter, Object item, int position);
    }

    private final FragmentPresenter2 manager;
    private final LiveGiftPublicHolder.GiftTag giftTag;
    private final List<Object> gifts = new ArrayList<>();
    private final boolean showPrice;
    private final OnGiftClickListener listener;
    /**
     * A value of -1 matches no position, so no cell is marked; an index past the end of the list
     * also marks nothing.
     */
    private int selectedIndex = -1;
    /**
     * Stays 0 until setServerTime is called; getView checks pack slots against it for expiry.
     */
    private long serverTime;

    public GiftGridAdapter(FragmentPresenter2 manager, LiveGiftPublicHolder.GiftTag giftTag, List<?> gifts, int giftType,
            boolean showPrice, LiveNumberModel minNumber, boolean showAllNumbers, OnGiftClickListener listener) {
        this.manager = manager;
        this.giftTag = giftTag;
        this.showPrice = showPrice;
        this.listener = listener;
        setGifts(gifts);
    }

    public LiveGiftPublicHolder.GiftTag getGiftTag() {
        return giftTag;
    }

    public void setGifts(List<?> list) {
        // Item references are copied into the adapter's own list, so later changes to the caller's
        // list show only after another setGifts call. A null list leaves the page empty.
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    /** The page goes: its cells let go of their items. */
    public void release() {
        // Emptying the list and notifying leaves the grid with no cells, so it holds none of the
        // old items.
        gifts.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the gift, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, which is why every view below is set on each pass,
        // down to an empty name and a null image, to clear what the previous gift left.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_grid, parent, false);
        Object item = gifts.get(position);
        // A PackGiftItem is unwrapped to its GiftModel. Any other type that is not a GiftModel
        // leaves gift null, so the name and image stay blank.
        GiftModel gift = item instanceof GiftModel ? (GiftModel) item
                : item instanceof PackGiftItem ? ((PackGiftItem) item).getGiftModel() : null;
        TextView name = cell.findViewById(R.id.tvGiftName);
        TextView price = cell.findViewById(R.id.tvGiftPrice);
        SimpleDraweeView icon = cell.findViewById(R.id.sdGiftIcon);
        // a built-in gift is named and drawn by its own resources
        name.setText(gift == null ? "" : gift.getName() == null && gift.getNameRes() != 0
                ? parent.getContext().getString(gift.getNameRes()) : gift.getName());
        // A non-empty icon url takes precedence over the local resource. For example, a url of ""
        // with a local resource set shows the resource.
        if (gift != null && gift.getIconUrl() != null && !gift.getIconUrl().isEmpty()) {
            icon.setImageURI(gift.getIconUrl());
        } else if (gift != null && gift.getLocalIconRes() != 0) {
            icon.setActualImageResource(gift.getLocalIconRes());
        } else {
            icon.setImageURI((String) null);
        }
        // A pack slot shows the amount left, e.g. "x3", and its cell is disabled when the slot is
        // invalid or expired at serverTime. A store gift shows its price only when showPrice is
        // set and stays enabled.
        if (item instanceof GiftSlot) {
            GiftSlot slot = (GiftSlot) item;
            price.setText("x" + slot.getAmount());
            cell.setEnabled(!slot.isInvalid() && !slot.isExpiredAt(serverTime));
        } else {
            price.setText(showPrice && gift != null ? String.valueOf(gift.getPrice()) : "");
            cell.setEnabled(true);
        }
        cell.setSelected(position == selectedIndex);
        // A new listener is set on each bind so that a recycled cell reports its current position.
        // The item is looked up again at tap time.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGiftClick(GiftGridAdapter.this, gifts.get(position), position);
                }
            }
        });
        return cell;
    }
}
