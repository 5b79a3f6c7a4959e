package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.live.model.LiveDiamondModel;

/**
 * The diamonds page of DiamondListFragment: the diamonds the user needs (the LiveDiamondModel a
 * room posted) and the list type and page its fragment sets. A payment's status (60001), a payment
 * event or a list refresh shows the page afresh.
 */
public class DiamondListPresenter extends FragmentPresenter2 {

    private final SimpleListPage page;
    private int listType;
    private int pageIndex;
    private CoinsRequest callback;
    private LiveDiamondModel diamondModel;

    public DiamondListPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, int listType) {
        super(fragment, inflater, container);
        this.listType = listType;
        page = new SimpleListPage(this, inflater, container);
        page.setTitle(page.getString(R.string.diamond_list_title));
        setDataController(page);
        reloadData();
    }

    public void setCallback(CoinsRequest callback) {
        this.callback = callback;
    }

    public void setPage(int page) {
        this.pageIndex = page;
    }

    public void setListType(int listType) {
        this.listType = listType;
        reloadData();
    }

    public void setDiamondModel(LiveDiamondModel diamondModel) {
        this.diamondModel = diamondModel;
        reloadData();
    }

    public void onEvent(PayEvent event) {
        reloadData();
    }

    /** Nothing to list: the page says so. */
    public void onEmptyHolder() {
        page.clear();
        page.showEmpty(page.getString(R.string.diamond_list_empty));
    }

    @Override
    public void reloadData() {
        page.clear();
        if (diamondModel != null && diamondModel.getRequiredDiamond() > 0) {
            page.addRow(getContext().getString(R.string.diamond_list_required, diamondModel.getRequiredDiamond()), null);
        }
        page.showEmpty(page.getString(R.string.diamond_list_empty));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 60001) {
            reloadData();
        }
    }

    public void release() {
        removeCallbacksAndMessages(null);
        callback = null;
    }
}
