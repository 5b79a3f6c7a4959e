package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A dialog of a screen (its presenter is the manager): it shows getLayoutId()'s layout, handed once
 * to initViews when the dialog is first created.
 */
public abstract class BaseDialog extends Dialog {

    protected final FragmentPresenter2 manager;
    /** The dialog's inflated layout; null until it is first shown. */
    protected View rootView;
    /** Another name of rootView. */
    protected View contentView;

    public BaseDialog(FragmentPresenter2 manager) {
        super(manager.context);
        this.manager = manager;
    }

    public abstract int getLayoutId();

    /** Finds the dialog's views; a dialog overrides this or initView. */
    public void initViews(View view) {
        initView(view);
    }

    public void initView(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        contentView = rootView;
        setContentView(rootView);
        initViews(rootView);
    }
}
