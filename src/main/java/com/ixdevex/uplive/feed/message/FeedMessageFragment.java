/*
 * Hosts the feed message list, handing view creation and behaviour to a FeedMessagePresenter built
 * in onCreateView. newInstance stores an optional MessageListParam in the arguments, and
 * onCreateView reads it back and passes it to the presenter. Each lifecycle override wraps the
 * superclass call with performance-tracing calls, starting or resuming the trace before super and
 * ending it after.
 */
package com.ixdevex.uplive.feed.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import unnamed.FeedCallback;
import unnamed.FeedMessagePresenter;

@NBSInstrumented
public class FeedMessageFragment extends BaseUpFragment {

  /**
   * A null param leaves the arguments without the key, so onCreateView passes null to the
   * presenter.
   */
  public static FeedMessageFragment newInstance(MessageListParam msgListParam) {
    Bundle args = new Bundle();
    if (msgListParam != null) {
      args.putParcelable("msg_list_param", msgListParam);
    }
    FeedMessageFragment fragment = new FeedMessageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public boolean isFullScreen() {
    // Every call runs handleEvent when the delegate's AppContext implements FeedCallback, then
    // reports full screen; otherwise the superclass decides.
    if (delegate.AppContext instanceof FeedCallback) {
      ((FeedCallback) delegate.AppContext).handleEvent();
      return true;
    }
    return super.isFullScreen();
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
        "com.ixdevex.uplive.feed.message.FeedMessageFragment", container);
    MessageListParam msgListParam = null;
    if (getArguments() != null && getArguments()
        .containsKey("msg_list_param")) {
      msgListParam = getArguments().getParcelable("msg_list_param");
    }
    // A new presenter replaces delegate each time the view is created, and its root view becomes
    // this fragment's view.
    delegate = new FeedMessagePresenter(this, inflater, container, msgListParam);
    View view = delegate.getRoot().getView();
    NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
        "com.ixdevex.uplive.feed.message.FeedMessageFragment");
    return view;
  }

  /**
   * NBSInstrumented
   */

  public NBSTraceUnit traceUnit;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate so the trace covers the superclass work.
    NBSTraceEngine.startTracingInFragment(getClass().getName());
    super.onCreate(savedInstanceState);
    NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
  }

  @Override
  public void onPause() {
    // The pause is recorded with the current visibility before super.onPause runs.
    NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
    super.onPause();

  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
        "com.ixdevex.uplive.feed.message.FeedMessageFragment");
    super.onResume();
    NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
        "com.ixdevex.uplive.feed.message.FeedMessageFragment");
  }

  @Override
  public void onStart() {
    NBSFragmentSession.getInstance()
        .fragmentSessionStarted(getClass().getName(), "com.ixdevex.uplive.feed.message.FeedMessageFragment");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(getClass().getName(),
        "com.ixdevex.uplive.feed.message.FeedMessageFragment");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
    super.setUserVisibleHint(isVisibleToUser);
  }

}
