/*
 * Builds one row per supported language into a vertical list and checks the row of the stored
 * language. Each row is labeled by displayName and uses this page as its click listener. A tap
 * only reports the row's language to the presenter, and check moves the mark when the presenter
 * calls it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.settings.dc.LanguageItemLayout;

import java.util.Locale;

/**
 * The languages a guest can pick, one row each, the current one checked. A tap hands the row's
 * language to the presenter (message 3000).
 */
public class GuestSelectLanguagePage extends BaseFragment2 implements View.OnClickListener {

    public static final int MSG_SELECT = 3000;

    private LinearLayout languageList;

    public GuestSelectLanguagePage(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.guest_select_language, inflater, container);
    }

    @Override
    public void initViews() {
        new UpToolBar(rootView, getActivity()).setTitleRes(R.string.select_language);
        languageList = findViewById(R.id.languageList);
        String current = UserPrefs.getLanguage();
        for (String language : LanguageConfig.SUPPORTED_LANGUAGES) {
            LanguageItemLayout row = (LanguageItemLayout) inflater.inflate(R.layout.item_language, languageList, false);
            row.bind(language, displayName(language));
            // This is an exact string match, so a stored language outside the supported list
            // leaves every row unchecked.
            row.setChecked(language.equals(current));
            row.setOnClickListener(this);
            languageList.addView(row);
        }
    }

    /** A language under its own name; "auto" follows the device. */
    private String displayName(String language) {
        if ("auto".equals(language)) {
            return getString(R.string.language_auto);
        }
        Locale locale = Locale.forLanguageTag(language);
        // The locale names itself in its own language. For example, the tag fr shows as "français"
        // rather than in the device's language.
        String name = locale.getDisplayName(locale);
        // An unknown tag gives an empty name, and the raw tag is shown instead.
        return TextUtils.isEmpty(name) ? language : name;
    }

    /** Checks the row of this language only. */
    public void check(String language) {
        for (int i = 0; i < languageList.getChildCount(); i++) {
            LanguageItemLayout row = (LanguageItemLayout) languageList.getChildAt(i);
            // Every row is set, so the old check is cleared as the new one is made.
            row.setChecked(row.getLanguage().equals(language));
        }
    }

    @Override
    public void onClick(View v) {
        presenter.sendMessage(presenter.obtainMessage(MSG_SELECT, ((LanguageItemLayout) v).getLanguage()));
    }
}
