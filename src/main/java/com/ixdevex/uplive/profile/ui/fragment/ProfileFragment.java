/*
 * Serves as the profile tab page on top of PlaceFragment, with a ProfileManager delegate whose
 * ProfileController owns the view. Both initView and createContentView can create the manager, and
 * createContentView also registers the fragment on the event bus until onDestroy. Bus events are
 * turned into calls on the manager or the controller, usually after checking that delegate, and
 * sometimes the controller, are non-null. Chat messages, edit results, visitor and badge updates,
 * guest changes, contributions, list refreshes and IM profile refreshes arrive this way. The last
 * hidden state is kept, so isEnabled turns false while the tab is hidden, and showing the tab
 * calls delegate.onVisible.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.chat.model.ChatModel;
import com.ixdevex.uplive.chat.model.event.BadgeEvent;
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent;
import com.ixdevex.uplive.main.home.PlaceFragment;
import com.ixdevex.uplive.model.db.VisitorMessage;
import com.ixdevex.uplive.model.json.ProfileRefresh;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BadgeUpdateEvent;
import unnamed.ContributionEvent;
import unnamed.EditResultEvent;
import unnamed.EventBusUtil;
import unnamed.GuestChangeEvent;
import unnamed.ListRefreshEvent;
import unnamed.ProfileController;
import unnamed.ProfileManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabPage;
import unnamed.UserPrefs;

public class ProfileFragment extends PlaceFragment implements TabPage {
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * Last value passed to onHiddenChanged; it starts false, so a new page counts as enabled.
     */
    private boolean hidden;

    @Override
    public boolean isEnabled() {
        return !hidden;
    }

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        delegate = new ProfileManager(this, inflater, container);
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check keeps a manager already made in initView, so only one manager exists
        // whichever method ran first.
        if (delegate == null) {
            delegate = new ProfileManager(this, inflater, container);

        }
        EventBusUtil.register(this);
        View contentView = delegate.getController().getContentView();

        return contentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Sends empty message 10057 only when UserPrefs allows profile refresh and a delegate exists;
     * otherwise the call does nothing.
     */
    @Override
    public void sendRefreshMessage() {
        if (UserPrefs.isProfileRefreshEnabled() && delegate != null) {
            delegate.sendEmptyMessage(10057);
        }
    }

    @Override
    public void onResetState() {

    }

    /**
     * hidden is stored before the delegate check, so isEnabled is correct even before the manager
     * exists. Becoming visible calls onVisible, and becoming hidden does nothing more.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (delegate == null) {
            return;
        }
        if (!hidden) {

            delegate.onVisible();
        }
    }

    /**
     * Only chat messages of type 263 are handled: the flag is saved to UserPrefs first and then
     * refreshFeedReview runs. Other types, a null message or a missing delegate are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFeedUnReview(ChatModel message) {
        if (delegate == null || message == null) {
            return;
        }

        if (message.getMType() == 263) {
            UserPrefs.setFeedUnReview(true);
            ((ProfileManager) delegate).refreshFeedReview();
        }
    }

    /**
     * Every edit result sends empty message 1000. A result whose type equals "BIRTH_EDIT_SUCCESS"
     * also calls onBirthdayEdited, so that type gives two calls while any other type gives only
     * the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditResultEvent e) {
        if (delegate == null) {
            return;
        }

        delegate.sendEmptyMessage(1000);
        if (e.getType().equals("BIRTH_EDIT_SUCCESS")) {
            ((ProfileManager) delegate).onBirthdayEdited();
        }
    }

    /**
     * Any VisitorMessage event, whatever its content, turns the visitor badge on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateProfileBadge(VisitorMessage event) {
        if (delegate != null) {
            ((ProfileManager) delegate).setVisitorBadge(true);
        }
    }

    /**
     * BadgeEvent, BadgeUpdateEvent and FriendApplyEvent all end in the same refreshBadge call,
     * each guarded against a missing delegate or controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMessageBadge(BadgeEvent event) {
        if (delegate != null) {
            if (delegate.getController() != null) {
                ((ProfileController) delegate.getController()).refreshBadge();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMessageBadge(BadgeUpdateEvent event) {
        if (delegate != null) {
            if (delegate.getController() != null) {
                ((ProfileController) delegate.getController()).refreshBadge();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateFriendRequestBadge(FriendApplyEvent e) {
        if (delegate != null) {
            if (delegate.getController() != null) {
                ((ProfileController) delegate.getController()).refreshBadge();
            }
        }
    }

    /**
     * Both the delegate and the event must be non-null before the manager handles the guest
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGuestChangeSuccess(GuestChangeEvent event) {
        if (delegate != null && event != null) {
            ((ProfileManager) delegate).onGuestChanged();
        }
    }

    /**
     * The event itself is passed to the controller for the rank avatars; only delegate is checked
     * here, not the controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventContribution(ContributionEvent event) {
        if (delegate == null) {
            return;
        }
        ((ProfileController) delegate.getController()).refreshRankAvatars(event);
    }

    /**
     * A list refresh only updates the fans-group point, and only once a controller exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListRefreshEvent e) {
        if (delegate == null) return;

        if (delegate.getController() != null) {
            ((ProfileController) delegate.getController()).showFansGroupPoint();
        }
    }

    /**
     * A profile refresh coming from the IM side only redraws the diamond text on the controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProfileRefreshFromIM(ProfileRefresh event) {
        if (delegate != null) {
            if (delegate.getController() != null) {
                ((ProfileController) delegate.getController()).refreshDiamondText();
            }
        }
    }
}
