package com.ixdevex.uplive.main.livelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.LiveListHolder2;
import unnamed.LiveListPresenter;
import unnamed.RefreshAdapterEvent;
import unnamed.RefreshableListController;

/**
 * A live list page of the home tabs. Its list type is the tab id the page stands under (0 hot,
 * 2 focus, 3 discover, 4 nearby...). The page loads its list the first time it is shown, and while
 * it is hidden its presenter pauses. A subclass makes its view in one of the create hooks; the
 * default is the plain live list of its type.
 */
public abstract class BaseLiveListFragment extends BaseUpFragment {

    /** The list presenter of the page; the same object as delegate when that is a live list presenter. */
    public LiveListPresenter presenter;
    private boolean loaded;
    private boolean resumed;

    public int getListType() {
        return getLiveListType();
    }

    public int getLiveListType() {
        return 0;
    }

    /** Columns of the list's grid. */
    public int getSpanCount() {
        return 2;
    }

    /** Makes the presenter before the view; a subclass may set presenter here. */
    public void initPresenter(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new LiveListPresenter(this, inflater, container);
        return presenter.getController().getRootView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initPresenter(inflater, container, savedInstanceState);
        View view = createView(inflater, container, savedInstanceState);
        if (delegate == null) {
            delegate = presenter;
        } else if (presenter == null && delegate instanceof LiveListPresenter) {
            presenter = (LiveListPresenter) delegate;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean isEnabled() {
        return !isHidden() && getUserVisibleHint();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (isEnabled()) {
            onPageVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!resumed) {
            return;
        }
        if (isVisibleToUser) {
            onPageVisible();
        } else {
            onPageInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (resumed && isEnabled()) {
            onPageVisible();
        } else if (hidden) {
            onPageInvisible();
        }
    }

    /** The home pager tells the page whether its tab is the selected one. */
    public void setPageVisible(boolean visible) {
        if (visible) {
            onPageVisible();
        } else {
            onPageInvisible();
        }
    }

    public void onPageVisible() {
        onParentVisible();
    }

    public void onPageInvisible() {
        onPageHidden();
    }

    /** The page came to the front: it loads its list once and resumes. */
    public void onParentVisible() {
        resumeLoading();
        if (!loaded && delegate != null) {
            loaded = true;
            onDataReady();
            refreshData();
        }
    }

    public void onPageHidden() {
        pauseLoading();
    }

    public void resumeLoading() {
        if (presenter != null) {
            presenter.resume();
        }
    }

    public void pauseLoading() {
        if (presenter != null) {
            presenter.pause();
        }
    }

    /** Called once, before the page's first load. */
    public void onDataReady() {
    }

    /** Loads the list again from the first page. */
    public void refreshData() {
        if (delegate != null) {
            delegate.sendEmptyMessage(102);
        }
    }

    public void refreshList() {
        refreshData();
    }

    /** Type 1 redraws the rows (a follow state or a room changed). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshAdapter(RefreshAdapterEvent event) {
        if (event != null && event.getType() == 1 && delegate != null
                && delegate.getDataController() instanceof RefreshableListController) {
            ((RefreshableListController) delegate.getDataController()).refreshItems();
        }
    }

    /** A live ended: its room leaves the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveEnd(LiveListHolder2 event) {
        if (event != null && delegate != null && delegate.getDataController() instanceof RefreshableListController) {
            ((RefreshableListController) delegate.getDataController()).removeRoom(event.getEndModel().getUid());
        }
    }
}
