/*
 * Posts a batch of app events to the report endpoint and passes the answer's result code to the
 * caller.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ReportAppEvent;
import com.ixdevex.uplive.proto.ResultResponse;

/** Sends client reports to the server's app-event endpoint. */
public class ClientReportDaoImpl implements ClientReportDao {
    private final Context context;

    public ClientReportDaoImpl(Context context) {
        this.context = context;
    }

    @Override
    public void report(ReportAppEvent.Request request, NetworkCallbacks.SuccessCallback<ResultResponse.Code> callback) {
        // The converter keeps only the answer's code; no error callback is given.
        ProtoApiClient.request(context, request, APIConfigs.appEventReportUrl(), ResultResponse.Result::getCode, callback, null);
    }
}
