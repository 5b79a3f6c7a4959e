package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A part of a screen's view side (a panel, the row of a plain list or of a pager) that works for
 * the screen's presenter. A list row makes its view in initContentView; a panel is handed the
 * screen's view in initViews and finds its own views there.
 */
public class BaseHolder extends BaseDataController {

    public BaseHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public FragmentPresenter2 getManager() {
        return manager;
    }

    /** Makes the view this part shows; by default the view it was handed in initViews. */
    public View initContentView(ViewGroup parent) {
        return getRootView();
    }

    /** Finds this part's views in the view it is handed. */
    public void initViews(View view) {
        setRootView(view);
    }
}
