package unnamed;

/** Another name of UpFragmentPresenter, which most screens extend. */
public abstract class FragmentPresenter2 extends UpFragmentPresenter {

    public FragmentPresenter2(com.ixdevex.base.BaseFragment fragment, android.view.LayoutInflater inflater, android.view.ViewGroup container) {
        super(fragment, inflater, container);
    }

    /** A presenter of a screen that is an activity of its own (no fragment). */
    public FragmentPresenter2(com.ixdevex.base.BaseActivity activity) {
        super(activity);
    }
}
