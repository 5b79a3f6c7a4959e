package unnamed;

/** Another name of FragmentPresenter2 (the search screen's presenter is one). */
public abstract class BaseFragmentPresenter extends FragmentPresenter2 {

    public BaseFragmentPresenter(com.ixdevex.base.BaseFragment fragment, android.view.LayoutInflater inflater, android.view.ViewGroup container) {
        super(fragment, inflater, container);
    }
}
