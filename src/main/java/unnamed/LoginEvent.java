package unnamed;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The presenter of the country picker (SelectCountryFragment), with the country types the sign-up
 * and phone screens use. The countries and their dial codes are the list of the app's resources,
 * named in the device's language. Picking one (10130 with the country) posts a CountryCodeEvent
 * and a CountrySelectedEvent and closes the picker.
 */
public class LoginEvent extends FragmentPresenter2 {

    /** A country: its name, its ISO code and its telephone dial code. */
    public static class CountryInfo {
        private final String name;
        private final String code;
        private final int dialCode;

        public CountryInfo(String name, String code, int dialCode) {
            this.name = name;
            this.code = code;
            this.dialCode = dialCode;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getCountryCode() {
            return code;
        }

        public int getDialCode() {
            return dialCode;
        }
    }

    /** Another name of CountryInfo. */
    public static class Country extends CountryInfo {
        public Country(String name, String code, int dialCode) {
            super(name, code, dialCode);
        }
    }

    /** Posted when the user picked a country. */
    public static class CountryCodeEvent {
        private final Country country;

        public CountryCodeEvent(Country country) {
            this.country = country;
        }

        public Country getCountry() {
            return country;
        }
    }

    /** Posted beside CountryCodeEvent: the picked country itself, for the sign-up screens. */
    public static class CountrySelectedEvent extends CountryInfo {
        public CountrySelectedEvent(CountryInfo country) {
            super(country.getName(), country.getCode(), country.getDialCode());
        }
    }

    public LoginEvent(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        setDataController(new CountryPickHolder(this, inflater, container, countries(context)));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10130 && msg.obj instanceof Country) {
            EventBusHelper.post(new CountryCodeEvent((Country) msg.obj));
            EventBusHelper.post(new CountrySelectedEvent((Country) msg.obj));
            activity.finish();
        }
    }

    /** All countries of the app's list, sorted by their name. */
    public static List<Country> countries(Context context) {
        List<Country> countries = new ArrayList<>();
        for (String entry : context.getResources().getStringArray(R.array.home_country_dial_codes)) {
            String[] parts = entry.split("\\|");
            String name = new Locale("", parts[0]).getDisplayCountry();
            countries.add(new Country(name, parts[0], Integer.parseInt(parts[1])));
        }
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        return countries;
    }
}
