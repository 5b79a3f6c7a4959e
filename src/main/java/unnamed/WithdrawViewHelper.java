package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;

/** The withdraw page's delegate (WithdrawFragment): the host's cash page. */
public class WithdrawViewHelper extends CashProfitsPresenter {

    public WithdrawViewHelper(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
    }
}
