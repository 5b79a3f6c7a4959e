/*
 * Builds one selectable row for each key of DeviceUtils.LANGUAGES and preselects the codes saved
 * in UserPrefs as one comma-separated string. A tap toggles its code in the selected set and
 * restyles that row. The done button posts MSG_DONE to the presenter, which reads getSelected and
 * saves the choice. isBackAllowed looks only at the saved preference, never at the live set.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cia.lv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The languages whose content the user wants: a row per language (LanguageSelectHolder) that a tap
 * selects or unselects, and done, which keeps the choice. Leaving needs a choice kept.
 */
public class LanguageSelectController extends BaseDataController {

    /**
     * LinkedHashSet drops duplicates and keeps order: saved "en,ar" seeds en then ar, and later
     * taps append.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private final List<LanguageSelectHolder> rows = new ArrayList<>();

    public LanguageSelectController(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_language_select, inflater, container);
        if (!TextUtils.isEmpty(UserPrefs.getSelectLanguage())) {
            // Splitting saved "en,ar" preselects exactly those two codes' rows.
            selected.addAll(Arrays.asList(UserPrefs.getSelectLanguage().split(",")));
        }
        LinearLayout list = findViewById(R.id.languageRows);
        for (String code : DeviceUtils.LANGUAGES.keySet()) {
            LanguageSelectHolder row = new LanguageSelectHolder(presenter);
            View rowView = row.initContentView(list);
            row.bindLanguage(code);
            row.updateSelectionStyle(selected.contains(code));
            rowView.setOnClickListener(v -> {
                // remove returns false when the code wasn't selected, so one call both unselects
                // and tells when to add instead.
                if (!selected.remove(code)) {
                    selected.add(code);
                }
                row.updateSelectionStyle(selected.contains(code));
            });
            list.addView(rowView);
            rows.add(row);
        }
        findViewById(R.id.btnLanguageDone).setOnClickListener(v -> presenter.sendEmptyMessage(LanguageSelectPresenter.MSG_DONE));
    }

    public List<String> getSelected() {
        // A copy, so callers can't change the set behind the rows' styles.
        return new ArrayList<>(selected);
    }

    /** A choice was kept, so the screen may be left. */
    public boolean isBackAllowed() {
        // Toggling rows without a successful done does not allow leaving, because only the saved
        // preference counts.
        return !TextUtils.isEmpty(UserPrefs.getSelectLanguage());
    }
}
