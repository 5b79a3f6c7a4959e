package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** The view side of a label's rooms (a language, a talent, voice or broadcast rooms). */
public class LanguageLabelController extends LiveLabelListFragment {

    public LanguageLabelController(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, RequestContext labelState) {
        super(presenter, inflater, container, 2, "e_explore_new_language_click", labelState);
    }

    /** The labels changed (a new language chosen): the rooms load again. */
    public void refreshLabels() {
        reloadLabels();
        presenter.sendEmptyMessage(102);
    }
}
