/*
 * Plays MP4 media, or only reads its duration, through the player that PlayerManager returns for a
 * context, cast to EXOPlayer and reached through exoPlayer(). Each entry point sets the repeat
 * mode and sometimes playWhenReady, attaches a Player.EventListener, and only then sets the data
 * source and calls prepareAsync. The playing methods also build an EPlayerTextureView bound to
 * that player, add it to the container at full size and resume it. When the player reaches ENDED
 * or IDLE, the listener stops the player, pauses and removes the view, and calls the end callback
 * with true only for ENDED.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixdevex.uplive.epf.texture.EPlayerTextureView
import com.ixdevex.uplive.widget.bubbleview.Utils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

object Mp4Player {
    private var TAG = "LRMp4Util"

    val tag: String
        get() = TAG

    // Prepares the media without playing it and reports its duration once it is ready.
    fun getMp4Duration(context: Context, pathOrUrl: String, listener: Callbacks.Consumer<Long>) {
        // The cast throws ClassCastException if playerFor returns anything other than an
        // EXOPlayer.
        val playerInstance = PlayerManager.playerFor(context) as EXOPlayer
        run {
            playerInstance.exoPlayer()?.repeatMode = Player.REPEAT_MODE_OFF
        }

        run {
            playerInstance.exoPlayer()?.playWhenReady = false
        }

        run {
            playerInstance.exoPlayer()?.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    Logger.d(TAG, "getMp4Duration.onPlayerStateChanged.playWhenReady=$playWhenReady,playbackState=$playbackState");
                    if (playbackState == Player.STATE_READY) {
                        // A null exoPlayer() reports 0. The player is stopped right after
                        // reporting, so it only prepares and never plays.
                        listener.accept(playerInstance.exoPlayer()?.duration ?: 0)
                        playerInstance.stop()
                    }
                }
            })
        }

        // The listener is attached before preparing, so the READY change cannot be missed.
        playerInstance.setDataSource(pathOrUrl)
        playerInstance.prepareAsync()
    }

    fun play(pathOrUrl: String, container: ViewGroup) {
        playWithListener(pathOrUrl, container, null)
    }

    fun playWithListener(pathOrUrl: String, container: ViewGroup, listener: Callbacks.Consumer<Boolean>?) {
        Logger.d(TAG, "playMp4.url=$pathOrUrl,container=$container,listener=$listener")
        // This shadows the parameter so it can be cleared after the first report. Both ENDED and
        // IDLE lead here, including an IDLE that stop() can cause, so clearing it keeps the
        // callback to at most one call.
        var listener = listener
        val view = EPlayerTextureView(container.context)

        val playerInstance = PlayerManager.playerFor(container.context) as EXOPlayer
        run {
            playerInstance.exoPlayer()?.repeatMode = Player.REPEAT_MODE_OFF
        }

        run {
            playerInstance.exoPlayer()?.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    Logger.d(TAG, "onPlayerStateChanged.playWhenReady=$playWhenReady,playbackState=$playbackState");
                    // IDLE also counts as finished, so playback that stops or fails before the end
                    // reports false.
                    if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
                        playerInstance.stop()
                        view.onPause()
                        container.removeView(view)
                        if (listener != null) {
                            listener!!.accept(playbackState == Player.STATE_ENDED)
                        }
                        listener = null
                    }
                }
            })
        }

        playerInstance.setDataSource(pathOrUrl)
        playerInstance.prepareAsync()

        view.setSimpleExoPlayer(playerInstance.exoPlayer())

        // -1 is MATCH_PARENT, so the view fills the container in both directions.
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        layoutParams.gravity = Gravity.CENTER
        view.setLayoutParams(layoutParams)
        container.addView(view, layoutParams)
        view.onResume()
    }

    fun playRepeated(
        pathOrUrl: String,
        container: ViewGroup,
        playTimes: Int,
        playerListener: Callbacks.Consumer<SimpleExoPlayer>?,
        endListener: Callbacks.Consumer<Boolean>
    ) {
        // Passing false keeps the view centred instead of mounted at the bottom.
        playRepeatedMounted(pathOrUrl, container, playTimes, playerListener, endListener, false)
    }

    fun playRepeatedMounted(
        pathOrUrl: String,
        container: ViewGroup,
        playTimes: Int,
        playerListener: Callbacks.Consumer<SimpleExoPlayer>?,
        endListener: Callbacks.Consumer<Boolean>?,
        isMount: Boolean
    ) {
        Logger.d(TAG, "playMp4.url=$pathOrUrl,container=$container,listener=$playerListener")
        var endListener = endListener
        val view = EPlayerTextureView(container.context)

        val playerInstance = PlayerManager.playerFor(container.context) as EXOPlayer
        run {
            // Nothing here sets this back to true; the prepared player is handed to playerListener
            // at READY.
            playerInstance.exoPlayer()?.playWhenReady = false
        }
        // Loops the media when it should be played more than once.
        var playedTimes = 1
        if (playTimes > 1) {
            playerInstance.exoPlayer()?.repeatMode = Player.REPEAT_MODE_ALL
        } else {
            playerInstance.exoPlayer()?.repeatMode = Player.REPEAT_MODE_OFF
        }

        playerInstance.exoPlayer()?.addListener(object : Player.EventListener {
            override fun onPositionDiscontinuity(reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                    playedTimes++
                    // The last requested play runs without looping so playback can end.
                    if (playedTimes >= playTimes) {
                        playerInstance.exoPlayer()?.repeatMode = Player.REPEAT_MODE_OFF
                    }
                }
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                Logger.d(TAG, "onPlayerStateChanged.playWhenReady=$playWhenReady,playbackState=$playbackState");
                if (playbackState == Player.STATE_READY) {
                    // READY can recur, for example after buffering, so playerListener may receive
                    // the player more than once.
                    playerListener?.accept(playerInstance.exoPlayer())
                }

                if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
                    playerInstance.stop()
                    // Teardown is posted to the container's queue, so it runs after this callback
                    // returns. If several end events post runnables, the first one clears
                    // endListener and the later ones skip the callback.
                    container.post(object : Runnable {
                        override fun run() {
                            view.onPause()
                            container.removeView(view)
                            if (endListener != null) {
                                endListener!!.accept(playbackState == Player.STATE_ENDED)
                            }
                            endListener = null
                        }

                    })
                }
            }

        })

        playerInstance.setDataSource(pathOrUrl)
        playerInstance.prepareAsync()

        view.setSimpleExoPlayer(playerInstance.exoPlayer())

        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        // A mounted view sits at the bottom, lifted by a fixed margin.
        if (isMount) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            layoutParams.bottomMargin = Utils.dp2px(128)
        } else {
            layoutParams.gravity = Gravity.CENTER
        }
        view.layoutParams = layoutParams
        container.addView(view, layoutParams)
        // The view is resumed only after it is attached, with the player already bound to it.
        view.onResume()
    }

}
