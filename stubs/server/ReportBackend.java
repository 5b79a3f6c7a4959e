package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.ReportAppEvent;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.Map;

/**
 * Part of the stand-in backend: the app's event reports (/service/report/app/event, what the app's
 * ClientReporter uploads in batches). Each report is read; one without events is refused. Nothing
 * reads the events afterwards, so none are kept.
 */
final class ReportBackend {

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/service/report/app/event", this::report);
    }

    private ResultResponse.Result report(StubServer.Call call) throws InvalidProtocolBufferException {
        ReportAppEvent.Request request = ReportAppEvent.Request.parseFrom(call.body);
        if (request.getEventInfosCount() == 0) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }
}
