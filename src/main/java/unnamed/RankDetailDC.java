package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.model.mall.RankTypeModel;

/** One page of the rank lists: a RankView of the page's rank type that loads when first shown. */
public class RankDetailDC extends RankView {

    private boolean shown;

    public RankDetailDC(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, RankTypeModel model) {
        super(presenter, inflater, container, model);
    }

    /** A page loads when it is first shown, not when it is made. */
    @Override
    public void reload() {
        if (shown) {
            super.reload();
        }
    }

    public void onVisible() {
        shown = true;
    }

    /** The page shows again from its first page the next time it is shown. */
    public void refreshRankData() {
        shown = false;
    }
}
