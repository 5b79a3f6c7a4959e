/*
 * Reuses the country live-list presenter with a fixed PK discovery label of id 1, and reports taps
 * under its own event name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;

/** The presenter of the PK rooms' list: the country list filtered by the PK label (id 1). */
public class PkLiveListManager extends HotCountryLiveListPresenter {

    public PkLiveListManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container, pkLabel());
    }

    private static LanguageLabelModel pkLabel() {
        LanguageLabelModel label = new LanguageLabelModel();
        label.setLabelType(LanguageLabelModel.LabelType.DISCOVER_PK);
        label.setLabelId(1);
        return label;
    }

    @Override
    protected void load() {
        // The label id is put on the list state before every load, not only at construction, so
        // each request carries label id 1.
        listState.setLabelId(1);
        super.load();
    }

    @Override
    protected String clickEvent() {
        return "e_explore_pk_click";
    }
}
