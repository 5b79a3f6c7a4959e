package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cia.lv.R;
import com.google.gson.Gson;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishSuccessEvent;
import com.ixdevex.uplive.main.upload.DynamicUploadThread;
import com.ixdevex.uplive.proto.DynamicAdd;
import com.ixdevex.uplive.proto.DynamicContentOuterClass;

import java.util.Arrays;
import java.util.List;

/**
 * Publishes the user's posts. A post waits in the local database (FeedPublishLocalModel) while it
 * is published: its pictures or video are uploaded first (DynamicUploadThread), then the post is
 * added on the server and leaves the database. A failed publish stays there, shown in the user's
 * feed list to publish again or drop. Open feed lists hear of each change (ListUpdateEvent); a
 * published post is announced with FeedPublishSuccessEvent.
 */
public final class FeedPublishManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Who tells the user how a publish ended (the home's FeedPublisher); without one, a failure is toasted here. */
    private static DynamicUploadThread.UploadListener outcome;

    private FeedPublishManager() {
    }

    public static void setOutcomeListener(DynamicUploadThread.UploadListener listener) {
        outcome = listener;
    }

    public static DynamicUploadThread.UploadListener getOutcomeListener() {
        return outcome;
    }

    /** The publishes that have not reached the server yet. */
    public static List<FeedPublishLocalModel> unfinished() {
        return DaoManager.getDaoSession().getFeedPublishLocalModelDao().loadAll();
    }

    public static void remove(FeedPublishLocalModel model) {
        if (model.getId() != null) {
            DaoManager.getDaoSession().getFeedPublishLocalModelDao().deleteByKey(model.getId());
        }
    }

    public static void publish(final FeedPublishLocalModel model) {
        model.setPublish(true);
        model.setProgress(0);
        model.update();
        EventBus.post(new ListUpdateEvent());
        if (TextUtils.isEmpty(model.getResourceUrl())) {
            add(model);
            return;
        }
        new Thread(new DynamicUploadThread(model, new DynamicUploadThread.UploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(DynamicUploadThread thread, FeedPublishLocalModel uploaded) {
                MAIN.post(() -> add(uploaded));
            }

            @Override
            public void onFailed(DynamicUploadThread thread, FeedPublishLocalModel failed) {
                MAIN.post(() -> fail(failed, null));
            }

            @Override
            public void onError(DynamicUploadThread thread, FeedPublishLocalModel failed, Exception e) {
                Logger.error(e);
                MAIN.post(() -> fail(failed, e));
            }
        })).start();
    }

    private static void add(final FeedPublishLocalModel model) {
        DynamicContentOuterClass.DynamicContent.Builder content = DynamicContentOuterClass.DynamicContent.newBuilder()
                .setText(model.getText() == null ? "" : model.getText());
        if (!TextUtils.isEmpty(model.getResourceList())) {
            content.addAllResourceUrls(Arrays.asList(new Gson().fromJson(model.getResourceList(), String[].class)));
        }
        if (!TextUtils.isEmpty(model.getCoverUrl())) {
            content.setCoverUrl(model.getCoverUrl());
        }
        DynamicAdd.Request request = DynamicAdd.Request.newBuilder()
                .setDynamicType(model.getDynamicType()).setTopicId(model.getTopicId()).setContent(content).build();
        FeedRequests.send(AppState.context, request, APIConfigs.dynamicAddUrl(), DynamicAdd.Response.class,
                response -> {
                    remove(model);
                    model.setResponse(new FeedPublishResponse(response.getDynamic(), ""));
                    model.setPublish(false);
                    EventBus.post(new FeedPublishSuccessEvent(model));
                    EventBus.post(new ListUpdateEvent());
                    if (outcome != null) {
                        outcome.onSuccess(null, model);
                    }
                },
                error -> fail(model, null));
    }

    /** A publish that failed (e: the upload's error, if any) stays in the database to publish again. */
    private static void fail(FeedPublishLocalModel model, Exception e) {
        model.setPublish(false);
        model.update();
        if (outcome == null) {
            Toast.makeText(AppState.context, R.string.feed_publish_failure, Toast.LENGTH_SHORT).show();
        } else if (e == null) {
            outcome.onFailed(null, model);
        } else {
            outcome.onError(null, model, e);
        }
        EventBus.post(new ListUpdateEvent());
    }
}
