package com.ixdevex.uplive.video.videolist;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0003\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"Lcom/ixdevex/uplive/video/videolist/VideoListActivity;", "Lcom/ixdevex/uplive/base/BaseSimpleActivity;", "Lcom/ixdevex/uplive/video/videolist/VideoListFragment;", "z0", "()Lcom/ixdevex/uplive/video/videolist/VideoListFragment;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 4, 0})
@NBSInstrumented
public final class VideoListActivity extends BaseSimpleActivity<VideoListFragment> {
    private HashMap _$_findViewCache;

    public NBSTraceUnit _nbs_trace;

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i, "com.ixdevex.uplive.video.videolist.VideoListActivity");
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    @NotNull
    public VideoListFragment createFragment() {
        VideoListFragment newInstanceWithConfig = VideoListFragment.newInstanceWithConfig(new VideoListConfig().setVideoType(VideoListConfig.VideoType.RECOMMEND));
        Intrinsics.checkNotNullExpressionValue(newInstanceWithConfig, "VideoListFragment.getIns\u2026fig.VideoType.RECOMMEND))");
        return newInstanceWithConfig;
    }

    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing("com.ixdevex.uplive.video.videolist.VideoListActivity");
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped("com.ixdevex.uplive.video.videolist.VideoListActivity");
        super.onStop();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns("com.ixdevex.uplive.video.videolist.VideoListActivity");
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted("com.ixdevex.uplive.video.videolist.VideoListActivity");
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns("com.ixdevex.uplive.video.videolist.VideoListActivity");
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void clearFindViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    // Looks a view up by id once and caches it for later calls.
    public View findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
