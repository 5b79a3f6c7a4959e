/*
 * Builds the diamond package list for one pay type inside a vertical LinearLayout that is inflated
 * once, in the constructor. bind stores the pay type and rebuilds the rows through
 * refreshGooglePay, which can be called again later to rebuild from the same pay type. Each row
 * shows the package's diamond amount and its price. A tap on a row sends the presenter a message
 * carrying that row's package. The presenter serves both as the source of the inflating context
 * and as the receiver of those messages.
 */
package unnamed;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.model.json.RechargeConfigModel;

import java.util.List;

/**
 * One pay type's page of the recharge screen: its diamond packages, each with its diamonds and
 * price; a tap on a package buys it (message 10023 to the screen with the package).
 */
public class DiamondPayItem {

    private final FragmentPresenter2 presenter;
    private final LinearLayout view;
    private PayType payType;
    private boolean useNewLayout;

    public DiamondPayItem(FragmentPresenter2 presenter, boolean useNewLayout) {
        this.presenter = presenter;
        this.useNewLayout = useNewLayout;
        view = (LinearLayout) LayoutInflater.from(presenter.getContext()).inflate(R.layout.item_diamond_pay, null);
    }

    public void bind(PayType payType, boolean useNewLayout) {
        this.payType = payType;
        this.useNewLayout = useNewLayout;
        refreshGooglePay();
    }

    /** Lists the packages again (after the store's state changed). */
    public void refreshGooglePay() {
        // Old rows are cleared first so that a repeated refresh never duplicates them. With no pay
        // type bound, or no list under its id, the page stays empty.
        view.removeAllViews();
        // The packages are looked up in the pay type's own config map, keyed by the pay type's id.
        List<RechargeConfigModel> packages = payType == null ? null : payType.getConfigMap().get(payType.getTypeId());
        if (packages == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(presenter.getContext());
        for (RechargeConfigModel config : packages) {
            // The row is inflated against the container without being attached, so its layout
            // params resolve; it is added explicitly at the end of the loop.
            View row = inflater.inflate(R.layout.live_diamond_list_item, view, false);
            ((TextView) row.findViewById(R.id.txtDiamondCount)).setText(String.valueOf(config.getAmount()));
            TextView price = row.findViewById(R.id.txtPrice);
            TextView originalPrice = row.findViewById(R.id.txtPrice1);
            // With a discount above zero, the main field shows the discounted price and the second
            // field shows the regular money, struck through. Otherwise only the main field is
            // filled, with the money, and the second field keeps its inflated text.
            if (config.getAmountDiscount() > 0) {
                price.setText(config.getCurrencySymbol() + ScreenUtils.formatPrice(config.getAmountDiscount()));
                originalPrice.setText(config.getCurrencySymbol() + ScreenUtils.formatPrice(config.getMoney()));
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                price.setText(config.getCurrencySymbol() + ScreenUtils.formatPrice(config.getMoney()));
            }
            // The lambda captures this iteration's config, so every row sends its own package, not
            // the last one.
            row.setOnClickListener(v -> presenter.sendMessage(presenter.obtainMessage(10023, config)));
            view.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public View getView() {
        return view;
    }

    /** The id of the pay type shown (its CON_TYPE name). */
    public String getPayType() {
        // An unbound item reports an empty string rather than null.
        return payType == null ? "" : payType.getTypeId();
    }
}
