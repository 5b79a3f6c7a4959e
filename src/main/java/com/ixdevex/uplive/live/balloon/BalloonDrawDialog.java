/*
 * Builds a plain Dialog that sums up a balloon luck draw from a LuckDrawResult. Its title is
 * formatted from the poke count and the not-winning count. The prizes follow, one "name xamount"
 * line each, and an OK view dismisses the dialog. The constructor does all the setup, so the
 * caller only shows it.
 */
package com.ixdevex.uplive.live.balloon;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.proto.game.GameLuckDraw;

import unnamed.FragmentPresenter2;
import unnamed.LuckDrawResult;

/** A balloon draw's outcome: the pokes made and what they won (the gifts, or nothing). */
public class BalloonDrawDialog extends Dialog {

    public BalloonDrawDialog(LuckDrawResult result, FragmentPresenter2 manager) {
        super(manager.getContext());
        View view = LayoutInflater.from(manager.getContext()).inflate(R.layout.balloon_draw_dialog, null);
        ((TextView) view.findViewById(R.id.tvBalloonDrawTitle)).setText(
                manager.getString(R.string.balloon_draw_pokes, result.getPokeTimes(), result.getNotWinningCount()));
        // Stays empty when getPrizes has no entries, and the prize text then falls back to the
        // balloon_draw_nothing string.
        StringBuilder prizes = new StringBuilder();
        for (GameLuckDraw.Prize prize : result.getPrizes()) {
            // A newline goes before every prize except the first; two prizes give "Rose x3\nStar
            // x1" with no trailing break.
            if (prizes.length() > 0) {
                prizes.append('\n');
            }
            prizes.append(prize.getGiftName()).append(" x").append(prize.getAmount());
        }
        ((TextView) view.findViewById(R.id.tvBalloonDrawPrizes)).setText(
                prizes.length() > 0 ? prizes.toString() : manager.getString(R.string.balloon_draw_nothing));
        view.findViewById(R.id.tvBalloonDrawOk).setOnClickListener(v -> dismiss());
        setContentView(view);
    }
}
