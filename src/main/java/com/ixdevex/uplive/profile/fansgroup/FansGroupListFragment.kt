/*
 * Shows a list whose view and data come from a FansGroupListManager, and keeps that list in step
 * with refresh and remove events from the event bus. onCreateView builds the manager, stores it in
 * the inherited manager field and returns its DC's content view. The bus subscription starts in
 * onActivityCreated, which runs after onCreateView, and ends in onDestroy, which also clears the
 * shared FansGroupState.isActive flag. The other lifecycle callbacks wrap their super calls in NBS
 * session calls.
 */
package com.ixdevex.uplive.profile.fansgroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusUtils
import unnamed.FansGroupListManager
import unnamed.FansGroupRefreshEvent
import unnamed.FansGroupRemoveEvent
import unnamed.FansGroupState
import org.greenrobot.eventbus.Subscribe

/**
 * describe：守护列表
 */
@NBSInstrumented
class FansGroupListFragment : BaseUpFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By this point onCreateView has already set manager, so events delivered from now on
        // normally find a manager to update.
        EventBusUtils.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.ixdevex.uplive.profile.fansgroup.FansGroupListFragment", container);
        val view = FansGroupListManager(this, inflater, container).run {
            // Saving the manager here lets the event handlers reach its DC later, and run returns
            // its last expression, the DC's content view, as the fragment's root.
            manager = this
            getDC().getContentView()
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.ixdevex.uplive.profile.fansgroup.FansGroupListFragment");
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // The flag is reset only after unsubscribing, so no further refresh or remove events reach
        // this fragment once it is cleared.
        FansGroupState.isActive=false
    }

    /**
     * 更新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FansGroupRefreshEvent) {
        // Events that arrive before a manager or DC exists are dropped. The cast assumes the DC is
        // a FansGroupListDC and throws ClassCastException for any other type. The event's data
        // goes to updateList unchanged.
        if (null != manager && null != manager!!.getDC()) {
            (manager!!.getDC() as FansGroupListDC).updateList(event.getData())
        }
    }

    /**
     * 更新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FansGroupRemoveEvent) {
        // This uses the same guard and cast as the refresh handler and hands the event's data to
        // removeItem.
        if (null != manager && null != manager!!.getDC()) {
            (manager!!.getDC() as FansGroupListDC).removeItem(event.getData())
        }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.ixdevex.uplive.profile.fansgroup.FansGroupListFragment");
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.ixdevex.uplive.profile.fansgroup.FansGroupListFragment");
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.ixdevex.uplive.profile.fansgroup.FansGroupListFragment");
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.ixdevex.uplive.profile.fansgroup.FansGroupListFragment");
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name);
        super.setUserVisibleHint(isVisibleToUser)
    }
    var traceUnit: NBSTraceUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so that the superclass's work falls inside the
        // trace, and fragmentOnCreateEnd marks the end after it returns.
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // isVisible is read before super.onPause and reported with the pause.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this.isVisible);
        super.onPause()
    }

}
