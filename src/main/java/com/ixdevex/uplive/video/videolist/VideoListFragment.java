/*
 * Shows a video list screen by handing its view and logic to a VideoListPresenter that is created
 * in onCreateView, and passes visibility changes, permission results and EventBus events on to
 * that presenter or its VideoListView. The fragment registers on EventBus in onCreate, before any
 * view exists, so every handler first checks that the delegate is not null and drops events that
 * arrive earlier. The fragment counts as visible to the user only when it is not hidden and its
 * user-visible hint is true. Monitoring-session calls wrap each lifecycle method around the call
 * to super.
 */
package com.ixdevex.uplive.video.videolist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorEvent;
import unnamed.EventBusHelper;
import unnamed.ItemEvent;
import unnamed.ListEvent;
import unnamed.ListUpdateEvent;
import unnamed.TopicEvent;
import unnamed.VideoEvent;
import unnamed.VideoListPresenter;
import unnamed.VideoListView;

@NBSInstrumented
public class VideoListFragment extends BaseUpFragment {

    public NBSTraceUnit traceUnit;

    /**
     * Sets no arguments, so onCreateView passes a null config to the presenter.
     */
    public static VideoListFragment newInstance() {
        VideoListFragment f = new VideoListFragment();


        return f;
    }

    /**
     * The config is stored under the "config" key, and onCreateView reads it back under that same
     * key, so the two keys must match.
     */
    public static VideoListFragment newInstanceWithConfig(VideoListConfig config) {
        VideoListFragment f = new VideoListFragment();
        Bundle b = new Bundle();
        b.putParcelable("config", config);
        f.setArguments(b);


        return f;
    }

    @Override
    public boolean isEnabled() {
        // This gates TopicEvent handling. A fragment that is hidden, or that is a pager page the
        // user is not looking at, ignores topic events.
        return !isHidden() && getUserVisibleHint();
    }

    /**
     * Does nothing until onCreateView has built the delegate and its view.
     */
    public void updateVisibility(boolean visiblity) {
        if (null != delegate && null != delegate.getPresenterView()) {
            ((VideoListView) delegate.getPresenterView()).onVisibilityChanged(visiblity);
        }

    }

    public void refreshList() {
        if (null != delegate && null != delegate.getPresenterView()) {
            ((VideoListView) delegate.getPresenterView()).refresh();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
            NBSTraceEngine.startTracingInFragment(this.getClass().getName());
		super.onCreate(savedInstanceState);


        // Registering here rather than in onCreateView means events can arrive while the delegate
        // is still null, which is why every handler checks for null.
        EventBusHelper.register(this);
        
            NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
	}


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.ixdevex.uplive.video.videolist.VideoListFragment", container);
		// A new presenter is built each time the view is created. Its content view becomes the
		// fragment's root view, and the config is null when the fragment has no arguments.
		delegate = new VideoListPresenter(this, inflater, container, null != getArguments() ? (VideoListConfig) getArguments().getParcelable("config") : null);
        View returnView = delegate.getPresenterView().getContentView();
        
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.ixdevex.uplive.video.videolist.VideoListFragment");
        return returnView;
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so events keep arriving while the view is
        // destroyed but the fragment still exists.
        EventBusHelper.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListUpdateEvent event) {
        if (null != delegate) {
            ((VideoListPresenter) delegate).onListUpdateEvent(event);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and setUserVisibleHint each check the other visibility flag, so onVisibleToUser
        // fires from whichever of the two changes last makes the page shown.
        if (!hidden      && getUserVisibleHint()) {
            if (null != delegate) {
                ((VideoListPresenter) delegate).onVisibleToUser();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != delegate) {
            ((VideoListView) delegate.getPresenterView()).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can be set before onCreateView runs, and in that case the delegate check skips
        // the presenter call.
        if (isVisibleToUser && !isHidden()) {
            if (null != delegate) {
                ((VideoListPresenter) delegate).onVisibleToUser();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListEvent event) {
        if (null != delegate) {
            ((VideoListPresenter) delegate).onListEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicEvent event) {
        // Topic events are handled only while the page is visible. Of these, only types 2 and 3
        // reach the presenter, and every other type is dropped.
        if (null != delegate && null != event && isEnabled()) {
            if (event.getType() == 2 || event.getType() == 3) {
                ((VideoListPresenter) delegate).onTopicEvent(event.getType());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemEvent event) {
        if (null != delegate && null != event && null != delegate.getPresenterView()) {
            ((VideoListView) delegate.getPresenterView()).onItemEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        if (null != delegate && null != event && null != delegate.getPresenterView()) {
            ((VideoListView) delegate.getPresenterView()).onVideoEvent(event.getValue());
        }
    }

    // Events with code 1005 are not passed on to the list view
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorEvent event) {
        if (null != delegate && null != event && null != delegate.getPresenterView() && event.getCode() != 1005) {
            ((VideoListView) delegate.getPresenterView()).onErrorEvent(event);
        }
    }

    @Override
    public void onPause() {
        // isVisible() reports whether the fragment is currently shown, and it is passed to the
        // pause hook along with the class name.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.ixdevex.uplive.video.videolist.VideoListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.ixdevex.uplive.video.videolist.VideoListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.ixdevex.uplive.video.videolist.VideoListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.ixdevex.uplive.video.videolist.VideoListFragment");
    }
}
