package com.ixdevex.uplive.live.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.live.ui.fragment.LiveGameFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import kotlin.Metadata;

@Metadata(
        bv = {1, 0, 3},
        d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0003\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007"},
        d2 = {"Lcom/ixdevex/uplive/live/ui/LiveGameActivity;", "Lcom/ixdevex/uplive/base/BaseSimpleActivity;", "Lcom/ixdevex/uplive/live/ui/fragment/LiveGameFragment;", "z0", "()Lcom/ixdevex/uplive/live/ui/fragment/LiveGameFragment;", "<init>", "()V", "uplive_upliveV1UpGlobalGoogleRelease"},
        k = 1,
        mv = {1, 4, 0}
)
@NBSInstrumented
public final class LiveGameActivity extends BaseSimpleActivity<LiveGameFragment> {
  private HashMap viewCache;
  public NBSTraceUnit _nbs_trace;

  @Override
  @NotNull
  public LiveGameFragment createFragment() {


    return LiveGameFragment.Companion.newInstance();
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(LiveGameActivity.class.getName());
    super.onCreate(savedInstanceState);
    com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns();
    return;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, LiveGameActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(LiveGameActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(LiveGameActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(LiveGameActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(LiveGameActivity.class.getName());
    super.onStop();
  }

  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if(cache != null) {
      cache.clear();
    }

  }

  public View findCachedView(int viewId) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(viewId);
    if(view == null) {
      view = this.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }
    return view;
  }
}
