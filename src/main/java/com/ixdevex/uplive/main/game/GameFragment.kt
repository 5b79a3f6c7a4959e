/*
 * Hosts a presenter-driven screen and tells that presenter when the screen is actually shown to
 * the user. onCreateView builds a GamePresenter, stores it in the inherited manager and returns
 * its Dc's content view. onResume, onHiddenChanged and setUserVisibleHint all go through
 * checkFVisibility, which does nothing until the fragment is both not hidden and user-visible and
 * a presenter exists. EventBus is registered in onActivityCreated and unregistered in onDestroy;
 * between those calls, LiveEvent data is forwarded to the GameDC. The lifecycle overrides are
 * wrapped in performance-tracing session calls.
 */
package com.ixdevex.uplive.main.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusUtils
import unnamed.GameDC
import unnamed.GamePresenter
import unnamed.LiveEvent

@NBSInstrumented
class GameFragment : BaseUpFragment() {

    companion object Factory {
        fun create(): GameFragment = GameFragment()
    }

    /**
     * Stays true until the first visible check passes with a presenter present, so message 102 is
     * sent only once per fragment instance.
     */
    private var isFirst = true

    /**
     * Callers may run before onCreateView, such as an early setUserVisibleHint. In that case
     * manager is null and isFirst is not cleared, so the one-time message waits for a later call
     * that has a presenter.
     */
    private fun checkFVisibility() {
        if (!isEnabled()) return
        val presenter = manager ?: return

        // only the first time the fragment becomes visible
        if (isFirst) {
            isFirst = false
            presenter.sendEmptyMessage(102)
        }
        // Runs on every passing check, not just the first, so a hide and show cycle notifies the
        // presenter again.
        presenter.onFragmentVisible()
    }

    /**
     * Both conditions are required: a fragment inside a pager can be shown but not the current
     * page, and a fragment can be the current page but hidden by a transaction.
     */
    override fun isEnabled(): Boolean {
        return !isHidden && userVisibleHint
    }

    /**
     * Silently does nothing before onCreateView has built the presenter or when it has no Dc;
     * otherwise the Dc is assumed to be a GameDC.
     */
    fun needRefresh(need: Boolean) {
        manager?.getDc()?.let {
            (it as GameDC).setNeedRefresh(need)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Pairs with the unregister in onDestroy, so events can still arrive after onDestroyView
        // while the view is gone.
        EventBusUtils.register(this)
    }

    lateinit var traceUnit: NBSTraceUnit
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            GameFragment::class.java.name,
            "com.ixdevex.uplive.main.game.GameFragment",
            container
        )
        val presenter = GamePresenter(this, inflater, container)
        // Set before the content view is read, so the visibility checks and event handler can use
        // the presenter from here on.
        manager = presenter
        val presenterView = presenter.getDc()?.getContentView()
        NBSFragmentSession.fragmentOnCreateViewEnd(
            GameFragment::class.java.name,
            "com.ixdevex.uplive.main.game.GameFragment"
        )
        // Can be null if the presenter has no Dc.
        return presenterView
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBusUtils.unregister(this)
    }

    /**
     * Delivered on the main thread, so the Dc can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(liveEvent: LiveEvent?) {
        // Drops the event when there is no presenter or Dc yet, or when the event or its data is
        // null.
        val presenter = manager ?: return
        val what = liveEvent?.getData()
        if (presenter.getDc() != null) {
            if (what != null) {
                (presenter.getDc() as GameDC).onEventData(what)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        checkFVisibility()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            GameFragment::class.java.name,
            "com.ixdevex.uplive.main.game.GameFragment"
        )
        super.onResume()
        checkFVisibility()
        NBSFragmentSession.fragmentSessionResumeEnd(
            GameFragment::class.java.name,
            "com.ixdevex.uplive.main.game.GameFragment"
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(
            isVisibleToUser,
            "com.ixdevex.uplive.main.game.GameFragment"
        )
        super.setUserVisibleHint(isVisibleToUser)
        checkFVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment("com.ixdevex.uplive.main.game.GameFragment")
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd("com.ixdevex.uplive.main.game.GameFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(
            "com.ixdevex.uplive.main.game.GameFragment",
            isVisible
        )
        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            "com.ixdevex.uplive.main.game.GameFragment",
            "com.ixdevex.uplive.main.game.GameFragment"
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            "com.ixdevex.uplive.main.game.GameFragment",
            "com.ixdevex.uplive.main.game.GameFragment"
        )
    }
}
