package unnamed;

import android.widget.BaseAdapter;

import java.util.List;

/** A plain list adapter (grids of labels) over a list, for a screen's presenter. */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public final FragmentPresenter2 manager;
    public final List<T> list;

    public BaseListAdapter(FragmentPresenter2 manager, List<T> list) {
        this.manager = manager;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
