package unnamed;

import com.ixdevex.uplive.proto.ReportAppEvent;
import com.ixdevex.uplive.proto.ResultResponse;

/** Sends a batch of client reports; the callback gets the server's result code. */
public interface ClientReportDao {

    void report(ReportAppEvent.Request request, NetworkCallbacks.SuccessCallback<ResultResponse.Code> callback);
}
