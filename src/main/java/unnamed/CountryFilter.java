package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Which region the device is in (from its network or SIM country, else the system locale), and
 * the country rules that follow from it: mainland China gets the content filter and phone
 * binding; the overseas Chinese regions (TW, HK, MO, SG, MY) have their own language rules.
 */
public class CountryFilter {

    /** The IP country code of Russia, as the server reports it. */
    public static final String ipccRu = "RU";

    private static final Set<String> OVERSEA = new HashSet<>(Arrays.asList("TW", "HK", "MO", "SG", "MY"));
    private static final Set<String> ARAB = new HashSet<>(Arrays.asList("EG", "SA", "AE", "KW", "QA", "BH",
            "OM", "JO", "LB", "IQ", "SY", "YE", "PS", "LY", "TN", "DZ", "MA", "SD"));

    /** The device's country, upper case: network, then SIM, then the system locale. */
    public static String getRegionCountry() {
        Context context = AppState.context;
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String iso = tm.getNetworkCountryIso();
                if (TextUtils.isEmpty(iso)) {
                    iso = tm.getSimCountryIso();
                }
                if (!TextUtils.isEmpty(iso)) {
                    return iso.toUpperCase(Locale.US);
                }
            }
        }
        return Locale.getDefault().getCountry().toUpperCase(Locale.US);
    }

    public static boolean isChinaRegion() {
        return "CN".equals(getRegionCountry());
    }

    public static boolean isMainlandRegion() {
        return isChinaRegion();
    }

    public static boolean isOverseaRegion() {
        return OVERSEA.contains(getRegionCountry());
    }

    /** Whether the country is the one the device is in. */
    public static boolean isCurrentCountry(String countryCode) {
        return !TextUtils.isEmpty(countryCode) && countryCode.equalsIgnoreCase(getRegionCountry());
    }

    /** Mainland China, where the global build's sign-up rules don't apply. */
    public static boolean isBlockedCountry(String countryCode) {
        return "CN".equalsIgnoreCase(countryCode);
    }

    public static boolean isCountryAllowed(String countryCode) {
        return !isBlockedCountry(countryCode);
    }

    /** The content filter is on in mainland China. */
    public static boolean isEnabled() {
        return isChinaRegion();
    }

    public static boolean isFiltered() {
        return isChinaRegion();
    }

    /** Binding a phone number is asked for in mainland China. */
    public static boolean isMobileBindEnabled() {
        return isChinaRegion();
    }

    /** The infringement complaint entry is offered in mainland China. */
    public static boolean isComplaintAvailable() {
        return isChinaRegion();
    }

    /** The Japan-only recharge link shows in Japan. */
    public static boolean isVisibleInCountry() {
        return "JP".equals(getRegionCountry());
    }

    /** An Arabic-speaking country. */
    public static boolean isArCountry(String countryCode) {
        return countryCode != null && ARAB.contains(countryCode.toUpperCase(Locale.US));
    }

    /** The app's language is Arabic. */
    public static boolean isArabic() {
        return "ar".equals(StringFormatter.appLocale().getLanguage());
    }

    /** The country of the app's list with this ISO code (any case), else null. */
    public static LoginEvent.Country findCountry(String countryCode, Context context) {
        if (TextUtils.isEmpty(countryCode) || context == null) {
            return null;
        }
        for (LoginEvent.Country country : LoginEvent.countries(context)) {
            if (country.getCode().equalsIgnoreCase(countryCode)) {
                return country;
            }
        }
        return null;
    }

    /** The country the device is in, if the app's list has it. */
    public static LoginEvent.Country findCountry(Context context) {
        return findCountry(getRegionCountry(), context);
    }

    /** The country a sign-up starts with: the device's, else the first of the list. */
    public static LoginEvent.CountryInfo getDefaultCountry(Context context) {
        LoginEvent.Country country = findCountry(context);
        return country != null ? country : LoginEvent.countries(context).get(0);
    }
}
