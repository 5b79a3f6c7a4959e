/*
 * The host is always the uid the room reports. A profile is kept only while it belongs to that
 * uid, and refresh redraws every view from the profile, or from the room's liveHouseInfo, together
 * with the fields held here. Follow results rewrite the kept profile's follow type before
 * redrawing. The online count comes from the server's totals and is raised when more distinct
 * users have been seen than it shows. Many of the room's calls only trigger a redraw.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.chat.model.AuthorRank;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.OfficialAuthorInfo;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorEvent;
import unnamed.BaseDanmakuFragment;
import unnamed.BaseLiveManager;
import unnamed.CachedConfig;
import unnamed.FollowEvent;
import unnamed.FollowRequest;
import unnamed.FollowResponse;
import unnamed.FragmentPresenter2;
import unnamed.LiveRankHolder;
import unnamed.LiveRoomBase;
import unnamed.OutsideViewEvent;
import unnamed.ProfileRequest;
import unnamed.UserPrefs;

/**
 * The top of the room: its host (avatar, name, a follow button while the user does not follow the
 * host) and how many are watching. Tapping the host opens the host's card; the follow button asks
 * the room's presenter to follow (message 1018).
 */
public class LiveTopHolder extends BaseDanmakuFragment implements LiveFrameLayout.OnLongPressListener {

    private final LiveRoomBase room;
    /**
     * Created with the same manager and handed out through getRankHolder.
     */
    private final LiveRankHolder rankHolder;
    private SimpleDraweeView avatarView;
    private TextView nameText;
    private TextView followButton;
    private TextView onlineText;
    /**
     * Valid for display only while its uid equals getHostUid(). refresh and bindProfile check
     * this, because the room's host uid can change.
     */
    private ProfileModel hostProfile;
    private long onlineTotal;
    private boolean viewerMode = true;
    private boolean expanded;
    /**
     * Uids seen in the room, used as a set of distinct users for raising the online count.
     */
    private final List<Long> topUsers = new ArrayList<>();
    private String fansGroupName;
    private int fansCount;

