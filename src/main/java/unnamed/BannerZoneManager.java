/*
 * Presents the banner zone. It builds the holder and, on message 102, requests the activity
 * banners for its tab type, then passes the zones to the holder or shows the default error. The
 * tab type is both the request's filter and the title the holder selects.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.proto.FeedActivityBannerList;

import java.util.List;

/** The presenter of the banner zone: 102 loads the zones (the tab type names the one to show). */
public class BannerZoneManager extends FragmentPresenter2 {

    private final String tabType;
    private final FeedApi feedApi;

    public BannerZoneManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, String tabType) {
        super(fragment, inflater, container);
        // A null tab type becomes the empty string, because protobuf builder setters reject null
        // and the holder compares titles against this value.
        this.tabType = tabType == null ? "" : tabType;
        feedApi = new FeedNetApi(context);
        setDataController(new BannerZoneHolder(this, inflater, container));
    }

    @Override
    public BannerZoneHolder getHolder() {
        return (BannerZoneHolder) getDataController();
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 102) {
            feedApi.fetchActivityBanners(FeedActivityBannerList.Request.newBuilder().setTabType(tabType).build(),
                    new NetworkCallbacks.SuccessCallback<List<BannerModel2>>() {
                        @Override
                        public void onSuccess(List<BannerModel2> zones) {
                            // A null list counts as a failed request; an empty list reaches the
                            // holder and shows no tabs.
                            if (zones == null) {
                                showDefaultError();
                            } else {
                                getHolder().setZones(zones, tabType);
                            }
                        }
                    }, new NetworkCallbacks.ErrorCallback() {
                        @Override
                        public void onError(Object error) {
                            showDefaultError();
                        }
                    });
        }
    }
}
