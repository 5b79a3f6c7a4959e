package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdevex.uplive.proto.MallGuardConfig;

import java.util.List;

/** The price options of the picked guard grade in the guardian dialog's grid, the picked one marked. */
public class GuardPriceAdapter extends BaseAdapter {
    private final FragmentPresenter2 manager;
    private final List<MallGuardConfig.guardPriceConfig> prices;
    private MallGuardConfig.guardPriceConfig selected;

    public GuardPriceAdapter(FragmentPresenter2 manager, List<MallGuardConfig.guardPriceConfig> prices) {
        this.manager = manager;
        this.prices = prices;
    }

    public void setSelected(MallGuardConfig.guardPriceConfig selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    @Override
    public MallGuardConfig.guardPriceConfig getItem(int position) {
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(manager.getActivity());
        view.setGravity(Gravity.CENTER);
        MallGuardConfig.guardPriceConfig price = getItem(position);
        view.setText(String.valueOf(price.getPrice()));
        view.setSelected(selected != null && selected.getId() == price.getId());
        return view;
    }
}
