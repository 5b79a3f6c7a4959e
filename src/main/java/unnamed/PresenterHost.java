package unnamed;

/** Another name of the screen's presenter, as the parts that work for it know it. */
public abstract class PresenterHost extends BaseCardView {

    public PresenterHost(com.ixdevex.base.BaseFragment fragment, android.view.LayoutInflater inflater, android.view.ViewGroup container) {
        super(fragment, inflater, container);
    }
}
