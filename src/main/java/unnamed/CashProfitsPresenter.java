/*
 * Builds the cash page and drives it through the presenter's message handler. Message 102, which
 * is sent at construction and again on every bind-status or withdraw-status event, starts a
 * summary load. The load's answer comes back as MSG_SUMMARY carrying the response. A message with
 * what equal to 10000 shows a network error toast. The summary sets the bound flag and the amount
 * text. The withdraw button reads that flag: while it is false the button opens the WeChat binding
 * screen, and once it is true the button only shows a tip.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.model.mall.WithdrawStatusModel;
import com.ixdevex.uplive.profile.ui.BindWeChatActivity;
import com.ixdevex.uplive.profile.ui.WithdrawRecordsActivity;
import com.ixdevex.uplive.proto.MallWithdrawSummary;

/**
 * The host's cash page (CashProfitsFragment): the cash that can be withdrawn, the WeChat account
 * that receives it (binding it first), and the withdrawals. 102 reads it all again.
 */
public class CashProfitsPresenter extends FragmentPresenter2 {

    /**
     * This value must stay different from 102 and 10000, or the branches in handleMessage would
     * overlap.
     */
    private static final int MSG_SUMMARY = 1;

    private final BaseDataController page;
    /**
     * The flag stays false until the first summary arrives, so a tap before the load finishes
     * opens the binding screen.
     */
    private boolean wechatBound;

    public CashProfitsPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_cash_profits, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.getRootView(), activity);
        toolBar.setTitleRes(R.string.cash_profits_title);
        toolBar.initBackNavigation();
        page.findViewById(R.id.layoutWithdrawRecords).setOnClickListener(v -> ActivityNavigator.start(context, WithdrawRecordsActivity.class));
        page.findViewById(R.id.btnWithdraw).setOnClickListener(v -> {
            if (!wechatBound) {
                ActivityNavigator.start(context, BindWeChatActivity.class);
            } else {
                showToast(R.string.withdraw_tip_bound);
            }
        });
        sendEmptyMessage(102);
    }

    /**
     * The event's content is ignored; any such event only reloads the summary.
     */
    public void onBindWeChatStatus(BindWeChatStatusEvent event) {
        sendEmptyMessage(102);
    }

    public void onWithdrawStatus(WithdrawStatusModel model) {
        sendEmptyMessage(102);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 102) {
            WithdrawSummaryLoader.load(this, MSG_SUMMARY);
        } else if (msg.what == MSG_SUMMARY && msg.obj instanceof MallWithdrawSummary.Response) {
            MallWithdrawSummary.Response summary = (MallWithdrawSummary.Response) msg.obj;
            // The amount is shown as the symbol, a space, then the money; for example, ¥ and 30
            // show as "¥ 30".
            wechatBound = summary.getWechatBound();
            ((TextView) page.findViewById(R.id.txtCashMoney)).setText(summary.getCurrencySymbol() + " " + summary.getMoney());
        } else if (msg.what == 10000) {
            showToast(R.string.net_error);
        }
    }
}
