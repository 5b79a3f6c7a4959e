/*
 * List-item holder that shows one language name and switches between a selected and an unselected
 * style. initContentView inflates the row and binds the text view; this must happen before
 * bindLanguage or updateSelectionStyle, which both use that view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;

public class LanguageSelectHolder extends BaseHolder {

    private TextView languageText;

    public LanguageSelectHolder(FragmentPresenter2 adapter) {
        super(adapter);
    }

    public void bindLanguage(String language) {
        languageText.setText(resolveLanguageName(language));
    }

    private int resolveLanguageName(String language) {
        // "en-AR" maps to a fixed string resource. Any other code must be a non-null key in
        // DeviceUtils.LANGUAGES, whose entry supplies the name resource.
        return language.equals("en-AR") ? R.string.languange_ar_en : DeviceUtils.LANGUAGES.get(language).getNameResId();
    }

    public void updateSelectionStyle(boolean isSelected) {
        // The background and text colour switch together, so both states always stay paired.
        languageText.setBackgroundResource(isSelected ? R.drawable.discover_language_dark : R.drawable.discover_language_gray);
        languageText.setTextColor(getManager().getColor(isSelected ? R.color.common_white : R.color.txt_black2));
    }

    @Override
    public View initContentView(ViewGroup viewGroup) {
        View root = LayoutInflater.from(getManager().getContext()).inflate(R.layout.item_guest_select_language, viewGroup, false);
        initViews(root);
        return root;
    }

    @Override
    public void initViews(View root) {
        languageText = root.findViewById(R.id.txtSelectLanguage);
    }
}
