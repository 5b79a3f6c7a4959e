package unnamed

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer

/** One ExoPlayer and the media it plays (a file path or a URL). */
class EXOPlayer(context: Context) {

    private var player: SimpleExoPlayer? = SimpleExoPlayer.Builder(context).build()

    fun exoPlayer(): SimpleExoPlayer? = player

    fun setDataSource(pathOrUrl: String) {
        player?.setMediaItem(MediaItem.fromUri(pathOrUrl))
    }

    /** Loads the media; it plays once ready if playWhenReady is set. */
    fun prepareAsync() {
        player?.prepare()
    }

    fun stop() {
        player?.stop()
    }

    fun release() {
        player?.release()
        player = null
    }
}
