/*
 * Drives the top bar of a live-house room, which shows the live house and, while it is playing,
 * its current anchor. initViews replaces the contents of the official view with an inflated layout
 * and wires four click handlers. bindProfile then routes each incoming profile to the live-house
 * or anchor row by uid and stores it; the click handlers and follow updates act only once a
 * matching profile is stored. Follow changes arrive through updateFollowState or follow responses
 * and toggle the two attention buttons. showAvatarState swaps the bar back to the avatar
 * container.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class LiveHouseTopView extends BaseDanmakuFragment {
    private TextView liveHouseName;
    private TextView anchorNameText;
    private String username;
    private String avatarUrl;
    private SimpleDraweeView liveHouseAvatar;
    private GradeView liveHouseInfoHolder;
    private GradeView anchorVisibilityHolder;
    private OfficialBadgeHelper liveHouseBadgeHolder;
    private OfficialBadgeHelper anchorBadgeHolder;
    private SimpleDraweeView anchorAvatar;
    private AvatarFrameDecorator anchorInfoHolder;
    private Button anchorAttentionButton;
    private LinearLayout anchorLayout;
    private SimpleDraweeView liveHouseAttentionButton;
    private View avatarContainer;
    private ConstraintLayout officialView;
    private TextView onlineNumText;
    /**
     * Stays null until bindProfile receives a profile whose uid matches the anchor. Every handler
     * that reads it checks for null first.
     */
    private ProfileModel anchorProfile;
    /**
     * Set by bindProfile for the live-house uid. Until then the live-house avatar and follow
     * clicks do nothing.
     */
    private ProfileModel liveHouseProfile;
    private LiveWatchManager context;

    /**
     * Name and avatar are taken from the list entry up front, so initViews can show them before
     * any profile arrives. With no list entry, both stay null.
     */
    public LiveHouseTopView(LiveWatchManager context) {
        super(context);
        this.context = context;
        LiveListModel listModel = context.liveListModel;
        if (null != listModel) {
            username = listModel.getUsername();
            avatarUrl = listModel.getAvatar();
        }
    }

    @Override
    public void initViews(@NotNull View rootView) {
        super.initViews(rootView);
        // The base layout's avatar container and its background are hidden and the official view
        // is shown, so the live-house layout takes their place. showAvatarState reverses this.
        avatarContainer = rootView.findViewById(R.id.llAvatarContanier);
        officialView = (ConstraintLayout) rootView.findViewById(R.id.llOfficialView);
        View mSdAvatarBg = rootView.findViewById(R.id.sdAvatarBg);
        avatarContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(avatarContainer, View.GONE);
        mSdAvatarBg.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mSdAvatarBg, View.GONE);
        officialView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(officialView, View.VISIBLE);

        // The layout is inflated with no parent and added to officialView only after that view's
        // old children are removed, so repeated calls do not stack layouts.
        View topView = View.inflate(context.pageView, R.layout.livehouse_top_layout, null);
        LinearLayout liveHouseLayout = (LinearLayout) topView.findViewById(R.id.liveHouseLayout);
        liveHouseInfoHolder = new GradeView(liveHouseLayout);
        liveHouseBadgeHolder = new OfficialBadgeHelper(liveHouseLayout, context);
        liveHouseAvatar = (SimpleDraweeView) topView.findViewById(R.id.liveHouseAvatarSd);
        liveHouseName = (TextView) topView.findViewById(R.id.liveHouseNameTv);
        onlineNumText = (TextView) topView.findViewById(R.id.onLineNumTv);
        liveHouseAttentionButton = (SimpleDraweeView) topView.findViewById(R.id.liveHouseAttentionBtn);
        anchorLayout = (LinearLayout) topView.findViewById(R.id.anchorLayout);
        anchorInfoHolder = new AvatarFrameDecorator(anchorLayout);
        anchorVisibilityHolder = new GradeView(anchorLayout);
        anchorBadgeHolder = new OfficialBadgeHelper(anchorLayout, context);
        anchorAvatar = (SimpleDraweeView) topView.findViewById(R.id.anchorAvatarSd);
        anchorNameText = (TextView) topView.findViewById(R.id.anchorNameTv);
        anchorAttentionButton = (Button) topView.findViewById(R.id.anchorAttentionBtn);
        liveHouseAvatar.setOnClickListener(v -> onLiveHouseAvatarClick(v));
        liveHouseAttentionButton.setOnClickListener(v -> onLiveHouseAttentionClick(v));
        anchorAvatar.setOnClickListener(v -> onAnchorAvatarClick(v));
        anchorAttentionButton.setOnClickListener(v -> onAnchorAttentionClick(v));
        liveHouseName.setText(username);
        // The list avatar gets the _50_50 suffix through ImageUrlUtil. bindProfile applies the
        // same suffix when the real profile arrives.
        liveHouseAvatar.setImageURI(ImageUrlUtil.appendSuffix(avatarUrl, "_50_50"));
        officialView.removeAllViews();
        officialView.addView(topView);
    }

    private void onLiveHouseAvatarClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Opening a profile needs a bound profile and is skipped when isSelf is true. The follow
        // handlers below check only for a bound profile.
        if (!this.isSelf() && (this.liveHouseProfile != null)) {
            postEvent(4080, new ProfileRequest(this.liveHouseProfile.getUidLong(), true, true));
        }
    }

    private void onLiveHouseAttentionClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (liveHouseProfile != null) {
            FollowRequest request = new FollowRequest(this.liveHouseProfile.getUidLong(), 0);
            postEvent(1018, request);
        }
    }

    private void onAnchorAvatarClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (!this.isSelf() && (this.anchorProfile != null)) {
            postEvent(4080, new ProfileRequest(this.anchorProfile.getUidLong(), true, true));
        }
    }

    private void onAnchorAttentionClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (anchorProfile != null) {
            FollowRequest request = new FollowRequest(this.anchorProfile.getUidLong(), 0);
            postEvent(1018, request);
        }
    }

    @Override
    public void resetAnchorViews() {
        super.resetAnchorViews();
        anchorLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(anchorLayout, View.GONE);
        // Points the anchor avatar at a fixed bundled resource URI and clears the name.
        // anchorProfile itself is kept, so anchor clicks still target the previous anchor until a
        // new profile binds.
        anchorAvatar.setImageURI(Uri.parse("res:///2131624086"));
        anchorNameText.setText("");
        anchorAttentionButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(anchorAttentionButton, View.GONE);
        anchorVisibilityHolder.reset(0);
        anchorVisibilityHolder.setVisibility(View.GONE);
        anchorBadgeHolder.setVisibility(View.GONE);
        anchorInfoHolder.setVisibility(View.GONE);
    }

    @Override
    public void bindProfile(ProfileModel model) {
        super.bindProfile(model);
        if (model == null) {
            return;
        }
        long uid = model.getUidLong();
        int followType = model.getFollowType();
        int gradeVal = model.getGrade();
        int officialAuth = model.getOfficialAuth();
        // The live-house uid is checked first, so a profile matching both uids updates only the
        // live-house row. A profile matching neither uid is ignored.
        if (uid == this.getLiveHouseUid()) {
            liveHouseProfile = model;
            liveHouseAvatar.setImageURI(ImageUrlUtil.appendSuffix(model.avatar, "_50_50"));
            liveHouseName.setText(model.username);
            // follow types 1 and 3 mean the user already follows
            if (followType == 1 || followType == 3) {
                liveHouseAttentionButton.setVisibility(View.GONE);
            } else {
                liveHouseAttentionButton.setVisibility(View.VISIBLE);
            }
            this.bindOfficialAuth(officialAuth, gradeVal, liveHouseInfoHolder, liveHouseBadgeHolder);
        } else if (uid == this.getAnchorUid()) {
            anchorProfile = model;
            anchorAvatar.setImageURI(ImageUrlUtil.appendSuffix(model.avatar, "_50_50"));
            anchorNameText.setText(model.username);
            // The avatar frame uses the VIP level parsed from the label list plus the parsed
            // premium info, and it is made visible for every anchor profile.
            anchorInfoHolder.decorate(LiveUtils.parseVipLevelFromList(model.getLabelList()),
                PremiumUtil.parse(model.getPremiumInfo()), model.getFixedAvatarFrameInfo());
            anchorInfoHolder.setVisibility(View.VISIBLE);
            if (followType == 1 || followType == 3) {
                anchorAttentionButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(anchorAttentionButton, View.GONE);
            } else {
                anchorAttentionButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(anchorAttentionButton, View.VISIBLE);
            }
            this.bindOfficialAuth(officialAuth, gradeVal, anchorVisibilityHolder, anchorBadgeHolder);
        }
    }

    /**
     * Applies a follow change to each bound profile whose uid matches the event. Followed hides
     * the button and unfollowed shows it. Both rows are checked, so equal uids update both.
     */
    public void updateFollowState(FollowStateEvent event) {
        if (event != null) {
            long uid = event.getUid();
            if (anchorProfile != null && anchorProfile.getUidLong() == uid) {
                int visibility = event.isFollowed() ? View.GONE : View.VISIBLE;
                anchorAttentionButton.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(anchorAttentionButton, visibility);
            }
            if (liveHouseProfile != null && liveHouseProfile.getUidLong() == uid) {
                liveHouseAttentionButton.setVisibility(event.isFollowed() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Official accounts (officialAuth 1 or higher) show the badge and hide the grade; all others
     * show the grade sized with ten_dp. The officialView parameter shadows the ConstraintLayout
     * field, so inside this method it means the badge helper.
     */
    private void bindOfficialAuth(int officialAuth, int gradeVal, GradeView gradeView, OfficialBadgeHelper officialView) {
        if (officialAuth >= 1) {
            officialView.setVisibility(View.VISIBLE);
            officialView.setOfficialAuth(officialAuth);
            gradeView.setVisibility(View.GONE);
        } else {
            gradeView.setVisibility(View.VISIBLE);
            gradeView.setGrade(gradeVal, R.dimen.ten_dp);
        }
    }

    public void setOnlineNum(long onlineNum) {
        // Writes the raw count with no formatting, so 12345 shows as 12345.
        onlineNumText.setText(String.valueOf(onlineNum));
    }

    public void showFollowButtons(FollowResponse result) {
        // Only a successful response changes anything. A null or failed result leaves both buttons
        // as they are.
        if (result != null && ResultResponse.Code.SC_SUCCESS == result.getCode()) {
            long uid = result.getUid();
            if (liveHouseProfile != null && liveHouseProfile.getUidLong() == uid) {
                // Shown first so that UserPrefs.hideViewIfRestricted can still hide it based on the profile's
                // country code.
                liveHouseAttentionButton.setVisibility(View.VISIBLE);
                UserPrefs.hideViewIfRestricted(liveHouseAttentionButton, liveHouseProfile.getCountryCode());
            }
            if (anchorProfile != null && anchorProfile.getUidLong() == uid) {
                anchorAttentionButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(anchorAttentionButton, View.VISIBLE);
                UserPrefs.hideViewIfRestricted(anchorAttentionButton, anchorProfile.getCountryCode());
            }
        }
    }

    public void hideFollowButtons(FollowResponse result) {
        // Works like showFollowButtons in reverse: on success the matching attention button is
        // hidden, and no country check is applied.
        if (result != null && ResultResponse.Code.SC_SUCCESS == result.getCode()) {
            long uid = result.getUid();
            if (liveHouseProfile != null && liveHouseProfile.getUidLong() == uid) {
                liveHouseAttentionButton.setVisibility(View.GONE);
            }
            if (anchorProfile != null && anchorProfile.getUidLong() == uid) {
                anchorAttentionButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(anchorAttentionButton, View.GONE);
            }
        }
    }

    @Override
    public void showAvatarState(LiveListModel listModel) {
        super.showAvatarState(listModel);
        // The live-house layout and the avatar container swap places, undoing what initViews set
        // up.
        ViewGroup group = officialView;
        group.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(group, View.GONE);
        avatarContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(avatarContainer, View.VISIBLE);
    }

    @Override
    public void updateAnchorLayout(RoomInfoModel model) {
        super.updateAnchorLayout(model);
        // The anchor row appears only while the live house has positive play time. The model must
        // not be null here.
        if (model.getLiveHousePlayTime() > 0) {
            anchorLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(anchorLayout, View.VISIBLE);
        } else {
            anchorLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(anchorLayout, View.GONE);
        }
    }
}
