package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.adapter.holder.BlockHolder;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.SlidingButtonView;

/**
 * The block list's view: the users the current user blocked, each row with a delete action that
 * unblocks (10034). One row's menu is open at a time.
 */
public class BlackListController extends FocusHolder implements SlidingButtonView.SlideListener {

    private final BlockConfig config = new BlockConfig(1);
    private SlidingButtonView openMenu;

    public BlackListController(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
    }

    @Override
    protected int getTitle() {
        return R.string.profile_black_list;
    }

    @Override
    protected RecyclerHolder<FollowUserModel> createRow(ViewGroup parent) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_block_user, parent, false);
        BlockHolder holder = new BlockHolder(presenter, row, this);
        holder.setConfig(config);
        return holder;
    }

    /** Asks the presenter to load the list. */
    public void postAction(int code) {
        startLoad(code);
    }

    @Override
    public boolean isOpenMenu() {
        return openMenu != null && openMenu.isMenuOpen();
    }

    @Override
    public void onMenuOpened(SlidingButtonView view) {
        if (openMenu != null && openMenu != view) {
            openMenu.closeMenu();
        }
        openMenu = view;
    }
}
