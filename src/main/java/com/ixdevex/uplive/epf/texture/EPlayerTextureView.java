/*
 * Binds a SimpleExoPlayer's video output to this view only between onResume and onPause. Both
 * calls do nothing until setSimpleExoPlayer has supplied a player, so that call must come first.
 */
package com.ixdevex.uplive.epf.texture;

import android.content.Context;
import android.view.TextureView;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** The view a player draws its video on; it draws while resumed. */
public class EPlayerTextureView extends TextureView {

    private SimpleExoPlayer player;

    public EPlayerTextureView(Context context) {
        super(context);
    }

    public void setSimpleExoPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public void onResume() {
        if (player != null) {
            player.setVideoTextureView(this);
        }
    }

    public void onPause() {
        if (player != null) {
            player.clearVideoTextureView(this);
        }
    }
}
