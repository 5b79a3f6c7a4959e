package unnamed;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Follows which player draws into the room's video surface: the shared live player attaches its
 * player once a surface is set and detaches it when the surface goes; a stop resets it.
 */
public final class PlayerRenderer {

    public static final PlayerRenderer shared = new PlayerRenderer();

    private IjkMediaPlayer player;

    private PlayerRenderer() {
    }

    public synchronized void attach(IjkMediaPlayer player) {
        this.player = player;
    }

    public synchronized void detach() {
        this.player = null;
    }

    public synchronized void reset() {
        this.player = null;
    }

    public synchronized IjkMediaPlayer getPlayer() {
        return player;
    }
}
