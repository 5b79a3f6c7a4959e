package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.base.UpToolBar;

/**
 * The view side of a youth mode screen: it inflates the screen's layout (with the toolbar and its
 * title when the screen shows one) and builds its views in {@link #onViewCreated()}. A change of
 * state goes to the presenter as a message ({@link #switchState(int)}).
 */
public abstract class BaseDC extends BaseFragment2 {

    /** The presenter's message to load the screen's content again. */
    public static final int STATE_LOADING = 4;

    public final FragmentPresenter manager;
    public View view;

    public BaseDC(FragmentPresenter manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        this.manager = manager;
        setContentView(getLayoutResId(), inflater, container);
        view = rootView;
    }

    public abstract int getLayoutResId();

    public int getTitleResId() {
        return 0;
    }

    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void initViews() {
        onViewCreated();
    }

    public void onViewCreated() {
        if (shouldShowToolbar() && getTitleResId() != 0) {
            new UpToolBar(view, manager.getActivity()).setTitleRes(getTitleResId());
        }
    }

    public void switchState(int state) {
        manager.sendEmptyMessage(state);
    }
}
