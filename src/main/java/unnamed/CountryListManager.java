/*
 * Loads the countries each time the screen resumes, by posting 102 to itself, and passes the
 * answer to its CountryListHolder. The request is the hot feed's first page with an empty request
 * body. The country buttons are taken from that feed's rows, and a null answer or a network error
 * becomes the holder's error notice.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.FeedHotList;

/**
 * The presenter of the country list: the countries come from the hot list's label buttons (one
 * per country with a room live). 102 loads them; a country picked opens its rooms.
 */
public class CountryListManager extends FragmentPresenter2 {

    private final FeedApi feedApi;

    public CountryListManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        feedApi = new FeedNetApi(context);
        setDataController(new CountryListHolder(this, inflater, container));
    }

    @Override
    public CountryListHolder getHolder() {
        // The cast holds because the constructor sets a CountryListHolder as the data controller.
        return (CountryListHolder) getDataController();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so coming back to the screen refreshes the countries.
        sendEmptyMessage(102);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 102) {
            feedApi.fetchHotFeed(0, new RequestContext(), FeedHotList.Request.newBuilder().build(),
                    new NetworkCallbacks.SuccessCallback<AdConfig>() {
                        @Override
                        public void onSuccess(AdConfig result) {
                            if (result == null) {
                                getHolder().showError();
                                return;
                            }
                            // Only the first row that carries a button list is used. For example,
                            // rows 0 and 1 without buttons and row 2 with 7 buttons give those 7
                            // countries.
                            for (LiveListModel row : result.getLiveList()) {
                                if (row.getButtonList() != null) {
                                    getHolder().setCountries(row.getButtonList());
                                    return;
                                }
                            }
                            // No row had buttons: an empty list, so the holder shows its empty
                            // text rather than the error.
                            getHolder().setCountries(new java.util.ArrayList<FeedHotList.Button>());
                        }
                    }, new NetworkCallbacks.ErrorCallback() {
                        @Override
                        public void onError(Object error) {
                            getHolder().showError();
                        }
                    });
        }
    }
}