    public LiveTopHolder(FragmentPresenter2 manager, LiveRoomBase room) {
        super(manager);
        this.room = room;
        this.rankHolder = new LiveRankHolder(manager);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        avatarView = view.findViewById(R.id.sdAnchorAvatar);
        nameText = view.findViewById(R.id.tvAnchorName);
        followButton = view.findViewById(R.id.tvAnchorFollow);
        onlineText = view.findViewById(R.id.tvOnlineCount);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow();
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHostCard();
            }
        });
        // The badge must be assigned before the refresh below, which writes to it.
        fansGroupBadge = view.findViewById(R.id.tvAnchorFansGroup);
        fansGroupBadge.setOnClickListener(v -> openFansGroup());
        refresh();
    }

    /** The host's fan group badge: a tap opens the host's fan group dialog. */
    private TextView fansGroupBadge;

    public void openFansGroup() {
        // The dialog opens only when the manager is a BaseLiveManager and the host is known (uid
        // above 0).
        if (manager instanceof BaseLiveManager && getHostUid() > 0) {
            ((BaseLiveManager) manager).createFansGroupDialog().show(manager.getActivity().getSupportFragmentManager(),
                    FansGroupDialogFragment.TAG);
        }
    }

    /** The host's uid as the room knows it. */
    public long getHostUid() {
        return room.getAnchorUid();
    }

    /** Shows the room's host from what is known (the host's profile, else the room's list entry). */
    @Override
    public void refresh() {
        // Before initViews there are no views, so refresh does nothing.
        if (nameText == null) {
            return;
        }
        String name = null;
        String avatar = null;
        // A profile of another uid is ignored, and the room's list entry is used instead.
        if (hostProfile != null && hostProfile.getUidLong() == getHostUid()) {
            name = hostProfile.getUsername();
            avatar = hostProfile.getAvatar();
        } else if (room.liveHouseInfo != null) {
            name = room.liveHouseInfo.getName();
            avatar = room.liveHouseInfo.getAvatar();
        }
        nameText.setText(name == null ? "" : name);
        // An empty avatar keeps whatever image is already shown.
        if (!TextUtils.isEmpty(avatar)) {
            avatarView.setImageURI(Uri.parse(avatar));
        }
        // Follow types 1 and 3 count as followed. updateFollowState writes 1 for follow and 0 for
        // unfollow.
        boolean followed = hostProfile != null && hostProfile.getUidLong() == getHostUid()
                && (hostProfile.getFollowType() == 1 || hostProfile.getFollowType() == 3);
        boolean self = getHostUid() == UserPrefs.getUserId();
        // For example, in a viewer's room whose host uid is 0, the button stays hidden, as it does
        // in the user's own room.
        followButton.setVisibility(viewerMode && !followed && !self && getHostUid() > 0 ? View.VISIBLE : View.GONE);
        onlineText.setText(String.valueOf(onlineTotal));
        fansGroupBadge.setText(TextUtils.isEmpty(fansGroupName) ? manager.getString(R.string.live_fans_group_badge) : fansGroupName);
        fansGroupBadge.setVisibility(getHostUid() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindProfile(ProfileModel profile) {
        // Profiles of anyone but the current host are dropped.
        if (profile != null && profile.getUidLong() == getHostUid()) {
            hostProfile = profile;
            refresh();
        }
    }

    private void follow() {
        long uid = getHostUid();
        if (uid > 0) {
            // The request carries the host uid, 0 and the name currently shown.
            manager.sendMessage(manager.obtainMessage(1018, new FollowRequest(uid, 0, nameText.getText().toString())));
        }
    }

    private void openHostCard() {
        long uid = getHostUid();
        if (uid > 0) {
            // Message 4080 asks the presenter to open the card for this uid.
            manager.sendMessage(manager.obtainMessage(4080, new ProfileRequest(uid, true, true)));
        }
    }

    public void onFollowResult(FollowEvent event) {
        if (event.getCode() == ResultResponse.Code.SC_SUCCESS) {
            updateFollowState(true, event.getUid());
        }
    }

    /** An unfollow went through: the follow button comes back for the host. */
    public void onFollowResult(FollowResponse response) {
        if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            updateFollowState(false, response.getUid());
        }
    }

    public void updateFollowState(boolean follow, long uid) {
        // Results for a uid that is not the current host are ignored.
        if (uid != getHostUid()) {
            return;
        }
        // Without a matching profile, a minimal one is built from the shown name, so the follow
        // state survives the next refresh.
        if (hostProfile == null || hostProfile.getUidLong() != uid) {
            hostProfile = new ProfileModel();
            hostProfile.setUid(uid);
            hostProfile.setUsername(nameText != null ? nameText.getText().toString() : "");
        }
        hostProfile.setFollowType(follow ? 1 : 0);
        refresh();
    }

    /** Someone showed up in the room (a message, an entry): they count as watching. */
    public void onReceiveMessage(long uid, String from) {
        // Skips uid 0 or below, the host and users already counted.
        if (uid > 0 && uid != getHostUid() && !topUsers.contains(uid)) {
            topUsers.add(uid);
            // The count only grows here. For example, with a total of 5, a sixth distinct user
            // makes it 6; with a total of 100, nothing changes.
            if (topUsers.size() > onlineTotal) {
                setOnlineTotal(topUsers.size());
            }
        }
    }

    public void setOnlineTotal(long total) {
        this.onlineTotal = total;
        if (onlineText != null) {
            // Only the count text is redrawn, not the rest of the top.
            onlineText.setText(String.valueOf(total));
        }
    }

    public long getOnlineCount() {
        return onlineTotal;
    }

    public void updateOnlineUsers(List<Constant.UserInfo> users) {
        if (users == null) {
            return;
        }
        for (Constant.UserInfo user : users) {
            onReceiveMessage(user.getUId(), "online");
        }
    }

    public void setTopUsers(List<Constant.UserInfo> users) {
        // Replaces the seen set without changing the online total.
        topUsers.clear();
        if (users != null) {
            for (Constant.UserInfo user : users) {
                topUsers.add(user.getUId());
            }
        }
    }

    /** The audience count the server gave with the top users. */
    public void updateAudience(long audience) {
        setOnlineTotal(audience);
    }

    public void refreshTopUsers() {
        refresh();
    }

    public void refreshGuardInfo() {
        refresh();
    }

    public LiveRankHolder getRankHolder() {
        return rankHolder;
    }

    /** A viewer sees the follow button; the host sees none. */
    public void setViewerMode(boolean viewer) {
        this.viewerMode = viewer;
        refresh();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void updateFansGroup(Integer count, String name) {
        if (count != null) {
            fansCount = count;
        }
        if (name != null) {
            fansGroupName = name;
        }
        refresh();
    }

    public void applyExtJson(String json) {
        refresh();
    }

    public void showAuthorRank(AuthorRank rank) {
        refresh();
    }

    public void showOfficialInfo(OfficialAuthorInfo info) {
        refresh();
    }

    public void showTopMessage(AnchorEvent event) {
        // Top messages are shown by the room's chatPresenter, not by this holder.
        room.chatPresenter.showTopMessage(event);
    }

    public void updateHostBill(long bill, String from) {
        refresh();
    }

    public void outsideView(OutsideViewEvent event) {
        setExpanded(false);
    }

    public PopupWindow getPopupWindow() {
        // Always returns null, so callers must handle a null window.
        return null;
    }

    /** The host's avatar as the room's tag (what the host's card shows first). */
    public String getPrimaryTag() {
        // Falls back to the room's list entry, then to "".
        return hostProfile != null ? hostProfile.getAvatar() : (room.liveHouseInfo != null ? room.liveHouseInfo.getAvatar() : "");
    }

    public String getSecondaryTag() {
        return hostProfile != null ? hostProfile.getUsername() : (room.liveHouseInfo != null ? room.liveHouseInfo.getName() : "");
    }

    @Override
    public void onLongPress() {
        // A long press does the same as tapping the avatar.
        openHostCard();
    }
}
