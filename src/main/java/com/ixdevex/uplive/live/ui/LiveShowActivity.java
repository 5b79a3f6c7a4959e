/*
 * Hosts a live show screen. onCreate sets the layout, registers for EventBus, then uses one
 * Handler to add the start fragment after 30 ms and to build the ShowManager after 50 ms, so the
 * start fragment's runnable runs first. Until that delayed init runs, showManager is null, which
 * is why nearly every subscriber and lifecycle callback checks it before forwarding to the manager
 * or its show holder. A ShowParams event carrying room info and stream params removes the start
 * fragment and starts the show; a ShowParams missing either one finishes the activity. finish and
 * onDestroy both release the manager and the start fragment.
 */
package com.ixdevex.uplive.live.ui;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.ixdevex.uplive.live.base.BaseLiveActivity;
import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog;
import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.live.ui.fragment.LiveStartFragment;
import com.ixdevex.uplive.model.json.ShowOtherViewEvent;
import com.ixdevex.uplive.model.json.ShowParams;
import com.ixdevex.uplive.model.json.ShowStartFragment;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BackPressedEvent;
import unnamed.ShowManager;
import unnamed.UserPrefs;
import unnamed.ModifyEvent;
import unnamed.LiveCaptureSwitch;
import unnamed.MountShowStartEvent;
import unnamed.MountResourceMessage;
import unnamed.CoinsRequest;
import unnamed.ForegroundPushPayload;
import unnamed.PushDialogEvent;
import unnamed.ShowMessageEvent;
import unnamed.OtherViewConfig;
import unnamed.RefreshLiveEvent;
import unnamed.ActivityTracker;
import unnamed.Logger;
import unnamed.AccountManager;
import unnamed.MemoryCleaner;
import unnamed.LbsUtils;
import unnamed.ErrorReporter;
import unnamed.LogoutEvent;
import unnamed.EventBusHelper;
import unnamed.MyMountChangeEvent;
import unnamed.FinishShowEvent;
import unnamed.PermissionGrantedEvent;
import unnamed.ShowResetEvent;
import unnamed.ShowRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.RemoveStartFragmentEvent;

@NBSInstrumented
public class LiveShowActivity extends BaseLiveActivity {
  /**
   * Tag the start fragment is stored and found under; removeStartFragment looks it up by the same
   * literal value.
   */
  private String startFragmentTag = "startfragment";
  private String logTag = "LiveShowActivityTAG";

  /** 请求权限请求values **/
  public static final int REQUEST_PERMISSIONS = 200;

  /**
   * Same view as R.id.llShowContainer, so the show view and the start fragment's view share this
   * parent.
   */
  private ConstraintLayout showContainer;
  private ShowManager showManager;
  /**
   * Created on the main thread in onCreate; onDestroy drops all its pending callbacks, so neither
   * delayed init runs after destruction.
   */
  private Handler handler;
  /**
   * Cached reference that may be re-read from the fragment manager by tag instead of created, and
   * is set back to null once removed.
   */
  private LiveStartFragment startFragment;

  /**
   * Created lazily on the first show request and reused for later ones.
   */
  private LiveDiamondDialog diamondDialog;
  public NBSTraceUnit _nbs_trace;

