package unnamed

import android.content.Context

/**
 * The app's players of short videos and animations: each playback gets its own player from here,
 * so that one call can stop them all (when a live stream or the splash takes the screen).
 */
open class PlayerPool {

    private val players = ArrayList<EXOPlayer>()

    /** A new player for one playback, kept until stopAll. */
    @Synchronized
    fun obtain(context: Context): EXOPlayer {
        val player = EXOPlayer(context.applicationContext)
        players.add(player)
        return player
    }

    /** Stops and releases every player handed out. */
    @Synchronized
    fun stopAll() {
        for (player in players) {
            player.stop()
            player.release()
        }
        players.clear()
    }

    companion object {
        val instance: PlayerPool by lazy { PlayerPool() }

        fun playerFor(context: Context): EXOPlayer = instance.obtain(context)
    }
}

/** Another name of the pool (Mp4Player's). */
typealias PlayerManager = PlayerPool
