package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.oneclickfollow.OneFlowClickDialog;

/**
 * The presenter of the followed anchors' live list (tab 2). While the page is off screen the list
 * does not load again; coming back loads it when it has no rooms yet. The first time it comes back
 * empty, the user is offered hosts to follow (OneFlowClickDialog).
 */
public class FocusLivePresenter extends LiveListPresenter {

    public FocusLivePresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }

    @Override
    protected RefreshableListController createController(LayoutInflater inflater, ViewGroup container) {
        return new FocusListController(this, inflater, container, 2, clickEvent(), listState);
    }

    @Override
    protected String clickEvent() {
        return "e_explore_follow_click";
    }

    @Override
    public void onVisible() {
        resume();
        super.onVisible();
    }

    public void onInvisible() {
        pause();
    }

    @Override
    protected void onLoaded(AdConfig result) {
        super.onLoaded(result);
        String shown = "oneClickFollowShown" + UserPrefs.getUserId();
        if (result != null && !isFinishing() && !getListController().hasRooms() && !UserPrefs.getPrefs().getBoolean(shown, false)) {
            UserPrefs.getPrefs().edit().putBoolean(shown, true).apply();
            OneFlowClickDialog.newInstance().show(activity.getSupportFragmentManager(), "oneClickFollow");
        }
    }
}
