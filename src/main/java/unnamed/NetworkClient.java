/*
 * Forwards network requests to ProtoApiClient.request with every argument unchanged. The request
 * and send methods take the same parameters and make the same call, so the converter, the success
 * callback and the error callback behave exactly as ProtoApiClient handles them.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.Message;
import com.ixdevex.uplive.proto.ResultResponse;

import io.reactivex.functions.Function;

/**
 * Another name of {@link ProtoApiClient}.
 */
public final class NetworkClient {

    private NetworkClient() {
    }

    public static <T> void request(Context context, Message request, String url,
            Function<ResultResponse.Result, ?> converter, NetworkCallbacks.SuccessCallback<T> success,
            NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, request, url, converter, success, error);
    }

    /**
     * send is the same call as request; nothing in this method makes it a different kind of
     * request.
     */
    public static <T> void send(Context context, Message request, String url,
            Function<ResultResponse.Result, ?> converter, NetworkCallbacks.SuccessCallback<T> success,
            NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, request, url, converter, success, error);
    }
}
