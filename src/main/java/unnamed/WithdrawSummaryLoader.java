package unnamed;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.MallWithdrawSummary;
import com.ixdevex.uplive.proto.ResultResponse;

/** Reads the host's withdrawal summary (cash, WeChat binding, withdrawals) for the cash screens. */
final class WithdrawSummaryLoader {

    private WithdrawSummaryLoader() {
    }

    /** The answer comes to the presenter as replyCode (obj: the summary), a failure as 10000. */
    static void load(FragmentPresenter2 presenter, int replyCode) {
        ProtoApiClient.request(presenter.getContext(), MallWithdrawSummary.Request.newBuilder().build(), APIConfigs.withdrawSummaryUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) result -> result.getCode() == ResultResponse.Code.SC_SUCCESS
                        ? result.getData().unpack(MallWithdrawSummary.Response.class) : null,
                (NetworkCallbacks.SuccessCallback<Object>) result -> presenter.sendMessage(presenter.obtainMessage(replyCode, result)),
                error -> presenter.sendEmptyMessage(10000));
    }
}
