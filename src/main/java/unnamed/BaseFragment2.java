package unnamed;

/** Another name of BaseDataController, which most screens extend. */
public class BaseFragment2 extends BaseDataController {

    public BaseFragment2(FragmentPresenter2 presenter, android.view.LayoutInflater inflater, android.view.ViewGroup container) {
        super(presenter, inflater, container);
    }
}
