package com.ixdevex.uplive.live.dc.holder;

import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.LivePkResult;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnchorEvent;
import unnamed.BaseDanmakuFragment;
import unnamed.FragmentPresenter2;
import unnamed.Logger;
import unnamed.PkActionRequest;
import unnamed.PkEvent;
import unnamed.PkStatus;
import unnamed.StarEffect;

/**
 * The PK part of the room: it keeps the PK's state, the other side's stream views and the last
 * expression each side sent, and shows its view while a PK runs.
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

    public LivePkHolder(FragmentPresenter2 manager) {
        super(manager);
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

    /** The PK view shows while a PK runs and the room lets it. */
    public void refreshPkView() {
        if (rootView != null) {
            rootView.setVisibility(visible && isInPk() ? View.VISIBLE : View.GONE);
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

    public void handleAnchorEvent(AnchorEvent event) {
        lastEvent = event;
        refreshPkView();
    }

    public void handleAction(PkActionRequest request) {
        lastAction = request;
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
    @Override
    public void onPkStop(PkStatus status) {
        super.onPkStop(status);
        LivePkResult result = status != null ? status.getPkResult(status.getCurrentAuthorUid()) : null;
        if (result == null || !(rootView instanceof ViewGroup)) {
            return;
        }
        boolean won = result.win();
        boolean lost = !won && result.getPkResultValue() == 1;
        final StarEffect star = new StarEffect(manager.getContext(), 0, 0, !won, !lost);
        final ViewGroup page = (ViewGroup) rootView;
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
