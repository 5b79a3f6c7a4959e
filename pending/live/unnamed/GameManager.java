package unnamed;

import android.app.Dialog;

/** The room's game window (at most one at a time): whether a game plays, and closing it. */
public final class GameManager {

    private static final GameManager INSTANCE = new GameManager();

    private Dialog gameDialog;

    private GameManager() {
    }

    public static GameManager getInstance() {
        return INSTANCE;
    }

    public void show(Dialog dialog) {
        dismiss();
        gameDialog = dialog;
        dialog.show();
    }

    public boolean isPlaying() {
        return gameDialog != null && gameDialog.isShowing();
    }

    public void dismiss() {
        if (gameDialog != null && gameDialog.isShowing()) {
            gameDialog.dismiss();
        }
        gameDialog = null;
    }
}
