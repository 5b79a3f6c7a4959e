/*
 * Publishes one feed item by uploading its local media through Uploader and reporting the outcome
 * to an UploadListener. run chooses the path: a remote image needs no upload, a local image is
 * uploaded once, and a local video is uploaded first, after which onUploadResult starts the cover
 * upload. When the image or cover result arrives, its URL is stored on publishModel, the model is
 * persisted, and success is reported. Progress is written to publishModel on a scale of 0–70 for
 * the video and 70–100 for the cover, or 0–95 for an image alone. cancel sets a flag that run and
 * each upload callback check, so results that arrive later are ignored.
 */
package com.ixdevex.uplive.main.upload;

import android.text.TextUtils;

import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.utils.Uploader;
import com.google.gson.JsonArray;

import java.io.File;
import java.util.HashMap;

import unnamed.Analytics;
import unnamed.Logger;
import unnamed.PushJson;
import unnamed.UserPrefs;

/**
 * Acts as the callback for its own uploaders, so every upload result comes back through
 * onUploadResult.
 */
public class DynamicUploadThread implements Runnable, Uploader.UploadCallback {
    /**
     * Set only by cancel. Once true, run, onUploadResult and the progress listeners all return
     * without touching publishModel.
     */
    private boolean cancelled;
    /**
     * Holds the image or cover upload in flight; any earlier one is cancelled before a new one is
     * created here.
     */
    private Uploader imageUploader;
    /**
     * May be null, and cancel sets it to null, so most calls check it first.
     */
    private UploadListener listener;
    private FeedPublishLocalModel publishModel;
    private Uploader videoUploader;

    /**
     * onStart is called both when publishing begins and on every progress tick, so it serves as a
     * refresh signal. onError covers missing files and thrown exceptions; onFailed covers a null
     * response or an empty URL.
     */
    public interface UploadListener {
        void onError(DynamicUploadThread dynamicUploadThread, FeedPublishLocalModel feedPublishLocalModel, Exception exc);

        void onFailed(DynamicUploadThread dynamicUploadThread, FeedPublishLocalModel feedPublishLocalModel);

        void onStart();

        void onSuccess(DynamicUploadThread dynamicUploadThread, FeedPublishLocalModel feedPublishLocalModel);
    }

    public class VideoNotExistException extends Exception {
        public VideoNotExistException() {
        }
    }

    public class ImageNotExistException extends Exception {
        public ImageNotExistException() {
        }
    }

    public DynamicUploadThread(FeedPublishLocalModel publishModel, UploadListener listener) {
        this.publishModel = publishModel;
        this.listener = listener;
    }

    /**
     * Builds a new map for each upload; the user id is turned into a string by concatenation.
     */
    private HashMap<String, Object> buildUploadParams() {
        HashMap<String, Object> params = new HashMap();
        params.put("module", "feed");
        params.put("uid", UserPrefs.getUserId() + "");
        params.put("desc", "upload feed");
        return params;
    }

    /**
     * Used for image-only feeds and for a local cover on a video whose resource is already remote.
     * A missing file ends the publish: the publish flag is cleared, ImageNotExistException is
     * reported and an analytics event is logged.
     */
    private void uploadImage(String path) {
        if (this.imageUploader != null) {
            this.imageUploader.cancel();
        }
        if (new File(path).exists()) {
            this.imageUploader = Uploader.create(UPApplication.instance.getContext(), Uploader.UploadType.IMAGE, path, buildUploadParams(), this);
            this.imageUploader.setProgressListener(new Uploader.ProgressListener() {
                @Override
                public void onProgress(long uploaded, long total) {
                    if (!DynamicUploadThread.this.cancelled) {
                        // Image-only feeds fill the bar up to 95%.
                        DynamicUploadThread.this.publishModel.setProgress((95 * uploaded) / total);
                        if (DynamicUploadThread.this.listener != null) {
                            DynamicUploadThread.this.listener.onStart();
                        }
                    }
                }
            });
            return;
        }
        Logger.debug("FeedPublish", "file not exists when upload image");
        this.publishModel.setPublish(false);
        if (this.listener != null) {
            this.listener.onError(this, this.publishModel, new ImageNotExistException());
        }
        Analytics.onEvent("Publish_failed_tips_exposure");
    }

