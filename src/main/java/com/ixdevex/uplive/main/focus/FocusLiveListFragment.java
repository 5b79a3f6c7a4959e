/*
 * Shows the followed-live list as a page of the shared live-list fragment, with FocusLivePresenter
 * and its FocusListController doing the work. A presenter comes from initPresenter, or from
 * createView if none exists yet, and the view is the controller's root view. EventBus handlers run
 * on the main thread and pass comment, chat, badge, item, list and refresh events to the
 * controller. Page visibility changes and onStop are passed to the presenter.
 */
package com.ixdevex.uplive.main.focus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.chat.model.event.BadgeEvent;
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent;
import com.ixdevex.uplive.main.livelist.BaseLiveListFragment;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BadgeUpdateEvent;
import unnamed.ChatMessageEvent;
import unnamed.CommentResponseEvent;
import unnamed.FocusListController;
import unnamed.FocusLivePresenter;
import unnamed.ItemUpdateEvent;
import unnamed.ListUpdateEvent;
import unnamed.Logger;
import org.jetbrains.annotations.NotNull;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TypeEvent;

public class FocusLiveListFragment extends BaseLiveListFragment {

    public static FocusLiveListFragment newInstance() {
        FocusLiveListFragment fragment = new FocusLiveListFragment();
        return fragment;
    }

    @Override
    public int getListType() {
        return 2;
    }

    @Override
    public void initPresenter(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new FocusLivePresenter(this, inflater, container);
    }

    @Override
    @Nullable
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created here only if initPresenter has not already made one, so either
        // call order ends with a single presenter.
        if (presenter == null) {
            presenter = new FocusLivePresenter(this, inflater, container);
        }
        return presenter.getController().getRootView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentResponse(CommentResponseEvent e) {
        try {
            // Both null cases return quietly. The try block also logs any exception, including a
            // failed cast if the controller is not a FocusListController, so it does not reach
            // EventBus.
            if (presenter == null || e == null) {
                return;
            }
            ((FocusListController) presenter.getController()).handleCommentResponse(e);
        } catch (Exception e1) {
            Logger.error(e1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatMessageEvent e) {
        try {
            if (presenter == null || e == null) {
                return;
            }
            ((FocusListController) presenter.getController()).handleChatMessage(e);
        } catch (Exception e1) {
            Logger.error(e1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateFriendRequestBadge(FriendApplyEvent event) {
        // These badge handlers check that the controller is not null but have no try block, so an
        // exception inside updateBadges is not logged here.
        if (presenter != null && presenter.getController() != null) {
            ((FocusListController) presenter.getController()).updateBadges();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMessageBadge(BadgeEvent event) {
        if (presenter != null && presenter.getController() != null) {
            ((FocusListController) presenter.getController()).updateBadges();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment counts as leaving the page, so the presenter gets onInvisible even
        // when no page switch took place.
        onPageInvisible();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        if (presenter != null) {
            presenter.onVisible();
        }
    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        // onInvisible is called through a cast to FocusLivePresenter, while onVisible above is
        // called on the base presenter type.
        if (presenter != null) {
            ((FocusLivePresenter) presenter).onInvisible();
        }
    }

    /**
     * The method name repeats the BadgeEvent handler. EventBus tells them apart by parameter type,
     * so all three badge events end in the same updateBadges call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMessageBadge(BadgeUpdateEvent event) {
        if (presenter != null && presenter.getController() != null) {
            ((FocusListController) presenter.getController()).updateBadges();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemUpdateEvent event) {
        try {
            if (presenter == null || event == null) {
                return;
            }
            ((FocusListController) presenter.getController()).handleItemUpdate(event);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListUpdateEvent event) {
        try {
            if (presenter == null || event == null) {
                return;
            }
            ((FocusListController) presenter.getController()).handleListUpdate(event);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeEvent event) {
        // The event itself is not null-checked here, unlike the other handlers.
        if (presenter == null) {
            return;
        }
        // Only type 4 causes a refresh, and every other type is ignored.
        if (event.getType() == 4) {
            ((FocusListController) presenter.getController()).refresh();
        }
    }


}
