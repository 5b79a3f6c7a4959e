package unnamed;

/** Another name of UpFragmentPresenter. */
public abstract class FragmentPresenter extends FragmentPresenter2 {

    public FragmentPresenter(com.ixdevex.base.BaseFragment fragment, android.view.LayoutInflater inflater, android.view.ViewGroup container) {
        super(fragment, inflater, container);
    }

    /** A screen that an activity shows without a fragment. */
    public FragmentPresenter(com.ixdevex.base.BaseActivity activity) {
        super(activity);
    }

    /** Shows the screen afresh: another name of reloadData. */
    public void refreshView() {
        reloadData();
    }
}
