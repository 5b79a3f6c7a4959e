/*
 * Base adapter for a grid of options in which one can be marked. Subclasses supply each option's
 * label and an equality test, and getView builds or reuses a centered TextView for each cell.
 * setSelected only stores the mark, so the caller must refresh the grid before it shows.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** A grid of the guardian dialog (grades or prices): each option's text, the picked one marked. */
public abstract class GuardGridAdapter<T> extends BaseAdapter {
    private final FragmentPresenter2 manager;
    private final List<T> options;
    private T selected;

    protected GuardGridAdapter(FragmentPresenter2 manager, List<T> options) {
        this.manager = manager;
        this.options = options;
    }

    public void setSelected(T selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public T getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the options list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is a TextView; otherwise a new one is made from the
        // presenter's activity.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(manager.getActivity());
        view.setGravity(Gravity.CENTER);
        T option = getItem(position);
        view.setText(text(option));
        // The subclass's same decides the mark, not equals, so options can match on a key. A null
        // selection marks no cell.
        view.setSelected(selected != null && same(selected, option));
        return view;
    }

    protected abstract String text(T option);

    protected abstract boolean same(T a, T b);
}
