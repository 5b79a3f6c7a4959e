/*
 * Lists the amounts a gift can be sent in, one row per LiveNumberModel with its amount and its
 * description. The list is held by reference as it was given, so changes to it show after
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.model.db.LiveNumberModel;

import java.util.List;

/** The gift panel's number list: each amount a gift can be sent in, with its description. */
public class NumberAdapter extends BaseAdapter {

    private final FragmentPresenter2 manager;
    private final List<LiveNumberModel> numbers;

    public NumberAdapter(FragmentPresenter2 manager, List<LiveNumberModel> numbers) {
        this.manager = manager;
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView, which read the list directly,
        // are never asked for a row.
        return numbers == null ? 0 : numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; both texts are set again each time so old values never carry
        // over, and a null description shows as empty.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_number, parent, false);
        LiveNumberModel number = numbers.get(position);
        ((TextView) row.findViewById(R.id.tvNumber)).setText(String.valueOf(number.getAmount()));
        ((TextView) row.findViewById(R.id.tvNumberDesc)).setText(number.getDescription() == null ? "" : number.getDescription());
        return row;
    }
}
