/*
 * Shows the user's lucky coin count on the coins page and opens the exchange list when the
 * exchange row is tapped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.profile.ui.ExchangeListActivity;

/** The coins page of the wallet: the user's coins and what they are for. */
public class CoinsLuckyDelegate extends BaseDelegate {

    public CoinsLuckyDelegate(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // initViews reads the coin count from UserPrefs when it runs and formats it with
        // ListUtils.formatCount; nothing here updates it afterwards.
        BaseDataController page = new BaseDataController(this, inflater, container) {
            @Override
            public void initViews() {
                ((TextView) findViewById(R.id.txtLuckyCoins)).setText(ListUtils.formatCount(UserPrefs.getLuckyCoins()));
                findViewById(R.id.layoutCoinsExchange).setOnClickListener(v -> ActivityNavigator.start(getContext(), ExchangeListActivity.class));
            }
        };
        page.setContentView(R.layout.fragment_coins_lucky, inflater, container);
        setDataController(page);
    }
}
