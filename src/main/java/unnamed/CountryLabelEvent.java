package unnamed;

import com.ixdevex.uplive.live.model.LanguageLabelModel.LabelType;

/** A label of the country/language lists was chosen; its type picks the list. */
public class CountryLabelEvent {

    private LabelType labelType;

    public CountryLabelEvent(LabelType labelType) {
        this.labelType = labelType;
    }

    public LabelType getLabelType() {
        return labelType;
    }
}
