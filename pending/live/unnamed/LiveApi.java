package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.ixdevex.uplive.proto.ResultResponse;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The live rooms' requests: a request is its protobuf message POSTed to its API address with the
 * user's session (headers uid and token); the answer is a ResultResponse.Result whose code says
 * how it went and whose data holds the answer. Answers come back on the main thread.
 */
public final class LiveApi {

    private static final MediaType PROTOBUF = MediaType.get("application/x-protobuf");
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Hears how a request went: the result's code, and the answer when it succeeded. */
    public interface Result<T> {
        void onResult(ResultResponse.Code code, T value);
    }

    private LiveApi() {
    }

    /**
     * Sends a request and hands its outcome to result on the main thread. A request that does not
     * reach the server, or an answer that cannot be read, ends as SC_SYSTEM_ERROR.
     */
    public static <T> void post(final String url, final MessageLite request, final Parser<T> parser, final Result<T> result) {
        IO.execute(() -> {
            ResultResponse.Code code = ResultResponse.Code.SC_SYSTEM_ERROR;
            T value = null;
            try {
                Request.Builder builder = new Request.Builder().url(url)
                        .post(RequestBody.create(PROTOBUF, request.toByteArray()));
                long uid = UserPrefs.getUserId();
                String token = UserPrefs.getUserToken();
                if (uid != 0 && !TextUtils.isEmpty(token)) {
                    builder.header("uid", String.valueOf(uid)).header("token", token);
                }
                try (Response response = HTTP.newCall(builder.build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        ResultResponse.Result answer = ResultResponse.Result.parseFrom(response.body().bytes());
                        code = answer.getCode();
                        if (parser != null && answer.hasData()) {
                            value = parser.parseFrom(answer.getData().getValue());
                        }
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                Logger.d("LiveApi", "request to " + url + " failed: " + e);
            }
            final ResultResponse.Code finalCode = code;
            final T finalValue = value;
            MAIN.post(() -> {
                if (result != null) {
                    result.onResult(finalCode, finalValue);
                }
            });
        });
    }
}
