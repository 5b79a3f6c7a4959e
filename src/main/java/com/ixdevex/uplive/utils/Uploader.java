/*
 * Builds a multipart POST from a file path and a field map, sends it through one shared OkHttp
 * client, and hands the outcome to deliver, which posts it to the main looper. The file part is
 * wrapped in ProgressBody, so bytes counted while OkHttp writes the body reach the progress
 * listener on OkHttp's worker thread. The cancelled flag is read by deliver and by the progress
 * sink, so once cancel sets it, neither a result nor further progress is reported, even if the
 * call has already finished.
 */
package com.ixdevex.uplive.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixdevex.uplive.common.APIConfigs;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import unnamed.Logger;
import unnamed.PushJson;
import unnamed.UserManager;

/**
 * Sends a local image or video to the upload URL of APIConfigs: a multipart form with the file
 * ("file") and the given fields, under the logged-in user's session (headers uid and token). The
 * server's JSON answer (the file's address in data.url) goes to the callback on the main thread;
 * a failed upload gives null. A cancelled upload reports nothing.
 */
public class Uploader {

    public enum UploadType {
        IMAGE, VIDEO
    }

    /**
     * Gets back the path and type the upload started with, so one callback can serve several
     * uploads; result is null after a network failure, a non-2xx status, a missing body or an
     * unreadable body.
     */
    public interface UploadCallback {
        void onUploadResult(String path, UploadType type, PushJson result);
    }

    /** A callback that gets the path as its tag. */
    public interface UploadListener extends UploadCallback {
        void onSuccess(String tag, UploadType type, PushJson result);

        @Override
        default void onUploadResult(String path, UploadType type, PushJson result) {
            onSuccess(path, type, result);
        }
    }

    /**
     * uploaded is the running byte count and total the file part's length; calls come from the
     * thread writing the request, so view updates need a hop to the main thread.
     */
    public interface ProgressListener {
        void onProgress(long uploaded, long total);
    }

    /**
     * One client for every upload, so all uploads share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String path;
    private final UploadType type;
    private final UploadCallback callback;
    /**
     * Both fields are volatile because they are set on the caller's thread and read on OkHttp's
     * writing thread and on the main thread.
     */
    private volatile ProgressListener progressListener;
    private volatile boolean cancelled;
    /**
     * Assigned by start, which runs inside create, so an Uploader returned by create already holds
     * its call.
     */
    private Call call;

    private Uploader(String path, UploadType type, UploadCallback callback) {
        this.path = path;
        this.type = type;
        this.callback = callback;
    }

    /** Starts the upload and returns it (to follow its progress or cancel it). */
    public static Uploader create(Context context, UploadType type, String path, Map<String, ?> params, UploadCallback callback) {
        Uploader uploader = new Uploader(path, type, callback);
        uploader.start(params);
        return uploader;
    }

    /**
     * The same as create, but the handle is dropped, so this upload can be neither cancelled nor
     * followed.
     */
    public static void upload(Context context, UploadType type, String path, Map<String, ?> params, UploadCallback callback) {
        create(context, type, path, params, callback);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Setting the flag first makes deliver drop a result that is already posted; call.cancel makes
     * OkHttp fail the call, and that onFailure ends in a deliver(null) which is also dropped.
     */
    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    private void start(Map<String, ?> params) {
        File file = new File(path);
        // Any type but VIDEO is labelled JPEG; the file's contents are not checked.
        MediaType mediaType = MediaType.parse(type == UploadType.VIDEO ? "video/mp4" : "image/jpeg");
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), new ProgressBody(RequestBody.create(mediaType, file)));
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Each value goes as its String.valueOf text, so a null value is sent as the text
                // "null" and 42 as "42".
                form.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        String url = type == UploadType.VIDEO ? APIConfigs.uploadVideoUrl() : APIConfigs.imageUploadUrl();
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        long uid = UserManager.getUserId();
        // The session headers are added only when the user id isn't 0; with uid 0 the upload goes
        // without uid and token.
        if (uid != 0L) {
            request.header("uid", String.valueOf(uid)).header("token", UserManager.getUserToken());
        }
        call = CLIENT.newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error(e);
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response body on every path, which OkHttp needs to
                // release the connection.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body gives null, the same as a network
                    // failure, so the callback can't tell these cases apart.
                    deliver(response.isSuccessful() && body != null ? new PushJson(body.string()) : null);
                } catch (IOException e) {
                    Logger.error(e);
                    deliver(null);
                }
            }
        });
    }

    private void deliver(PushJson result) {
        MAIN.post(() -> {
            // Checked when the posted task runs on the main thread, so a cancel made on the main
            // thread after the response arrived still drops it.
            if (!cancelled && callback != null) {
                callback.onUploadResult(path, type, result);
            }
        });
    }

    /** The file's body, counting the bytes written for the progress listener. */
    private class ProgressBody extends RequestBody {
        private final RequestBody body;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once per body write; with 40960 of 102400 bytes handed on the listener gets
            // (40960, 102400), and a length of 0 or -1 reports nothing.
            final long total = contentLength();
            // Every write of the file body passes through this sink before reaching OkHttp's, so
            // the count is of bytes handed on, not of bytes the server has received.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    ProgressListener listener = progressListener;
                    if (listener != null && !cancelled && total > 0) {
                        listener.onProgress(written, total);
                    }
                }
            });
            body.writeTo(counting);
            // Pushes the bytes still held in the counting buffer into OkHttp's sink; without it
            // the tail of the file could stay behind.
            counting.flush();
        }
    }
}
