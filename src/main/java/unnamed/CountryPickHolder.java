/*
 * Lists the countries in the order given, one row each with name and dial code, and builds the
 * letter bar from the names' first letters. A tap posts message 10130 with the tapped country to
 * the presenter. A letter touched on the bar scrolls the list, through positionOf, to the first
 * country with that initial.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevex.uplive.selectcountry.SideBar;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.List;

/** The view side of the country picker: the countries by name, a letter bar to jump through them. */
public class CountryPickHolder extends BaseFragment2 {

    private final List<LoginEvent.Country> countries;

    public CountryPickHolder(final FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container,
                             final List<LoginEvent.Country> countries) {
        super(presenter, inflater, container);
        this.countries = countries;
        setContentView(R.layout.fragment_select_country, inflater, container);
        final ListView listView = findViewById(R.id.listCountry);
        List<String> rows = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        for (LoginEvent.Country country : countries) {
            // Rows are added in the countries' order, so a row's position is also its index into
            // countries, which the click handler relies on.
            rows.add(country.getName() + "  +" + country.getDialCode());
            // Initials are upper-cased with the default locale and each is kept once, in
            // first-seen order; the bar gets them in that order, with no sorting here.
            String letter = country.getName().substring(0, 1).toUpperCase();
            if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_select_country, R.id.txtCountryName, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the rows were built from, so the country sent
                // is the one tapped.
                presenter.sendMessage(presenter.obtainMessage(10130, countries.get(position)));
            }
        });
        SideBar sideBar = findViewById(R.id.sideBar);
        sideBar.setIndexes(letters.toArray(new String[0]));
        sideBar.setHintTextView((TextView) findViewById(R.id.txtLetter));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // positionOf upper-cases the names the same way, so it finds the letters the bar
                // was built from; -1 leaves the list where it is.
                int position = positionOf(letter);
                if (position >= 0) {
                    listView.setSelection(position);
                }
            }
        });
    }

    /** The first country whose name starts with the letter, else -1. */
    public int positionOf(String letter) {
        // A linear scan that returns the earliest match; with countries in name order, this is the
        // start of that letter's block.
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getName().toUpperCase().startsWith(letter)) {
                return i;
            }
        }
        return -1;
    }
}
