package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.proto.FeedLableList;

/** The presenter of the games tab (tab id 5): the rooms that carry the "game" label. */
public class GamePresenter extends LiveListPresenter {

    public GamePresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    @Override
    protected RefreshableListController createController(LayoutInflater inflater, ViewGroup container) {
        return new GameDC(this, inflater, container, listState);
    }

    @Override
    protected String clickEvent() {
        return "e_explore_game_click";
    }

    @Override
    protected void load() {
        getListController().setRefreshing(true);
        feedApi.fetchLabelFeed(listState, FeedLableList.Request.newBuilder().setLabel("game").build(),
                this::onLoaded, error -> onLoaded(null));
    }

    /** The tab came on screen: it loads again when it was asked to. */
    public void onFragmentVisible() {
        resume();
        GameDC dc = (GameDC) getDataController();
        if (dc.isNeedRefresh()) {
            dc.setNeedRefresh(false);
            refresh();
        }
    }
}
