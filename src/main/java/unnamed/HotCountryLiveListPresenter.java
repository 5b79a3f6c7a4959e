package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.proto.CountryLiveList;

/**
 * The presenter of one country's live list (or of the list a label opens). The label comes from
 * the fragment, else from the screen's "language" extra; without one it is the user's own country.
 */
public class HotCountryLiveListPresenter extends LiveListPresenter implements LiveListEventHandler {

    protected LanguageLabelModel labelModel;
    private String tag;

    public HotCountryLiveListPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, LanguageLabelModel labelModel) {
        super(fragment, inflater, container);
        if (labelModel == null && activity != null && activity.getIntent() != null) {
            labelModel = activity.getIntent().getParcelableExtra("language");
        }
        this.labelModel = labelModel;
    }

    @Override
    protected RefreshableListController createController(LayoutInflater inflater, ViewGroup container) {
        return new LiveLabelListFragment(this, inflater, container, 2, clickEvent(), listState);
    }

    @Override
    protected String clickEvent() {
        return "e_explore_hot_country_click";
    }

    public String getCountryCode() {
        if (labelModel != null && labelModel.getLabelType() == LanguageLabelModel.LabelType.COUNTRY
                && labelModel.getKey() != null) {
            return labelModel.getKey();
        }
        return UserPrefs.getCountryCode();
    }

    /** The list loads when it comes on screen without rooms. */
    @Override
    public void onResume() {
        super.onResume();
        if (!getListController().hasRooms()) {
            refresh();
        }
    }

    public void reload() {
        refresh();
    }

    /** The list came from a screen that tags what it opens (the PK rank); rooms opened from it carry the tag. */
    public void applyTag(String tag) {
        this.tag = tag;
        reload();
    }

    public String getTag() {
        return tag;
    }

    @Override
    protected void load() {
        getListController().setRefreshing(true);
        feedApi.fetchCountryLiveList(listState, CountryLiveList.Request.newBuilder().setCountryCode(getCountryCode())
                        .setLabelId(listState.getLabelId()).build(),
                new NetworkCallbacks.SuccessCallback<AdConfig>() {
                    @Override
                    public void onSuccess(AdConfig result) {
                        onLoaded(result);
                    }
                }, new NetworkCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object error) {
                        onLoaded(null);
                    }
                });
    }

    @Override
    public void handleEvent(LiveListHolder2 event) {
        getListController().removeRoom(event.getEndModel().getUid());
    }
}
