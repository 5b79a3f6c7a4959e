/*
 * Presenter for a withdrawal records screen. A message with what 102 asks WithdrawSummaryLoader
 * for the summary, and its reply comes back as MSG_SUMMARY with the response as obj. Each record
 * is then copied into a WithdrawRecordModel in the view's records list and the view redraws its
 * rows. A failed request comes back as 10000, the code the loader sends; it shows a network error
 * toast.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.mall.WithdrawRecordModel;
import com.ixdevex.uplive.proto.MallWithdrawSummary;

/** The withdrawals' delegate (WithdrawRecordsFragment): the host's withdrawals from the server (102). */
public class WithdrawRecordsViewHelper extends FragmentPresenter2 {

    /**
     * The reply code given to WithdrawSummaryLoader.load; the loader's success message comes back
     * with this what.
     */
    private static final int MSG_SUMMARY = 1;

    private final WithdrawRecordsView view;

    public WithdrawRecordsViewHelper(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        view = new WithdrawRecordsView(this, inflater, container);
        view.addWithdrawRow(inflater);
        setDataController(view);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 102) {
            WithdrawSummaryLoader.load(this, MSG_SUMMARY);
        } else if (msg.what == MSG_SUMMARY && msg.obj instanceof MallWithdrawSummary.Response) {
            // Clearing first makes each reply replace the list rather than add to it; a response
            // with no records leaves it empty.
            view.records.clear();
            for (MallWithdrawSummary.Record record : ((MallWithdrawSummary.Response) msg.obj).getRecordsList()) {
                WithdrawRecordModel model = new WithdrawRecordModel();
                model.setStatus(record.getStatus());
                model.setCurrencySymbol(record.getCurrencySymbol());
                model.setMoney(record.getMoney());
                model.setTime(record.getTime());
                view.records.add(model);
            }
            view.showRows();
        } else if (msg.what == 10000) {
            showToast(R.string.net_error);
            // Redraws from the records already held, so the last loaded list stays on screen.
            view.showRows();
        }
    }
}
