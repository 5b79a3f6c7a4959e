package unnamed;

/** Another name of UpFragmentPresenter (a screen's presenter); its view side is its delegate. */
public abstract class BaseManager extends FragmentPresenter {

    public BaseManager(com.ixdevex.base.BaseFragment fragment, android.view.LayoutInflater inflater, android.view.ViewGroup container) {
        super(fragment, inflater, container);
    }

    public BaseDataController getDelegate() {
        return getDataController();
    }
}
