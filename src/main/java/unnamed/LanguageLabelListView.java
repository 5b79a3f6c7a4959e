/*
 * Gives a users page its label and its three outcomes, each routed through the base page's show
 * with its own empty text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.cia.lv.R;

import java.util.List;

/** The users of one label (a country, a language or the viewer's surroundings). */
public class LanguageLabelListView extends LanguageLabelAdapter {

    private final LanguageLabelModel labelModel;

    public LanguageLabelListView(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, LanguageLabelModel labelModel) {
        super(presenter, inflater, container);
        this.labelModel = labelModel;
    }

    public LanguageLabelModel getLabelModel() {
        return labelModel;
    }

    public void setLoading(boolean loading) {
        setLoadingVisible(loading);
    }

    public void showUsers(List<FollowUserModel> found) {
        show(found, R.string.home_users_empty);
    }

    /**
     * Clears the list and shows the "no users" text; a showUsers call with a null or empty list
     * ends the same way.
     */
    public void showEmpty() {
        show(null, R.string.home_users_empty);
    }

    /**
     * Also clears the list, showing the network error text in the same empty view.
     */
    public void showError() {
        show(null, R.string.net_error_refresh);
    }
}
