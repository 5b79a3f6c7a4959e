/*
 * Switches a screen between its list and a single note view. showContent hides the note and shows
 * the list. showEmpty and showError fill the note from a string resource and hide the list.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;

/**
 * Shows a list's state in place of the list: its items, an empty note, or an error note. The note
 * is the screen's {@code stateText} view.
 */
public class StateLayoutHelper {

    private final FragmentPresenter manager;
    private final TextView stateText;
    private RecyclerView recyclerView;
    /**
     * Stays R.string.empty until setEmptyText changes it. setEmptyText returns this so the call
     * can chain after the constructor.
     */
    private int emptyTextRes = R.string.empty;

    public StateLayoutHelper(View root, FragmentPresenter manager) {
        this.manager = manager;
        this.stateText = root.findViewById(R.id.stateText);
    }

    public StateLayoutHelper setEmptyText(int resId) {
        emptyTextRes = resId;
        return this;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void showContent() {
        stateText.setVisibility(View.GONE);
        // The list is optional: before attachRecyclerView, only the note's visibility changes.
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void showEmpty() {
        showNote(emptyTextRes);
    }

    public void showError() {
        // Errors always use R.string.net_error, unlike the empty note, whose text is configurable.
        showNote(R.string.net_error);
    }

    private void showNote(int resId) {
        stateText.setText(manager.getString(resId));
        stateText.setVisibility(View.VISIBLE);
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
