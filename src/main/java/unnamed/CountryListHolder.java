/*
 * Shows the countries in a grid whose adapter shares the holder's list, plus one text view that
 * serves as both the empty notice and the error notice. CountryListManager feeds it through
 * setCountries on a loaded list and showError on a failed load.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdevex.uplive.main.hot.LiveLabelListHolder;
import com.ixdevex.uplive.proto.FeedHotList;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.List;

/** The view side of the country list: a grid of the countries that have rooms live; a tap opens one. */
public class CountryListHolder extends BaseFragment2 {

    private final List<FeedHotList.Button> countries = new ArrayList<>();
    private final LiveLabelListHolder.CountryAdapter adapter;
    private final TextView emptyView;
    private final CharSequence emptyText;

    public CountryListHolder(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_country_list, inflater, container);
        GridView grid = findViewById(R.id.gridCountry);
        emptyView = findViewById(R.id.txtEmpty);
        // The layout's own text is saved so setCountries can put it back after showError has
        // replaced it with the error text.
        emptyText = emptyView.getText();
        adapter = new LiveLabelListHolder.CountryAdapter(presenter, countries);
        grid.setAdapter(adapter);
    }

    public void setCountries(List<FeedHotList.Button> buttons) {
        // The adapter holds this same list, so it is refilled in place and then notified; a new
        // list would leave the grid on the old one.
        countries.clear();
        countries.addAll(buttons);
        adapter.notifyDataSetChanged();
        emptyView.setText(emptyText);
        emptyView.setVisibility(countries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The countries already shown stay; the error text appears only when there are none. For
     * example, a failure after an earlier load of 5 countries leaves the grid as it is and hides
     * the notice.
     */
    public void showError() {
        emptyView.setText(R.string.net_error_refresh);
        emptyView.setVisibility(countries.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
