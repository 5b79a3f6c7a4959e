package com.ixdevex.uplive.live.dc.holder;

import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.PkUserInfo;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.pk.PkFriends;
import com.ixdevex.uplive.model.json.LivePkResult;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnchorEvent;
import unnamed.BaseDanmakuFragment;
import unnamed.FragmentPresenter2;
import unnamed.LiveApi;
import unnamed.LiveRoomBase;
import unnamed.Logger;
import unnamed.PkActionRequest;
import unnamed.PkConstants;
import unnamed.PkEvent;
import unnamed.PkStatus;
import unnamed.StringFormatter;
import unnamed.StarEffect;

/**
 * The PK part of the room: it keeps the PK's state, the other side's stream views and the last
 * expression each side sent, and shows the two hosts with their scores while a PK runs
 * (tvPkScore). It does the PK's actions (PkActionRequest: invite a host, accept or refuse an
 * invitation) at the backend, and hears the PK's messages the room hands it: a host's invitation
 * (75, which the invited host accepts or refuses), a refusal (79) and the scores (80).
 */
public class LivePkHolder extends BaseDanmakuFragment {

    /** The log tag, under the names the room reaches it by. */
    public static final Tag Companion = new Tag();
    public static final Tag companion = Companion;
    public static final Tag logHelper = Companion;

    private final Map<Integer, View> streamViews = new HashMap<>();
    private final Map<Long, ConnectorUser.ExpressionMsg> expressions = new HashMap<>();
    private boolean visible = true;
    private boolean showPkEffect;
    private AnchorEvent lastEvent;
    private PkActionRequest lastAction;
    private TextView scoreView;

    public LivePkHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    /** The room's page: the PK's own view is its score line. */
    @Override
    public void initViews(View view) {
        scoreView = view.findViewById(R.id.tvPkScore);
        super.initViews(scoreView);
        refreshPkView();
    }

    public void showExpression(long uid, ConnectorUser.ExpressionMsg expression) {
        expressions.put(uid, expression);
        refreshPkView();
    }

    public ConnectorUser.ExpressionMsg getExpression(long uid) {
        return expressions.get(uid);
    }

    public void refreshPkState(boolean showPkEffect) {
        this.showPkEffect = showPkEffect;
        refreshPkView();
    }

    public void addStreamView(int uid, View view) {
        if (view != null) {
            streamViews.put(uid, view);
        }
    }

    @Override
    public void onConferenceLeave(long uid) {
        streamViews.remove((int) uid);
    }

    public void clearPkInfo(PkStatus status) {
        this.pkStatus = status;
        expressions.clear();
        streamViews.clear();
        refreshPkView();
    }

    public void clearPkInfo() {
        clearPkInfo(null);
    }

    @Override
    public void onReset() {
        clearPkInfo(null);
    }

    @Override
    public void onPkStop(PkStatus status) {
        super.onPkStop(status);
        refreshPkView();
        playStar(status);
    }

    /** The PK's view shows the two hosts and their scores while a PK runs and the room lets it. */
    public void refreshPkView() {
        if (rootView == null) {
            return;
        }
        boolean shown = visible && isInPk();
        rootView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            scoreView.setText(StringFormatter.format(manager.getString(R.string.show_pk_score), pkStatus.getPkCurrentUserName(),
                    (int) pkStatus.getCurrentFight(), (int) pkStatus.getEnemyFight(), pkStatus.getPkWithUserName()));
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        refreshPkView();
    }

    public void handleResponseModel(ResponseBaseModel response) {
        Logger.d(Companion.getTag(), "handleResponseModel " + response);
        refreshPkView();
    }

    /** A PK message of the room (after the room handled it): the state is the room's. */
    public void handleAnchorEvent(AnchorEvent event) {
        lastEvent = event;
        LiveRoomBase room = getRoom();
        if (room != null) {
            pkStatus = room.getLiveStatus();
        }
        if (event.getBody() instanceof ConnectorSystem.MultiliveMsg) {
            ConnectorSystem.MultiliveMsg msg = (ConnectorSystem.MultiliveMsg) event.getBody();
            switch (msg.getType()) {
                case 75:
                    if (isAnchor) {
                        showInvitation(msg.getUserInfo().getUId(), msg.getUserInfo().getUserName());
                    }
                    break;
                case 79:
                    if (isAnchor) {
                        manager.showToast(StringFormatter.format(manager.getString(R.string.show_pk_refused), msg.getUserInfo().getUserName()));
                    }
                    break;
                case PkConstants.MSG_PK_EXTRA:
                    updateScores(msg.getContent());
                    break;
                default:
                    break;
            }
        }
        refreshPkView();
    }

