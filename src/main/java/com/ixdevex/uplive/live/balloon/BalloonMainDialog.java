package com.ixdevex.uplive.live.balloon;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.live.balloon.rank.BalloonSkyRankPresenter;

import unnamed.BalloonConfig;
import unnamed.BalloonConfigModel;
import unnamed.BalloonLotteryDialog;
import unnamed.LiveRoomBase;
import unnamed.LiveRoomManager;

/**
 * The balloon game's dialog: it opens with the game's config (the offer, the pokes a draw gives
 * for its price) and shows the game's messages; from it the draw (BalloonLotteryDialog) and the
 * rooms' sky rank open.
 */
public class BalloonMainDialog {

    private final LiveRoomBase room;
    private final LiveRoomManager presenter;
    private BalloonConfig config;
    private Dialog dialog;
    private TextView messageView;
    private TextView offerView;

    public BalloonMainDialog(LiveRoomBase room, LiveRoomManager presenter) {
        this.room = room;
        this.presenter = presenter;
    }

    /** Takes the game's config and opens the dialog. */
    public void setConfig(BalloonConfig config) {
        this.config = config;
        if (dialog == null) {
            dialog = new Dialog(presenter.getContext());
            dialog.setTitle(R.string.balloon_game_title);
            View view = LayoutInflater.from(presenter.getContext()).inflate(R.layout.balloon_main_dialog, null);
            messageView = view.findViewById(R.id.tvBalloonMessage);
            offerView = view.findViewById(R.id.tvBalloonOffer);
            view.findViewById(R.id.tvBalloonDraw).setOnClickListener(v -> openLottery());
            view.findViewById(R.id.tvBalloonRank).setOnClickListener(v -> new BalloonSkyRankPresenter(presenter.getContext()).show());
            dialog.setContentView(view);
            dialog.setOnDismissListener(d -> room.balloonOpened = false);
        }
        offerView.setText(presenter.getString(R.string.balloon_game_offer, config.getPokeTimesConfig().getTimes(),
                config.getPokeTimesConfig().getCount()));
        room.balloonOpened = true;
        dialog.show();
    }

    /** The draw of the game's offer. */
    private void openLottery() {
        BalloonConfigModel model = config instanceof BalloonConfigModel ? (BalloonConfigModel) config
                : new BalloonConfigModel(config.getAcUid(), config.getRoomId(), config.getBuyConfig(), config.getPokeTimesConfig());
        new BalloonLotteryDialog(config.getPokeTimesConfig().getTimes(), model, presenter).show();
    }

    public BalloonConfig getConfig() {
        return config;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** A game broadcast while the dialog shows. */
    public void onGameMessage(String content) {
        if (messageView != null) {
            messageView.setText(content);
        }
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
