package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.game.GameLiveListHolder;
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

/** The view side of the games tab: rooms with the game their anchor plays. */
public class GameDC extends LiveLabelListFragment {

    private boolean needRefresh;

    public GameDC(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, RequestContext listState) {
        super(presenter, inflater, container, 2, "e_explore_game_click", listState);
    }

    @Override
    protected BaseLiveListAdapter createAdapter(final String tag, RequestContext listState) {
        return new BaseLiveListAdapter(datas, presenter, tag, listState) {
            @Override
            public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
                if (viewType != LiveListItemModel.VIEW_TYPES.getLiveType()) {
                    return super.getViewHolder(parent, viewType);
                }
                return new GameLiveListHolder(manager, inflater.inflate(R.layout.item_game_live_list, parent, false), tag, datas);
            }
        };
    }

    /** The list loads again the next time the tab shows. */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    /** A room changed (its game or viewers): its row shows it; anything else loads the list again. */
    public void onEventData(Object data) {
        if (data instanceof LiveListModel) {
            updateFocusItem(data);
        } else {
            presenter.sendEmptyMessage(102);
        }
    }
}