    /** The scores of the two sides (hostInfo and zHostInfo, each with its fight). */
    private void updateScores(String content) {
        if (pkStatus == null || !pkStatus.isPking()) {
            return;
        }
        JsonObject object = new JsonParser().parse(content).getAsJsonObject();
        Gson gson = new Gson();
        for (String key : new String[]{PkConstants.HOST_INFO_KEY, PkConstants.Z_HOST_INFO_KEY}) {
            if (object.has(key)) {
                PkUserInfo side = gson.fromJson(object.get(key), PkUserInfo.class);
                if (side.getUid() == pkStatus.getCurrentAuthorUid()) {
                    pkStatus.setCurrentFight(side.getFight());
                } else if (side.getUid() == pkStatus.getPkWithUid()) {
                    pkStatus.setEnemyFight(side.getFight());
                }
            }
        }
    }

    /** Another host invites this host to a PK: accept or refuse. */
    private void showInvitation(final long uid, String name) {
        manager.showConfirmDialog(manager.getString(R.string.show_tool_pk),
                StringFormatter.format(manager.getString(R.string.show_pk_invite), name),
                manager.getString(R.string.show_pk_refuse), manager.getString(R.string.show_pk_accept),
                (dialog, which) -> handleAction(new PkActionRequest(PkActionRequest.REFUSE, uid)),
                (dialog, which) -> handleAction(new PkActionRequest(PkActionRequest.ACCEPT, uid)));
    }

    /** Invites a host to a PK, or accepts or refuses an invitation, at the backend. */
    public void handleAction(final PkActionRequest request) {
        lastAction = request;
        String url;
        com.google.protobuf.Message body;
        if (request.getAction() == PkActionRequest.INVITE) {
            url = APIConfigs.pkFriendsInviteUrl();
            body = PkFriends.InviteRequest.newBuilder().setZuid(request.getUid()).build();
        } else {
            url = request.getAction() == PkActionRequest.ACCEPT ? APIConfigs.pkFriendsAgreeUrl() : APIConfigs.pkFriendsDisagreeUrl();
            body = PkFriends.AnswerRequest.newBuilder().setUid(request.getUid()).build();
        }
        LiveApi.<Object>post(url, body, null, (code, value) -> {
            if (code != ResultResponse.Code.SC_SUCCESS) {
                manager.showDefaultError();
            } else if (request.getAction() == PkActionRequest.INVITE) {
                manager.showToast(R.string.show_pk_invited);
            }
        });
        refreshPkView();
    }

    public void onPkEvent(PkEvent event) {
        refreshPkView();
    }

    public boolean isShowPkEffect() {
        return showPkEffect;
    }

    /**
     * The PK ended: the host's star tells how it went over the room for a while (won: a star comes
     * and shines, lost: the star goes, a draw: it stays).
     */
    private void playStar(PkStatus status) {
        LivePkResult result = status != null ? status.getPkResult(status.getCurrentAuthorUid()) : null;
        if (result == null || rootView == null || !(rootView.getParent() instanceof ViewGroup)) {
            return;
        }
        boolean won = result.win();
        boolean lost = !won && result.getPkResultValue() == 1;
        final StarEffect star = new StarEffect(manager.getContext(), 0, 0, !won, !lost);
        final ViewGroup page = (ViewGroup) rootView.getParent();
        final View starView = new View(manager.getContext());
        starView.setBackground(star.asDrawable());
        page.addView(starView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        star.start();
        starView.postDelayed(() -> {
            star.stop();
            page.removeView(starView);
        }, 3000);
    }

    public static final class Tag {
        public String getTag() {
            return "LivePk";
        }

        public String tag() {
            return getTag();
        }
    }
}
