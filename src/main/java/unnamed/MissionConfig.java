/*
 * Downloads a mission's url into a file as a cold Observable: each subscription makes one blocking
 * OkHttp call, streams the body into the mission's folder under its name, and emits a
 * DownloadStatus after every chunk. It then saves the last status in the records and completes.
 * Any failure, an unsuccessful HTTP code included, is thrown inside create and so reaches the
 * subscriber as onError.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * How the downloads are done: a mission's url is fetched into its folder under its name, with its
 * progress emitted as it goes and kept in the download records.
 */
public class MissionConfig {

    private static final int BUFFER = 8192;

    private final OkHttpClient client;
    private final DownloadRecordDao recordDao;

    public MissionConfig(OkHttpClient client, DownloadRecordDao recordDao) {
        this.client = client;
        this.recordDao = recordDao;
    }

    public Observable<DownloadStatus> download(DownloadMission mission) {
        return Observable.create(emitter -> {
            Request request = new Request.Builder().url(mission.getUrl()).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + mission.getUrl());
                }
                // contentLength is -1 when the server sends no length, so total may stay -1 while
                // done grows.
                long total = body.contentLength();
                File dir = new File(mission.getSavePath());
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                long done = 0L;
                DownloadStatus status = new DownloadStatus(false, 0L, total);
                try (InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(new File(dir, mission.getSaveName()))) {
                    byte[] buffer = new byte[BUFFER];
                    int read;
                    // Stops reading once the subscriber disposes; the file then holds only the
                    // bytes read so far, and the status saved below is that partial one.
                    while (!emitter.isDisposed() && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        status = new DownloadStatus(false, done, total);
                        emitter.onNext(status);
                    }
                }
                // For an empty body no chunk is read, so the record gets the initial status with 0
                // done.
                recordDao.updateStatusByUrl(mission.getUrl(), status);
                emitter.onComplete();
            }
        });
    }
}
