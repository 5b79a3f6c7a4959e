package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.model.db.LiveListModel;

/**
 * A live list that follows what happens around the user: new messages and comments change the
 * badges of its title row, a follow or an item change redraws the rows, a list change loads again.
 */
public class FocusListController extends RefreshableListController {

    public FocusListController(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container,
                               int spanCount, String tag, RequestContext listState) {
        super(presenter, inflater, container, spanCount, tag, listState);
    }

    /** A room of the list changed (e.g. its anchor was followed from a row): its row is drawn again. */
    public void updateFocusItem(Object data) {
        if (data instanceof LiveListModel) {
            LiveListModel changed = (LiveListModel) data;
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getUid() == changed.getUid()) {
                    datas.set(i, changed);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    public void handleCommentResponse(CommentResponseEvent event) {
        updateBadges();
    }

    public void handleChatMessage(ChatMessageEvent event) {
        updateBadges();
    }

    /** The title row reads the unread counts when it is bound. */
    public void updateBadges() {
        refreshItems();
    }

    public void handleItemUpdate(ItemUpdateEvent event) {
        refreshItems();
    }

    public void handleListUpdate(ListUpdateEvent event) {
        refresh();
    }

    public void refresh() {
        presenter.sendEmptyMessage(102);
    }
}
