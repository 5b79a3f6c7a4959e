/*
 * Loads the rooms of one label into a refreshable list. The label comes from the "language" extra
 * of the starting intent. load() asks feedApi for that label's feed and passes the answer to
 * onLoaded. On an error it passes null instead, so onLoaded is the one exit for both outcomes.
 * onResume reloads only while the list controller holds no rooms, so coming back to a filled
 * screen keeps its rooms.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.proto.FeedLableList;

import java.util.Locale;

/**
 * The presenter of a label's rooms: the label comes with the screen ("language"); its key (or, for
 * voice and broadcast rooms, its kind) names the rooms' label.
 */
public class LanguagePresenter extends LiveListPresenter {

    protected final LanguageLabelModel labelModel;

    public LanguagePresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // A null intent, or no extra, leaves labelModel null, and getLabel then gives "".
        labelModel = activity.getIntent() == null ? null : (LanguageLabelModel) activity.getIntent().getParcelableExtra("language");
    }

    @Override
    protected RefreshableListController createController(LayoutInflater inflater, ViewGroup container) {
        // The controller and the feed request share the same listState.
        return new LanguageLabelController(this, inflater, container, listState);
    }

    /** The label the rooms carry. */
    public String getLabel() {
        if (labelModel == null) {
            return "";
        }
        // A non-empty key wins. Otherwise the label type's enum name is lowercased with
        // Locale.ROOT so the device locale can't change letters: a type named ABC gives "abc", key
        // "en" gives "en".
        if (labelModel.getKey() != null && !labelModel.getKey().isEmpty()) {
            return labelModel.getKey();
        }
        return labelModel.getLabelType() == null ? "" : labelModel.getLabelType().name().toLowerCase(Locale.ROOT);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getListController().hasRooms()) {
            refresh();
        }
    }

    @Override
    protected void load() {
        // The refreshing indicator goes on before the request is sent.
        getListController().setRefreshing(true);
        feedApi.fetchLabelFeed(listState, FeedLableList.Request.newBuilder().setLabel(getLabel()).build(),
                new NetworkCallbacks.SuccessCallback<AdConfig>() {
                    @Override
                    public void onSuccess(AdConfig result) {
                        onLoaded(result);
                    }
                }, new NetworkCallbacks.ErrorCallback() {
                    @Override
                    public void onError(Object error) {
                        // An error reaches onLoaded as null rather than as a separate path.
                        onLoaded(null);
                    }
                });
    }
}