    @Override
    public void onUploadResult(String path, Uploader.UploadType type, PushJson pushJson) {
        if (!this.cancelled) {
            try {
                if (pushJson != null) {
                    String url = pushJson.getObject("data").getString("url");
                    Logger.debug("feedPublic", "url=" + url + ", type=" + type.toString());
                    if (TextUtils.isEmpty(url)) {
                        Logger.debug("FeedPublish", "upload error: return empty");
                        if (this.listener != null) {
                            this.publishModel.setPublish(false);
                            this.listener.onFailed(this, this.publishModel);
                            return;
                        }
                        return;
                    } else if (type == Uploader.UploadType.VIDEO) {
                        Logger.debug("FeedPublish", "video upload success, upload image next");
                        JsonArray array = new JsonArray();
                        array.add(url);
                        // The model is persisted before the cover upload starts, so the video URL
                        // is kept even if the cover step fails.
                        this.publishModel.setResourceList(array.toString());
                        this.publishModel.update();
                        if (this.imageUploader != null) {
                            this.imageUploader.cancel();
                        }
                        // At this point the cover URL is still a local path; it is replaced by the
                        // uploaded URL only when the image result arrives.
                        if (new File(this.publishModel.getCoverUrl()).exists()) {
                            this.imageUploader = Uploader.create(UPApplication.instance.getContext(), Uploader.UploadType.IMAGE, this.publishModel.getCoverUrl(), buildUploadParams(), this);
                            this.imageUploader.setProgressListener(new Uploader.ProgressListener() {
                                @Override
                                public void onProgress(long uploaded, long total) {
                                    // For example, 30 of 60 bytes gives 70 + 30*30/60 = 85.
                                    if (!DynamicUploadThread.this.cancelled) {
                                        // The cover upload covers the last 30% after the video.
                                        DynamicUploadThread.this.publishModel.setProgress(70 + ((30 * uploaded) / total));
                                        if (DynamicUploadThread.this.listener != null) {
                                            DynamicUploadThread.this.listener.onStart();
                                        }
                                    }
                                }
                            });
                            return;
                        }
                        this.publishModel.setPublish(false);
                        Logger.debug("FeedPublish", "cover not exists");
                        if (this.listener != null) {
                            this.listener.onError(this, this.publishModel, new ImageNotExistException());
                        }
                        Analytics.onEvent("Publish_failed_tips_exposure");
                        return;
                    } else {
                        Logger.debug("FeedPublish", "image upload success");
                        this.publishModel.setCoverUrl(url);
                        // For video feeds the resource list already holds the video URL from the
                        // earlier step, so only the cover changes.
                        if (!this.publishModel.isVideo()) {
                            JsonArray array2 = new JsonArray();
                            array2.add(url);
                            this.publishModel.setResourceList(array2.toString());
                        }
                        this.publishModel.update();
                        Logger.debug("FeedPublish", "dynamic add");
                        this.listener.onSuccess(this, this.publishModel);
                        return;
                    }
                }
                Logger.debug("FeedPublish", "upload error: return empty");
                if (this.listener != null) {
                    this.publishModel.setPublish(false);
                    this.listener.onFailed(this, this.publishModel);
                    return;
                }
            } catch (Exception e) {
                Logger.debug("FeedPublish", "upload error");
                Logger.error(e);
                if (this.listener != null) {
                    this.publishModel.setPublish(false);
                    this.listener.onError(this, this.publishModel, e);
                }
            }
        }
    }

    /**
     * The flag is set first, then the listener is cleared, then both uploaders are cancelled and
     * dropped.
     */
    public void cancel() {
        this.cancelled = true;
        this.listener = null;
        if (this.videoUploader != null) {
            this.videoUploader.cancel();
            this.videoUploader = null;
        }
        if (this.imageUploader != null) {
            this.imageUploader.cancel();
            this.imageUploader = null;
        }
    }

    @Override
    public void run() {
        if (!this.cancelled) {
            String resourceUrl = this.publishModel.getResourceUrl();
            this.publishModel.setPublish(true);
            this.publishModel.setProgress(1);
            Logger.debug("FeedPublish", "start progress");
            if (this.listener != null) {
                this.listener.onStart();
            }
            if (!this.publishModel.isVideo()) {
                // A path starting with "http" is treated as already uploaded; this prefix also
                // matches "https". Such an image feed succeeds at once.
                if (resourceUrl.startsWith("http") || resourceUrl.startsWith("https")) {
                    if (this.listener != null) {
                        Logger.debug("FeedPublish", "dynamic add");
                        this.listener.onSuccess(this, this.publishModel);
                        return;
                    }
                    return;
                }
                Logger.debug("FeedPublish", "upload image feed");
                uploadImage(resourceUrl);
            } else if (resourceUrl.startsWith("http") || resourceUrl.startsWith("https")) {
                // The remote video only needs its cover uploaded if the cover is local; that
                // upload uses the 0–95 image scale.
                if (!(this.publishModel.getCoverUrl().startsWith("http") || this.publishModel.getCoverUrl().startsWith("https"))) {
                    Logger.debug("FeedPublish", "upload image start");
                    uploadImage(this.publishModel.getCoverUrl());
                } else if (this.listener != null) {
                    Logger.debug("FeedPublish", "dynamic add");
                    this.listener.onSuccess(this, this.publishModel);
                }
            } else {
                Logger.debug("FeedPublish", "upload video feed");
                if (this.videoUploader != null) {
                    this.videoUploader.cancel();
                }
                // A local video that does not exist ends the publish with VideoNotExistException
                // and the same analytics event as a missing image.
                if (new File(resourceUrl).exists()) {
                    this.videoUploader = Uploader.create(UPApplication.instance.getContext(), Uploader.UploadType.VIDEO, resourceUrl, buildUploadParams(), this);
                    this.videoUploader.setProgressListener(new Uploader.ProgressListener() {
                        @Override
                        public void onProgress(long uploaded, long total) {
                            // For example, 35 of 50 bytes gives 70*35/50 = 49.
                            if (!DynamicUploadThread.this.cancelled) {
                                // The video upload covers the first 70%.
                                DynamicUploadThread.this.publishModel.setProgress((70 * uploaded) / total);
                                if (DynamicUploadThread.this.listener != null) {
                                    DynamicUploadThread.this.listener.onStart();
                                }
                            }
                        }
                    });
                    return;
                }
                Logger.debug("FeedPublish", "file not exists when upload video");
                this.publishModel.setPublish(false);
                if (this.listener != null) {
                    this.listener.onError(this, this.publishModel, new VideoNotExistException());
                }
                Analytics.onEvent("Publish_failed_tips_exposure");
            }
        }
    }
}
