package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.ReportAppEvent;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend: the app's event reports (/service/report/app/event, what the app's
 * ClientReporter uploads in batches). Each event is read and kept under the user it names (0 before
 * a login) with its values by key; a report without events is refused.
 */
final class ReportBackend {

    /** The events reported for each user, in the order they came: the event id and its values. */
    private final Map<Long, List<Map.Entry<String, Map<String, String>>>> events = new HashMap<>();

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/service/report/app/event", this::report);
    }

    private ResultResponse.Result report(StubServer.Call call) throws InvalidProtocolBufferException {
        ReportAppEvent.Request request = ReportAppEvent.Request.parseFrom(call.body);
        if (request.getEventInfosCount() == 0) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        synchronized (this) {
            for (ReportAppEvent.EventInfo event : request.getEventInfosList()) {
                Map<String, String> values = new LinkedHashMap<>();
                for (ReportAppEvent.EventValue value : event.getValuesList()) {
                    values.put(value.getKey(), value.getValue());
                }
                events.computeIfAbsent(event.getUid(), k -> new ArrayList<>()).add(Map.entry(event.getEventId(), values));
            }
        }
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }
}
