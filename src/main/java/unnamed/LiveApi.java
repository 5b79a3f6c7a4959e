package unnamed;

import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The live rooms' requests, through the app's request client (ProtoApiClient: the request's
 * protobuf POSTed with the user's session, a ResultResponse.Result back). A request's outcome is
 * its result's code and, when the result carries one, its answer; a request that fails on the way
 * ends as SC_SYSTEM_ERROR. Outcomes come on the main thread.
 */
public final class LiveApi {

    /** Hears how a request went: the result's code, and the answer when the result holds one. */
    public interface Result<T> {
        void onResult(ResultResponse.Code code, T value);
    }

    private LiveApi() {
    }

    public static <T> void post(String url, Message request, final Parser<T> parser, final Result<T> result) {
        ProtoApiClient.<Object[]>request(AppState.appContext, request, url,
                answer -> new Object[]{answer.getCode(),
                        parser != null && answer.hasData() ? parser.parseFrom(answer.getData().getValue()) : null},
                pair -> {
                    if (result != null) {
                        @SuppressWarnings("unchecked")
                        T value = (T) pair[1];
                        result.onResult((ResultResponse.Code) pair[0], value);
                    }
                },
                error -> {
                    if (result != null) {
                        result.onResult(ResultResponse.Code.SC_SYSTEM_ERROR, null);
                    }
                });
    }
}
