/*
 * Builds encrypted analytics records for activity and fragment lifecycle events and for live-room
 * viewing, and passes them to ClientReporter.saveToLocal. Lifecycle hooks flow through
 * reportLifecycle, createLifecycleModel, buildLifecycleModel and buildReportModel, which pack
 * state and time values into a ReportAppEvent.EventInfo and encrypt its bytes. Live-room reporting
 * runs two self-reposting runnables on one shared main-looper handler until the matching stop
 * method removes them. periodicCheck reposts itself on fixTimeHandler; while in the foreground it
 * records the top activity and starts an upload when the configured intervals have passed.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.main.upload.ClientReporter
import com.ixdevex.uplive.model.db.ClientReportModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.player.LivePlayerDelegate
import com.ixdevex.uplive.proto.ReportAppEvent

object LifecycleReporter {

    /**
     * Null means small-window reporting is not running; startSmallReport creates it once and
     * reuses it on every tick.
     */
    var smallRunnable: Runnable? = null
    /**
     * 20 * 1000 = 20,000 ms, so each live-room loop reports once every 20 seconds.
     */
    var liveRoomDuration: Long = 20 * 1000L

    /**
     * Room reported by the normal loop; a tick skips the report while this is null, and
     * stopNormalReport clears it.
     */
    var normalModel: LiveListModel? = null
    var normalRunnable: Runnable? = null
    /**
     * Shared by both live-room loops and created lazily on the main looper, so their runnables run
     * on the main thread.
     */
    var handler: Handler? = null
    var TAG = "PPMobAgent"

    /**
     * Unlike buildReportModel, this adds a roomId value and saves the record itself; a null model
     * gives roomId the string "null", because toString on a null receiver returns "null".
     */
    private fun reportLiveRoom(liveListModel: LiveListModel?, state: String) {
        val eventInfoBuilder = ReportAppEvent.EventInfo.newBuilder()
            .setEventId("LiveRoom_new")

        val values = arrayListOf<ReportAppEvent.EventValue>()
        values.add(buildStateValue("state", state))
        // This timestamp and eventTime below come from separate clock reads, so they can differ by
        // a few milliseconds.
        values.add(buildStateValue("time", System.currentTimeMillis().toString()))
        values.add(buildStateValue("roomId", liveListModel?.roomId.toString()))

        eventInfoBuilder.addAllValues(values)
        val clientModel = ClientReportModel()
        clientModel.eventTime = System.currentTimeMillis()
        // The serialized proto bytes are encrypted before storage, so reportData never holds the
        // plain event.
        clientModel.reportData = Encryptor.encrypt(eventInfoBuilder.build().toByteString())
        ClientReporter.INSTANCE.saveToLocal(clientModel)
    }

    private fun buildStateValue(key: String, value: String)
            : ReportAppEvent.EventValue {
        val eventValueBuilder = ReportAppEvent.EventValue.newBuilder()
        eventValueBuilder.key = key
        eventValueBuilder.value = value
        return eventValueBuilder.build()
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first touches this object, so
     * that thread must have a looper.
     */
    var fixTimeHandler: Handler = Handler()

    /**
     * Activities are checked before fragments, and any other type returns null, so reportLifecycle
     * saves nothing for it. For example, a MainActivity whose page name is "home" gives
     * "Activity_MainActivity_home", and an empty page name drops the suffix.
     */
    private fun createLifecycleModel(actOrFragment: Any, state: String): ClientReportModel? {
        if (actOrFragment is BaseUpActivity) {
            var tag = ""
            // A failing getPageName only drops the suffix; the event is still built and returned.
            try {
                if (!TextUtils.isEmpty(actOrFragment.getPageName())) {
                    tag = "_${actOrFragment.getPageName()}"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.debug(TAG, "activity tag message error=$e")
                ErrorReporter.INSTANCE.report(e)
            }
            return buildLifecycleModel("Activity_${actOrFragment.javaClass.simpleName}${tag}", state)
        } else if (actOrFragment is BaseUpFragment) {
            var tag = ""
            try {
                if (!TextUtils.isEmpty(actOrFragment.getPageName())) {
                    tag = "_${actOrFragment.getPageName()}"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.debug(TAG, "fragment tag message error=$e")
                ErrorReporter.INSTANCE.report(e)
            }
            return buildLifecycleModel("Fragment_${actOrFragment.javaClass.simpleName}${tag}", state)
        }
        return null
    }

    private fun buildLifecycleModel(content: String, state: String): ClientReportModel? {
        return buildReportModel("lifecycle_$content", state)
    }

    /**
     * Every path returns a model even though the type allows null, so callers' null checks never
     * skip a save.
     */
    private fun buildReportModel(content: String, state: String): ClientReportModel? {

        val eventInfoBuilder = ReportAppEvent.EventInfo.newBuilder()
            .setEventId(content)

        val values = arrayListOf<ReportAppEvent.EventValue>()
        values.add(buildStateValue("state", state))
        values.add(buildStateValue("time", System.currentTimeMillis().toString()))

        eventInfoBuilder.addAllValues(values)
        val model = ClientReportModel()
        model.eventTime = System.currentTimeMillis()
        model.reportData = Encryptor.encrypt(eventInfoBuilder.build().toByteString())
        return model
    }

    fun reportModel(model: ClientReportModel?) {
        if (model != null) {
            ClientReporter.INSTANCE.saveToLocal(model)
        }
    }

    /**
     * The key becomes the event id as given, without the "lifecycle_" prefix the lifecycle path
     * adds.
     */
    fun reportCustom(key: String, state: String) {
        val model = buildReportModel(key, state)
        if (model != null) {
            ClientReporter.INSTANCE.saveToLocal(model)
        }
    }

    /**
     * Each call posts one more future call, so it must be started only once; a second start runs
     * two loops in parallel.
     */
    fun periodicCheck() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - UserPrefs.getLastWriteTime() > ReportConfig.checkInterval) {
            // In the background nothing is written and the last write time stays unchanged, so the
            // first foreground check after an interval has passed writes at once.
            if (!isBackGround) {
                UserPrefs.setLastWriteTime(currentTime)
                if (CollectionUtils.isNotEmpty(AppState.activities)) {
                    val activities = AppState.activities
                    // The last entry of AppState.activities is taken as the activity on top.
                    val topActivity = activities[activities.size - 1]
                    var tag = try {
                        if (!TextUtils.isEmpty(topActivity.getPageName())) {
                            "_${topActivity.getPageName()}"
                        } else {
                            ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.debug(TAG, "fix activity tag message error=$e")
                        ErrorReporter.INSTANCE.report(e)
                        ""
                    }
                    val model = buildReportModel("lifecycle_Activity_${topActivity.javaClass.simpleName}${tag}", AppState.getStateName())
                    if (model != null) {
                        ClientReporter.INSTANCE.saveToLocal(model)
                    }
                }
                // The upload runs only when ReportConfig.duration has passed since the last
                // report, independent of the write interval.
                if (currentTime - UserPrefs.getLastReportTime() > ReportConfig.duration) {
                    ClientReporter.INSTANCE.reportEvents(null, null)
                    UserPrefs.setLastReportTime(currentTime)
                }
            }
        }
        // This reposting happens whatever the branches above decided, so the loop keeps going
        // while the app is in the background.
        fixTimeHandler.postDelayed({
            periodicCheck()
        }, ReportConfig.checkInterval)
    }

    /**
     * These hooks never throw, because reportLifecycle catches and logs any failure.
     */
    fun onCreate(actOrFragment: Any) {
        reportLifecycle(actOrFragment, "onCreate")
    }

    fun onDestroy(actOrFragment: Any) {
        reportLifecycle(actOrFragment, "onDestroy")
    }

    fun onStop(actOrFragment: Any) {
        reportLifecycle(actOrFragment, "onStop")
    }

    fun onResume(actOrFragment: Any) {
        reportLifecycle(actOrFragment, "onResume")
    }

    /**
     * If the loop is already running, calling this again posts the same runnable a second time;
     * removeCallbacks removes every pending post of it.
     */
    fun startNormalReport() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        if (normalRunnable == null) {
            normalRunnable = Runnable {
                // A null model skips only the report; the loop still reposts itself.
                if (normalModel != null) {
                    reportLiveRoom(normalModel, "normal")
                }
                startNormalReport()
            }
        }
        handler?.postDelayed(normalRunnable!!, liveRoomDuration)
    }

    fun startSmallReport() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        if (smallRunnable == null) {
            smallRunnable = Runnable {
                // The room is read from LivePlayerDelegate on each tick, so it follows whatever
                // the player currently holds.
                reportLiveRoom(LivePlayerDelegate.shared.getLiveListModel(), "small")
                startSmallReport()
            }
        }
        handler?.postDelayed(smallRunnable!!, liveRoomDuration)
    }

    /**
     * Clearing normalModel means a later start reports nothing until updateNormalModel is called
     * again.
     */
    fun stopNormalReport() {
        normalRunnable?.let {
            handler?.removeCallbacks(it)
            normalRunnable = null
            normalModel = null
        }
    }

    fun stopSmallReport() {
        smallRunnable?.let {
            handler?.removeCallbacks(it)
            smallRunnable = null
        }
    }

    fun updateNormalModel(liveListModel: LiveListModel) {
        normalModel = liveListModel
    }

    /**
     * Scratch list shared by findCurrentFragment and cleared on every call, recursive ones
     * included, so after a call it holds only the deepest level examined.
     */
    var childFragment: MutableList<BaseUpFragment> = mutableListOf()

    var isBackGround: Boolean = false

    /**
     * Catches every exception so a failed record can never break the caller's lifecycle callback.
     */
    private fun reportLifecycle(actOrFragment: Any, state: String) {
        try {
            val model = createLifecycleModel(actOrFragment, state)
            if (model != null) {
                ClientReporter.INSTANCE.saveToLocal(model)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Descends through nested pagers; for example, with three BaseUpFragment children and a pager
     * on item 2, it recurses into childFragment[2]. With fewer than two children, or no pager
     * above the first child's view, it returns the fragment it was given.
     */
    private fun findCurrentFragment(fragment: BaseUpFragment): BaseUpFragment {
        childFragment.clear()
        val fragments = fragment.childFragmentManager.fragments
        fragments.forEach {
            if (it is BaseUpFragment) {
                childFragment.add(it)
            }
        }
        return if (childFragment.size > 1) {
            // The pager is found by walking up from the first child's view, and its currentItem is
            // used as an index into the children in fragment-manager order.
            val viewPager = findViewPager(childFragment[0].view)
            if (viewPager != null) {
                val fragmentAtLevel = childFragment[viewPager.currentItem]
                Logger.info("currentFragment,level=" + fragmentAtLevel.javaClass.simpleName + ",position=" + viewPager.currentItem)
                //有多个fragment，那么就需要判断当前值是哪个fragment
                findCurrentFragment(fragmentAtLevel)
            } else {
                fragment
            }
        } else {
            fragment
        }
    }

    /**
     * Only logs the shown fragment; pager-hosted fragments go to parentFragments and the others to
     * singleFragments.
     */
    private fun logCurrentFragment(activity: BaseActivity) {
        try {
            val parentFragments = mutableListOf<BaseUpFragment>()
            val singleFragments = mutableListOf<BaseUpFragment>()
            var viewPager: ViewPager? = null
            if (CollectionUtils.isNotEmpty(activity.supportFragmentManager.fragments)) {
                activity.supportFragmentManager.fragments.forEach {
                    if (it is BaseUpFragment) {
                        // Reassigned for every BaseUpFragment, so after the loop it holds the
                        // result for the last one scanned, possibly null.
                        viewPager = findViewPager(it.view)
                        if (viewPager != null) {
                            parentFragments.add(it)
                        } else {
                            singleFragments.add(it)
                        }
                    }
                }
                if (parentFragments.size > 1) {
                    // the pager found last decides which parent fragment is shown
                    val currentFragment = parentFragments[viewPager?.currentItem ?: 0]
                    Logger.info("currentFragment,最小=${findCurrentFragment(currentFragment).javaClass.simpleName}")
                    Logger.info("currentFragment,首页=${currentFragment.javaClass.simpleName}")
                } else {
                    val currentFragment = singleFragments[0]
                    Logger.info("currentFragment,最小=${findCurrentFragment(currentFragment).javaClass.simpleName}")
                    Logger.info("currentFragment,首页=${currentFragment.javaClass.simpleName}")
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Returns the view itself or its nearest ViewPager ancestor, or null when the chain reaches a
     * parent that is not a View.
     */
    private fun findViewPager(view: View?): ViewPager? {
        var index: View? = view
        var result: ViewPager? = null
        while (index != null && index !is ViewPager) {
            index = if (index.parent is View) index.parent as View else null
        }
        // The loop ends either on a pager or on null, and this check tells the two apart.
        if (index is ViewPager) {
            result = index
        }
        return result
    }
}
