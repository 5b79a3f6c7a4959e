package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.Message;
import com.ixdevex.uplive.proto.ResultResponse;

import java.io.IOException;

import io.reactivex.functions.Function;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends a protocol request to its URL and hands the answer back on the main thread. The request's
 * bytes are POSTed (an empty body when there is no request) with the session of the user who is
 * logged in (headers uid and token); the server answers with a {@code ResultResponse.Result}: the
 * result code and the response packed in it. The converter turns that result into what the
 * success callback gets, whatever its code; a failed call, an answer that is not a result, or a
 * converter that throws reaches the error callback instead.
 */
public final class ProtoApiClient {

    private static final MediaType PROTOBUF = MediaType.get("application/x-protobuf");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ProtoApiClient() {
    }

    public static <T> void request(Context context, Message request, String url,
            Function<ResultResponse.Result, ?> converter, NetworkCallbacks.SuccessCallback<T> success,
            NetworkCallbacks.ErrorCallback error) {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(PROTOBUF, request == null ? new byte[0] : request.toByteArray()));
        long uid = UserManager.getUserId();
        if (uid != 0L) {
            builder.header("uid", String.valueOf(uid)).header("token", UserManager.getUserToken());
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(error, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object value;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + call.request().url());
                    }
                    value = converter.apply(ResultResponse.Result.parseFrom(body.bytes()));
                } catch (Exception e) {
                    fail(error, e);
                    return;
                }
                if (success != null) {
                    @SuppressWarnings("unchecked")
                    T result = (T) value;
                    MAIN.post(() -> success.onSuccess(result));
                }
            }
        });
    }

    private static void fail(NetworkCallbacks.ErrorCallback error, Exception e) {
        Logger.error(e);
        if (error != null) {
            MAIN.post(() -> error.onError(e));
        }
    }
}
