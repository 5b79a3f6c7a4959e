package unnamed;

/** Another name of UpFragmentPresenter. */
public abstract class BaseCardView extends FragmentPresenter {

    public BaseCardView(com.ixdevex.base.BaseFragment fragment, android.view.LayoutInflater inflater, android.view.ViewGroup container) {
        super(fragment, inflater, container);
    }

    /** A presenter of a screen that is an activity of its own (no fragment). */
    public BaseCardView(com.ixdevex.base.BaseActivity activity) {
        super(activity);
    }
}
