package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.proto.BatchUserinfoGet;

/**
 * The state over the room's video: the end of the show (how many watched) or, in a live house, the
 * wait for its next host. Following the host from it hides its follow hint. A finish page built on
 * it (LiveEndShowHolder) shows the host's avatar over a background, the number who watched, and a
 * button back home.
 */
public class LiveRoomStatus extends BaseDanmakuFragment implements View.OnClickListener {

    private TextView statusText;
    private LiveEndModel endModel;
    private boolean followedHost;
    public View btnBackHome;
    public SimpleDraweeView sdBg;
    public SimpleDraweeView sdAvatar;
    public AvatarFrameDecorator vipAvatarView;
    public TextView tvNum;
    /** The user the finish page shows (loadUserInfo). */
    public UserInfo infoModel;

    public LiveRoomStatus(FragmentPresenter2 manager) {
        super(manager);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        statusText = view.findViewById(R.id.tvLiveStatus);
        sdBg = view.findViewById(R.id.sdBg);
        sdAvatar = view.findViewById(R.id.sdAvatar);
        tvNum = view.findViewById(R.id.tvNum);
        View frame = view.findViewById(R.id.ivAvatarFrame);
        if (frame != null) {
            vipAvatarView = new AvatarFrameDecorator(frame);
        }
    }

    /** The finish page shows: the avatar of the user it is about, whose info is then loaded. */
    public void showFinishView(View view) {
        view.setVisibility(View.VISIBLE);
        if (sdAvatar != null) {
            sdAvatar.setImageURI(getAvatarUrl());
        }
        loadUserInfo(getRoomUid());
    }

    /** The avatar the finish page shows: the room host's, as the room's list entry gives it. */
    public String getAvatarUrl() {
        return liveListModel != null ? liveListModel.getAvatar() : null;
    }

    /** Loads the user the finish page is about into infoModel. */
    public void loadUserInfo(long uid) {
        new UserInfoDataSource(manager.getContext()).batchUserInfoGet(
                BatchUserinfoGet.Request.newBuilder().addUids(uid).build(),
                users -> {
                    if (users != null && !users.isEmpty()) {
                        infoModel = users.get(0);
                    }
                }, error -> Logger.d("LiveRoomStatus", "user info of " + uid + " not loaded"));
    }

    /** Back home leaves the room's page. */
    @Override
    public void onClick(View v) {
        if (v == btnBackHome && manager.getActivity() != null) {
            manager.getActivity().finish();
        }
    }

    /** The show ended: the room shows it. */
    public void showEnd(LiveEndModel model) {
        this.endModel = model;
        show(manager.getString(R.string.live_end_title));
    }

    public void showWait(String avatar, String text, boolean next) {
        show(text);
    }

    private void show(String text) {
        if (statusText != null) {
            statusText.setText(text);
            statusText.setVisibility(View.VISIBLE);
        }
    }

    public boolean isEnded() {
        return endModel != null;
    }

    public void onFollowed(long uid) {
        if (endModel != null && endModel.getAnchorUid() == uid) {
            followedHost = true;
        }
    }

    @Override
    public void onRoomSwitch() {
        endModel = null;
        followedHost = false;
        if (statusText != null) {
            statusText.setVisibility(View.GONE);
        }
    }
}
