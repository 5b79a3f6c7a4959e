package unnamed;

import android.text.TextUtils;

import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.proto.FeedGameMergeList;

/**
 * Opens the games the home is asked to show: a game's page by its redirect url, or its room when
 * the game comes with one; the last played game opens the game list.
 */
public class GameEntryManager {

    private final UpFragmentPresenter presenter;
    private LiveRoomAction shownAction;

    public GameEntryManager(UpFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    public void showLiveRoom(LiveRoomAction action) {
        if (action == null || presenter.isFinishing()) {
            return;
        }
        shownAction = action;
        action.show(null);
    }

    public void showGame(LiveGameModel game) {
        if (game == null || presenter.isFinishing()) {
            return;
        }
        if (game.getLiveListModel() != null) {
            AppNavigator.openLiveWatch(presenter.getActivity(), game.getLiveListModel());
        } else if (!TextUtils.isEmpty(game.getRedirectUrl())) {
            AppNavigator.openWebViewWithUrl(presenter.getActivity(), game.getRedirectUrl());
        }
    }

    public void showLastPlayGame(FeedGameMergeList.LastPlayGame game) {
        if (game == null || presenter.isFinishing()) {
            return;
        }
        // The games are a tab of the live page (home page 1).
        TabInfoEvent event = new TabInfoEvent();
        event.setTab(1);
        EventBusHelper.post(event);
    }

    public void release() {
        if (shownAction != null) {
            shownAction.dismiss();
            shownAction = null;
        }
    }
}
