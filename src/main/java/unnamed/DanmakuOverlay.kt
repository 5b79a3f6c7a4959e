package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cia.lv.R

import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * Fragment that adds a DanmakuView to the host fragment's mainLayout when created, and lets
 * callers push live text items and change visibility, alpha, lane limits, speed and scale. Every
 * public method returns quietly until onCreate has built the view and context.
 */
class DanmakuOverlay(manager: FragmentPresenter2) : BaseDanmakuFragment(manager, false) {
    override fun initViews(view: View) {}
    private var danmakuView: DanmakuView? = null
    private var danmakuContext: DanmakuContext? = null
    private var parser: DanmakuParser? = null
    /**
     * Tablets get 6, other devices 1. The value is the key in the maxSizeInScreen and
     * overlappingPermission maps, so those entries differ by device.
     */
    private val maxLines: Int = if (DeviceUtils.isTablet()) 6 else 1

    private val cacheStufferAdapter: CacheStufferAdapter = object : CacheStufferAdapter() {

        private var drawable: Drawable? = null
        // Acts only on Spanned text, and only once drawable is set. The drawable is then given a
        // 35 dp square in both axes.
        override fun prepareDanmaku(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
            if (danmaku.text is Spanned) {
                drawable?.let { drawable ->
                    drawable.setBounds(0, 0, DensityUtils.dp(AppState.currentActivity, 35F), DensityUtils.dp(AppState.currentActivity, 35F))
                    danmaku.text = SpannableStringBuilder()
                    danmakuView?.b(danmaku, false)
                }
            }
        }

        override fun releaseResource(danmaku: BaseDanmaku) {

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        danmakuView?.c(true)
        danmakuView?.release()
    }

    /**
     * Drops the text silently if onCreate has not run, if onDetach has cleared the view, or if the
     * context yields no item for maxLines.
     */
    fun sendDanmaku(spannableString: CharSequence) {
        val danmakuContext = danmakuContext ?: return
        val danmaku: BaseDanmaku = danmakuContext.A.b(maxLines) ?: return
        val danmakuView = danmakuView ?: return
        danmaku.apply {
            this.text = spannableString
            // BackgroundRenderer.measure assigns 10 dp to padding before it measures, replacing
            // this value.
            padding = DensityUtils.dp(AppState.currentActivity, 2.5F)
            priority = 1
            isLive = true
            // Schedules the item 1200 ms past the view's current time. For example, a current time
            // of 5000 gives 6200.
            setTime(danmakuView.getCurrentTime() + 1200)
            textSize = DensityUtils.sp(AppState.currentActivity, 14F).toFloat()
            textColor = Color.WHITE
            textShadowColor = Color.BLACK
        }.also { danmakuView.a(it) }
    }

    fun setDanmakuVisible(isVisible: Boolean) {
        val danmakuView = danmakuView ?: return
        if (isVisible) {
            danmakuView.show()
        } else {
            danmakuView.g()
        }
    }

    fun setDanmakuAlpha(alpha: Int) {
        // Maps 0..255 onto 0..1, so 128 gives about 0.502. Values outside that range are passed on
        // unclamped.
        danmakuView?.setAlpha(alpha.div(255F))
    }

    /**
     * Types 0 and 1 both limit the maxLines key to 2 and differ only in the boolean passed to c.
     * Type 2 restores the limit of 5 used in onCreate. Any other type leaves the context
     * unchanged.
     */
    fun setScrollDirection(type: Int) {
        val danmakuContext = danmakuContext ?: return
        when (type) {
            0 -> {
                val maxSizeInScreen = HashMap<Int, Int>()
                maxSizeInScreen[maxLines] = 2
                danmakuContext.S(maxSizeInScreen)
                danmakuContext.c(false)
            }
            1 -> {
                val maxSizeInScreen = HashMap<Int, Int>()
                maxSizeInScreen[maxLines] = 2
                danmakuContext.S(maxSizeInScreen)
                danmakuContext.c(true)
            }
            2 -> {
                val maxSizeInScreen = HashMap<Int, Int>()
                maxSizeInScreen[maxLines] = 5
                danmakuContext.S(maxSizeInScreen)
                danmakuContext.c(false)
            }
            else -> {}
        }

    }

    fun setSpeed(speed: Float) {
        val danmakuContext = danmakuContext ?: return
        danmakuContext.X(speed)
    }

    override fun onCreate() {
        super.onCreate()
        // Keeps a second onCreate from adding another view. onDetach clears the field, so a later
        // onCreate builds a new one.
        if (danmakuView != null) return
        val layoutInflater = LayoutInflater.from(this.manager.context)
        // The content view is given only for layout parameters. The view is attached to mainLayout
        // below, which must exist in the host's content view or the cast fails.
        danmakuView = layoutInflater.inflate(R.layout.chat_danmu_layout, this.manager.getHostFragment().getContentView() as ViewGroup, false) as DanmakuView
        val mainLayout = this.manager.getHostFragment().getContentView().findViewById<View>(R.id.mainLayout) as ViewGroup
        mainLayout.addView(danmakuView)

        val maxSizeInScreen = HashMap<Int, Int>()
        maxSizeInScreen[maxLines] = 5
        val overlappingPermission = HashMap<Int, Boolean>()
        overlappingPermission[maxLines] = true
        // Both the maxLines key and key 5 are allowed, so a phone gets keys 1 and 5 and a tablet
        // gets 6 and 5.
        overlappingPermission[5] = true
        danmakuContext =
            DanmakuContext.e().apply {
                // Installs BackgroundRenderer and cacheStufferAdapter. setSpeed and setScale later
                // call X and W again, replacing the 1.2 values set here.
                H(2, 3F).L(false).X(1.2F).W(1.2F).C(BackgroundRenderer(), cacheStufferAdapter).S(maxSizeInScreen)
                    .u(overlappingPermission).G(DensityUtils.dp(AppState.currentActivity, 20F))
            }

        danmakuView?.apply {
            y(true)
            setCallback(object : DrawHandlerCallback {
                override fun prepared() {
                    // start is called only from this callback, after k below has been given the
                    // parser and context.
                    this@DanmakuOverlay.danmakuView?.start()
                }

                override fun updateTimer(timer: DanmakuTimer) {
                }

                override fun danmakuShown(danmaku: BaseDanmaku) {
                }

                override fun drawingFinished() {
                }
            })
            // SimpleParser yields an empty Danmakus, so every item on screen comes from
            // sendDanmaku.
            parser = SimpleParser()
            k(parser, danmakuContext)
            // Runs after the builder chain, so this 14 dp value comes after the 20 dp passed to G
            // there.
            config.G(DensityUtils.dp(AppState.currentActivity, 14F))

        }

    }

    fun setScale(scale: Float) {
        // Does nothing before onCreate has built the context.
        danmakuContext?.W(scale)

    }

    class SimpleParser : DanmakuParser() {
        override fun createParser(): Danmakus {
            return Danmakus()
        }
    }

    override fun onDetach() {
        super.onDetach()
        val danmakuView = danmakuView ?: return
        // Removes the view from whatever parent holds it, then clears the field.
        if (danmakuView.parent != null) {
            (danmakuView.parent as ViewGroup).removeView(danmakuView)
        }
        this.danmakuView = null
    }

    class BackgroundRenderer : DanmakuRenderer() {
        val paint = Paint()

        override fun measure(danmaku: BaseDanmaku, paint: TextPaint, fromWorkerThread: Boolean) {
            danmaku.padding = DensityUtils.dp(AppState.currentActivity, 10F)
            super.measure(danmaku, paint, fromWorkerThread)
        }

        /**
         * Draws a translucent black pill inset 6 dp at top and bottom with 14 dp corners. For
         * example, at top 0 with a paint height of 40 px and 6 dp equal to 6 px, the rect spans 6
         * to 34.
         */
        override fun drawBackground(danmaku: BaseDanmaku?, canvas: Canvas?, left: Float, top: Float) {
            paint.color = Color.parseColor("#60000000")

            val rect = RectF(left, DensityUtils.dp(AppState.currentActivity, 6F) + top, danmaku!!.paintWidth + left, top + danmaku.paintHeight - DensityUtils.dp(AppState.currentActivity, 6F))
            canvas!!.drawRoundRect(rect, DensityUtils.dp(AppState.currentActivity, 14F).toFloat(), DensityUtils.dp(AppState.currentActivity, 14F).toFloat(), paint)
        }

        override fun drawText(danmaku: BaseDanmaku, lineText: String?, canvas: Canvas, left: Float, top: Float, paint: Paint) {
        }
    }

}
