package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter;
import com.ixdevex.uplive.main.nearby.NearbyLiveListHolder;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

/** The view side of the nearby rooms list: cards with the distance and a label of each room. */
public class NearbyLiveListAdapter extends LiveLabelListFragment {

    public NearbyLiveListAdapter(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, RequestContext listState) {
        super(presenter, inflater, container, 2, "e_explore_nearby_click", listState);
    }

    @Override
    protected BaseLiveListAdapter createAdapter(final String tag, final RequestContext listState) {
        return new BaseLiveListAdapter(datas, presenter, tag, listState) {
            @Override
            public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
                if (viewType != LiveListItemModel.VIEW_TYPES.getLiveType()) {
                    return super.getViewHolder(parent, viewType);
                }
                return new NearbyLiveListHolder((BaseManager) manager,
                        inflater.inflate(R.layout.item_nearby_live_list, parent, false), tag, datas, listState);
            }
        };
    }

    /** A room of the list changed elsewhere (seen from the explore page): its row shows the new data. */
    public void updateHotLive(LiveListModel model) {
        updateFocusItem(model);
    }
}