  /**
   * 延迟初始化showManager
   */
  private void postInitShowManager() {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        initShowManager();
      }
    }, 50);
  }

  /**
   * 初始化开始的fragment
   */
  private void initStartView() {
    Logger.d(logTag, "initStartView isFinishing = " + isFinishing() + " ,startFragment = " + startFragment);
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Skips the work when the activity is already finishing; the tag check avoids adding a
        // second start fragment when the fragment manager already holds one, such as one restored
        // after recreation.
        if (!isFinishing()) {
          if (getSupportFragmentManager().findFragmentByTag(startFragmentTag) == null) {
            startFragment =
                LiveStartFragment.newInstance(false);
            FragmentTransaction DefaultFragmentManager =  getSupportFragmentManager().beginTransaction();

      // The add call is evaluated as an argument, so the fragment is already in the transaction
      // when the analytics hook receives it.
      VdsAgent.onFragmentTransactionAdd(DefaultFragmentManager, R.id.llShowContainer, startFragment, startFragmentTag, DefaultFragmentManager.add(R.id.llShowContainer, startFragment, startFragmentTag));

      // commitAllowingStateLoss keeps a commit that arrives after state saving from throwing.
      DefaultFragmentManager.commitAllowingStateLoss();
            Logger.d(logTag, "initStartView no startFragment = " + startFragment);
          } else {
            startFragment = (LiveStartFragment) getSupportFragmentManager().findFragmentByTag(startFragmentTag);
            Logger.d(logTag, "initStartView find startFragment = " + startFragment);
          }
        }
      }
    }, 30);
  }

  /**
   * 移除开始fragment
   */
  private void removeStartFragment() {
    try {
      Logger.d("liveShow", "removeStartFragment");
      // Falls back to the fragment manager when the field was never set or was cleared.
      if (startFragment == null) {
        startFragment = (LiveStartFragment) getSupportFragmentManager().findFragmentByTag("startfragment");
      }
      if (startFragment != null) {
        getSupportFragmentManager().beginTransaction().remove(startFragment).commitAllowingStateLoss();
        // Runs the removal at once rather than later, so the fragment is already gone when the
        // other views are made visible below.
        getSupportFragmentManager().executePendingTransactions();
        startFragment = null;
        Logger.d("liveShow", "removeStartFragment success");
      }
    } catch (Exception e) {
      Logger.logException(e);
    }

    // Sits outside the try, so the other views are shown even if the fragment removal threw.
    if (showManager != null) {
      showManager.getShowHolder().setOtherViewVisible(true);
    }
  }

  /**
   * 初始化showManager
   */
  private void initShowManager() {
    Logger.d(logTag, "initShowManager showManager " + showManager);
    // Builds a new manager on every call; the only caller is the 50 ms delayed runnable.
    showManager = new ShowManager(this);
    // Inserted at index 0 and filling the parent, so the show view is drawn beneath the start
    // fragment's view added to the same container.
    showContainer.addView(showManager.getViewHolder().getRootView(), 0, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    showManager.getShowHolder().setOtherViewVisible(new OtherViewConfig().isVisible());
    showManager.getLiveHolder().startCapture();
    // A failure to deactivate the player is only logged, so setup still reaches the onResume call.
    try {
      showManager.getLiveHolder().getPlayerHolder().getPlayer().setActive(false);
    } catch (Exception e) {
      Logger.logException(e);
    }
    // The activity's own onResume skips the holder while showManager is null, so the holder is
    // resumed here once the manager exists.
    showManager.getShowHolder().onResume();
  }

  /**
   * Does nothing until showManager exists; each request replaces the listener, model and user id
   * on the shared dialog.
   */
  public void showDiamondDialog(CoinsRequest request) {
    try {
      if (showManager == null) {
        return;
      }
      if (diamondDialog == null) {
        diamondDialog = LiveDiamondDialog.newInstance(showManager);
      }
      diamondDialog.setListener(request);
      LiveDiamondModel model = new LiveDiamondModel(request.getDiamond());
      model.setExtra(request.getExtra());
      diamondDialog.setModel(model);
      diamondDialog.setUserId(request.getUserId());

      // Removes the dialog before adding it again under "diamonddialog", so a dialog that is
      // already showing is replaced rather than added twice.
      getSupportFragmentManager().beginTransaction().remove(diamondDialog).commitAllowingStateLoss();
      FragmentTransaction DefaultFragmentManager =  getSupportFragmentManager().beginTransaction();

      VdsAgent.onFragmentTransactionAdd(DefaultFragmentManager, diamondDialog, "diamonddialog", DefaultFragmentManager.add(diamondDialog, "diamonddialog"));

      DefaultFragmentManager.commitAllowingStateLoss();
    } catch (Exception e) {
      Logger.logException(e);
    }
  }


  public void refreshStreamState() {
    // Starts repeated location requests at LbsUtils.interval; onDestroy stops them with the same
    // context.
    LbsUtils.startRequest(showManager.getContext(), LbsUtils.interval, true);
  }

  @Override
  public void releasePlayer() {
    // Stops the shared player and every player of the pool.
    LivePlayerDelegate.shared.stop();
    AccountManager.Companion.getInstance().release();
  }

  @Override
  public void logoutOtherDevices() {
    Logger.d(logTag, "logoutOtherDevices ");
    // Message 1002 is sent only while the live show has not ended; the activity is finished before
    // LogoutEvent is posted.
    if (showManager != null && !showManager.getShowHolder().isLiveEnded()) {
      showManager.sendEmptyMessage(1002);
    }
    finish();
    EventBusHelper.post(new LogoutEvent());
  }

  @Override
  public void finish() {
    // onDestroy repeats these release and onDestroy calls, so both must tolerate being called a
    // second time.
    if (showManager != null) {
      showManager.release();
    }
    if (startFragment != null) {
      startFragment.onDestroy();
    }
    super.finish();
  }

  /**
   * 返回键
   */
  @Override
  public void onBackPressed() {
    // While the start fragment is attached, back is ignored if it is streaming and finishes the
    // activity otherwise. Without it, the show holder decides, and BackPressedEvent is posted only
    // when the holder returns true. super.onBackPressed is never called, so back never finishes
    // the activity by default.
    if (getSupportFragmentManager().findFragmentByTag(startFragmentTag) != null) {
      if (((LiveStartFragment) getSupportFragmentManager().findFragmentByTag(startFragmentTag)).isStreaming()) {
        return;
      } else {
        finish();
      }
    } else if (showManager != null) {
      if(showManager.getShowHolder() != null && showManager.getShowHolder().handleBackPressed()) {
        EventBusHelper.post(new BackPressedEvent());
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (showManager != null) {
      showManager.getShowHolder().onConfigurationChanged(newConfig);
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    // The layout must be set before the container lookup below, and registration happens before
    // the delayed inits so early events are received.
    setContentView(R.layout.live_show_contanier);
    EventBusHelper.register(this);
    showContainer = findViewById(R.id.llShowContainer);
    handler = new Handler();
    initStartView();
    postInitShowManager();

    // Keeps the window from resizing for the keyboard until a show starts, when onLiveStartSuccess
    // switches to ADJUST_RESIZE.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    ActivityTracker.INSTANCE.record(this, "LiveShowActivity.onCreate");

    Logger.d(logTag, "onCreate savedInstanceState = " + savedInstanceState);
    com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns();
    return;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusHelper.unregister(this);
    // Passing null removes every pending runnable, including the two delayed inits if they have
    // not run yet.
    handler.removeCallbacksAndMessages(null);
    if (startFragment != null) {
      startFragment.onDestroy();
    }
    if (showManager != null) {
      showManager.onDestroy();
      showManager.release();
      LbsUtils.stopRequest(showManager.getContext());
    }
    // MemoryCleaner runs only on API 21 and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      MemoryCleaner.clean();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ShowMessageEvent message) {
    if (message != null && showManager != null) {
      showManager.handleMessageEvent(message);
    }
  }

  /**
   * 开播成功
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLiveStartSuccess(ShowParams showParams) {
    // Both models must be present, or the activity finishes. A host whose room is not ready
    // returns after the start fragment is removed: the show is not started and the activity stays
    // open.
    if (showParams != null && showParams.getRoomInfoModel() != null && showParams.getStreamParamsModel() != null) {
      // 移除开播界面
      removeStartFragment();
      Logger.d("restart", "ShowParams roominfomodel " + showParams.getRoomInfoModel());
      if (showParams.getRoomInfoModel().isHost()) {
        if(!showParams.getRoomInfoModel().isReady()){
          return;
        }
      }
      // The container turns black once the show starts, before startShow and the location refresh.
      showContainer.setBackgroundColor(ContextCompat.getColor(this,R.color.black));
      showManager.startShow(showParams);
      refreshStreamState();
      // 设置窗口模式
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    } else {
      finish();
    }
  }

  @Override
  public void showPushDialog(PushDialogEvent show) {
    // Only type 502 is handled, and only while the activity is in the foreground; other types are
    // dropped.
    if (show != null && isForeground() && show.getType() == 502) {
      showForegroundPushDialog(show);
    }
  }

  @Override
  public void showPushDialog(ForegroundPushPayload payload) {

  }

  /**
   * 销毁开始的fragment
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRemoveStartFragmentEvent(RemoveStartFragmentEvent event) {
    removeStartFragment();
  }


  /**
   * 申请权限时返回
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case REQUEST_PERMISSIONS:
          // Every result must be PERMISSION_GRANTED. An empty result array, from a cancelled
          // request, counts as not granted.
          boolean isGranted = grantResults.length > 0;
          // For example, results {GRANTED, DENIED} leave isGranted false, so no
          // PermissionGrantedEvent is posted.
          for (int grantResult : grantResults) {
              isGranted = isGranted && (grantResult == PackageManager.PERMISSION_GRANTED);
          }
          if (isGranted) {
              EventBusHelper.post(new PermissionGrantedEvent());
          }
          break;
    }
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    if (showManager != null) {
      showManager.getShowHolder().onRestart();
    }
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    if (showManager != null) {
      showManager.getShowHolder().onResume();
    }
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (showManager != null) {
      showManager.getShowHolder().onPause();
    }
  }

  /**
   * 开始fragment
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onShowStartFragmentEvent(ShowStartFragment startFragment) {
    // The parameter shadows the field, so this.startFragment is the fragment while startFragment
    // is the event carrying room id and room info.
    try {
      if (showManager != null) {
        showManager.getShowHolder().setOtherViewVisible(new OtherViewConfig().isVisible());
      }
      // An attached start fragment is updated and shown again; otherwise a new one is built with
      // newInstance(true) and added to the container.
      if (getSupportFragmentManager().findFragmentByTag(startFragmentTag) != null) {
        this.startFragment = (LiveStartFragment) getSupportFragmentManager().findFragmentByTag(startFragmentTag);
        this.startFragment.setRoomId(startFragment.getRoomId());
        this.startFragment.setRoomInfo(startFragment.getRoomInfoModel());
        FragmentTransaction DefaultFragmentManager =  getSupportFragmentManager().beginTransaction();

        VdsAgent.onFragmentShow(DefaultFragmentManager, this.startFragment, DefaultFragmentManager.show(this.startFragment));
        DefaultFragmentManager.commitAllowingStateLoss();

        Logger.d(logTag, "showStartFragment find start fragment ");
      } else {
        this.startFragment =
            LiveStartFragment.newInstance(true);
        this.startFragment.setRoomId(startFragment.getRoomId());
        this.startFragment.setRoomInfo(startFragment.getRoomInfoModel());
        FragmentTransaction DefaultFragmentManager =  getSupportFragmentManager().beginTransaction();

        VdsAgent.onFragmentTransactionAdd(DefaultFragmentManager, R.id.llShowContainer, this.startFragment, startFragmentTag, DefaultFragmentManager.add(R.id.llShowContainer, this.startFragment, startFragmentTag));

        DefaultFragmentManager.commitAllowingStateLoss();
        Logger.d(logTag, "showStartFragment init start fragment ");
      }

    } catch (Exception e) {
      // Errors here go to ErrorReporter, while the other handlers only log them.
      ErrorReporter.INSTANCE.report(e);
    }
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
    if (showManager != null) {
      showManager.getShowHolder().onStop();
    }
  }

  /**
   * 是否显示钻石对话框
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showOrHideDiamondDialog(CoinsRequest request) {
    try {
      // Hiding does nothing until the dialog has been created by an earlier show request.
      if (request.isShow()) {
        showDiamondDialog(request);
      } else {
        if (diamondDialog != null) {
          diamondDialog.dismissAllowingStateLoss();
        }
      }
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void showOtherViewEvent(ShowOtherViewEvent event) {
    if (showManager != null) {
      showManager.getShowHolder().setOtherViewVisible(true);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(FinishShowEvent msgBroadcastEvent) {
    // Finishes only once the live show has ended; the event is ignored while the show is still
    // running.
    if (showManager != null && showManager.getShowHolder().isLiveEnded()) {
      finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshLiveEvent event) {
    if (event == null || showManager == null) {
      return;
    }
    // The live view refreshes only when the event asks for it.
    if ((event.needRefresh())) {
      showManager.getShowHolder().refreshLive();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ShowRefreshEvent event) {
    if (event == null || showManager == null) {
      return;
    }
    showManager.getShowHolder().refreshShow();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ShowResetEvent event) {
    if (event == null || showManager == null) {
      return;
    }
    showManager.getShowHolder().resetShow();
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LiveCaptureSwitch event) {
    // The log line copes with a null event before the guard below rejects it.
    Logger.d(logTag, "onEvent.LiveCaptureSwitch.isStart()=" + (event == null ? null : event.isStart()) + ",showManager=" + showManager);
    if (event == null || showManager == null) {
      return;
    }
    // Starts or stops capture through the show holder, chosen by the event flag.
    if (event.isStart()) {
      showManager.getShowHolder().startCapture();
    } else {
      showManager.getShowHolder().stopCapture();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ModifyEvent event) {
    // Also requires the view holder; sends message 2066 without a payload.
    if (showManager == null || showManager.getViewHolder() == null) {
      return;
    }
    showManager.sendEmptyMessage(2066);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MountResourceMessage event) {
    if (showManager == null || event == null) {
      return;
    }
    // The event itself becomes the message object under what = 2074.
    Message msg = showManager.obtainMessage(2074, event);
    showManager.sendMessage(msg);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MountShowStartEvent event) {
    if (showManager == null) {
      return;
    }
    showManager.sendEmptyMessage(2075);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MyMountChangeEvent event) {
    if (showManager == null) {
      return;
    }
    // The current user id is boxed as a Long and sent as the message object under what = 2071.
    Message msg = showManager.obtainMessage(2071, Long.valueOf(UserPrefs.getUserId()));
    showManager.sendMessage(msg);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns();
    return;
  }
}
