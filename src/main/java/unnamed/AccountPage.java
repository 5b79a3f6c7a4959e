/*
 * Lists the languages in the order of LanguageConfig.SUPPORTED_LANGUAGES and keeps a codes list in
 * step with the shown names, so a row position maps straight to its code. "auto" gets its own
 * label; every other code takes its name from DeviceUtils.LANGUAGES. Picking the current language
 * only closes the page. Any other pick stores the code, sets AppState.language, applies the
 * settings, and then sends 4000 with the confirmation text and 4001.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ArrayAdapter;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The app language page (PageController): the languages the app offers, the current one checked.
 * Picking one makes it the app's language (4000 tells it, 4001 closes the page).
 */
public class AccountPage extends BaseDataController {

    private final List<String> codes = new ArrayList<>();

    public AccountPage(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_language_switch, inflater, container);
    }

    @Override
    public void initViews() {
        UpToolBar toolBar = new UpToolBar(rootView, presenter.getBaseActivity());
        toolBar.setTitleRes(R.string.settings_language);
        toolBar.initBackNavigation();
        List<String> names = new ArrayList<>();
        for (String code : LanguageConfig.SUPPORTED_LANGUAGES) {
            // codes and names grow together, so position i in the adapter is codes.get(i).
            codes.add(code);
            names.add("auto".equals(code) ? getString(R.string.language_auto) : getString(DeviceUtils.LANGUAGES.get(code).getNameResId()));
        }
        ListView list = findViewById(R.id.languageList);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        // The checked row is the stored language's index in codes.
        list.setItemChecked(codes.indexOf(UserPrefs.getLanguage()), true);
        list.setOnItemClickListener((parent, view, position, id) -> choose(codes.get(position)));
    }

    private void choose(String code) {
        // Re-picking the current language skips storing and applying and just closes.
        if (code.equals(UserPrefs.getLanguage())) {
            presenter.sendEmptyMessage(4001);
            return;
        }
        // Both the stored preference and AppState.language hold the new code before applySettings
        // runs.
        UserPrefs.setLanguage(code);
        AppState.language = code;
        DeviceUtils.applySettings(getContext().getApplicationContext());
        // 4000 carries the confirmation text as its obj, and it is sent before 4001 closes the
        // page.
        presenter.sendMessage(presenter.obtainMessage(4000, getString(R.string.language_changed)));
        presenter.sendEmptyMessage(4001);
    }
}
