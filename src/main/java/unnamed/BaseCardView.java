package unnamed;

/** Another name of UpFragmentPresenter. */
public abstract class BaseCardView extends FragmentPresenter2 {

    public BaseCardView(com.ixdevex.base.BaseFragment fragment, android.view.LayoutInflater inflater, android.view.ViewGroup container) {
        super(fragment, inflater, container);
    }
}
