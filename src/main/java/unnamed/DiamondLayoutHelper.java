package unnamed;

import android.view.View;

import com.cia.lv.R;

/**
 * The recharge screen's retry row: shown when the packages could not be loaded; a tap on it asks
 * again (the click listener) while it waits hidden. On a list page it shows the page's empty view
 * while the list has no rows.
 */
public class DiamondLayoutHelper {

    private final View pageView;
    private final FragmentPresenter2 presenter;
    private View layout;

    public DiamondLayoutHelper(View pageView, FragmentPresenter2 presenter) {
        this.pageView = pageView;
        this.presenter = presenter;
    }

    public DiamondLayoutHelper bind(View layout) {
        this.layout = layout == null ? pageView : layout;
        return this;
    }

    public DiamondLayoutHelper setClickListener(View.OnClickListener listener) {
        layout.setOnClickListener(listener);
        return this;
    }

    /** A new load is under way: the retry row waits hidden. */
    public void refresh() {
        presenter.showLoading();
        layout.setVisibility(View.GONE);
    }

    public void show() {
        presenter.dismissLoading();
        layout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        presenter.dismissLoading();
        layout.setVisibility(View.GONE);
    }

    /** A list with rows: the page's empty view (emptyView) goes. */
    public void showContent() {
        pageView.findViewById(R.id.emptyView).setVisibility(View.GONE);
    }

    /** A list without rows: the page's empty view shows. */
    public void showEmpty() {
        pageView.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
    }
}
