package com.ixdevex.uplive.live.balloon;

import android.app.Dialog;
import android.widget.TextView;

import com.cia.lv.R;

import unnamed.BalloonConfig;
import unnamed.LiveRoomBase;
import unnamed.LiveRoomManager;

/** The balloon game's dialog: it opens with the game's config and shows the game's messages. */
public class BalloonMainDialog {

    private final LiveRoomBase room;
    private final LiveRoomManager presenter;
    private BalloonConfig config;
    private Dialog dialog;
    private TextView messageView;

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
            messageView = new TextView(presenter.getContext());
            dialog.setContentView(messageView);
            dialog.setOnDismissListener(d -> room.balloonOpened = false);
        }
        room.balloonOpened = true;
        dialog.show();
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
