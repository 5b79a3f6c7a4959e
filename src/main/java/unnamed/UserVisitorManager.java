/*
 * Loads the visitor list from the server and shows it in a SimpleListPage, one row per visitor
 * labelled with their username. The constructor installs the page as the data controller and
 * starts the first load, and reloadData fetches the list anew on each call. A failed request shows
 * a network-error toast and leaves the rows as they were.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserVisitorListGet;

import java.util.List;

/**
 * The screen of the users who visited the current user's profile, the latest first; a row opens
 * the visitor's profile.
 */
public class UserVisitorManager extends FragmentPresenter2 {

    private final SimpleListPage page;

    public UserVisitorManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new SimpleListPage(this, inflater, container);
        page.setTitle(page.getString(R.string.user_visitor_title));
        setDataController(page);
        reloadData();
    }

    @Override
    public void reloadData() {
        ProtoApiClient.request(getContext(), UserVisitorListGet.Request.getDefaultInstance(), APIConfigs.visitorListGetUrl(),
                result -> {
                    // A reply that is not a success, or whose data is not a visitor list, is
                    // refused by throwing rather than being unpacked.
                    if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(UserVisitorListGet.Response.class)) {
                        throw new IllegalStateException("visitor list refused: " + result.getCode());
                    }
                    return result.getData().unpack(UserVisitorListGet.Response.class).getVisitorsList();
                }, (NetworkCallbacks.SuccessCallback<List<UserVisitorListGet.Visitor>>) this::show,
                error -> page.showToast(R.string.net_error));
    }

    private void show(List<UserVisitorListGet.Visitor> visitors) {
        // The page is cleared first so that a reload replaces the rows instead of appending to
        // them. Each row's click uses the uid of its own visitor, captured by the lambda.
        page.clear();
        for (UserVisitorListGet.Visitor visitor : visitors) {
            page.addRow(visitor.getUsername(), v -> AppNavigator.openProfileByUid(getContext(), visitor.getUid()));
        }
        page.showEmpty(page.getString(R.string.user_visitor_empty));
    }
}
