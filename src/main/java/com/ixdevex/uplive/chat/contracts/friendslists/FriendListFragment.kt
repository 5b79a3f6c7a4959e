/*
 * Hosts the friend list. onCreateView builds a FriendListManager from the inflater, the container,
 * the share flag and the optional JsonObject, then returns the view that the manager's data
 * controller creates, and onActivityCreated sends that controller its first command. EventBus
 * handlers are registered in onCreateView and unregistered in onDestroy. They run on the main
 * thread and pass events to the controller or the manager, each first checking that manager is
 * set. Visibility combines the hidden state with the user-visible hint, and becoming visible
 * replays onResume. Lifecycle overrides also report fragment timing to the NetworkBench tracing
 * session.
 */
package com.ixdevex.uplive.chat.contracts.friendslists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.chat.model.event.FriendListEvent
import com.ixdevex.uplive.chat.model.event.UserInfoUpdateEvent
import com.ixdevex.uplive.chat.model.event.VipCustomerServiceEvent
import com.ixdevex.uplive.webview.model.ManorModel
import com.google.gson.JsonObject
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusHelper
import unnamed.RoomEvent
import unnamed.UserPrefs

@NBSInstrumented
class FriendListFragment(var jsonStr: JsonObject? = null) : BaseUpFragment() {

    @JvmField
    var traceUnit: NBSTraceUnit? = null

    /**
     * True only when the fragment is not hidden and the visible hint is set, so a shown tab that
     * is hidden by a transaction returns false. updateVisibility receives this value.
     */
    override fun isEnabled(): Boolean {
        return !isHidden && userVisibleHint

    }


    // Kept in the arguments, so a fragment the system recreates stays in share mode.
    private val isShareFriend: Boolean
        get() = arguments?.getBoolean("isShareFriend") == true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // manager is assigned in onCreateView, which the framework runs before onActivityCreated.
        // When it is null, no command is sent.
        manager?.run {
            // send command 51007 to the list's data controller
            (dataController as FriendListDC).sendCommand(51007)
        } ?: return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment::class.java.getName());
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment::class.java.getName());
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment::class.java.getName(), "com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment",container);
        // The manager receives isShareFriend at construction.
        // This requires a non-null container; adding the fragment without one throws.
        manager = FriendListManager(this, inflater, container!!, isShareFriend, jsonStr)
        // Registering after the manager exists means handlers that reach into manager find it set.
        // Unregistering waits until onDestroy, not onDestroyView.
        EventBusHelper.register(this)
        manager.run {
            // The view comes from the data controller rather than from an inflated layout. The
            // tracing end call sits before the return so the create-view trace is closed.
            val v = this!!.dataController.onCreateView()
            NBSFragmentSession.fragmentOnCreateViewEnd(com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment::class.java.getName(), "com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment");
            return v
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    companion object {

        // new fragment in share mode
        val instance: FriendListFragment
            get() {
                val fragment = FriendListFragment()
                fragment.arguments = Bundle().apply { putBoolean("isShareFriend", true) }
                return fragment
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VipCustomerServiceEvent) {
        // Both null checks make the event do nothing before onCreateView has run.
        manager?.run {
            if (dataController != null) {
                (dataController as FriendListDC).refreshData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAddFriend(event: FriendListEvent) {
        if (null == manager) {
            return
        }
        (manager as FriendListManager).updateVisibility(isEnabled())
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment::class.java.getName(),"com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment");
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment::class.java.getName(),"com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment");
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment::class.java.getName(),isVisible());
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDestroy(po: RoomEvent?) {

        // Finishes the whole host activity on any non-null room event, but only for fragments
        // created through instance in share mode. Normal list fragments ignore it.
        if (null != manager && po != null && isShareFriend) {

            activity!!.finish()
        }

    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment::class.java.getName(),"com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment");
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment::class.java.getName(),"com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment");
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Replaying onResume when the fragment is shown again lets show and hide switches act like
        // a real resume. It runs only when the hint is also true.
        if (isEnabled()) {
            onResume()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,com.ixdevex.uplive.chat.contracts.friendslists.FriendListFragment::class.java.getName());
        super.setUserVisibleHint(isVisibleToUser)
        // Works like onHiddenChanged for hint changes. Becoming visible while not hidden calls
        // onResume, which also reports the resume to the tracing session again.
        if (isEnabled()) {
            onResume()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ManorModel) {
        // The ManorModel is handed unchanged to the controller's own onEvent.
        manager?.run {
            if (dataController != null) {
                (dataController as FriendListDC).onEvent(event)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAddFriend(event: UserInfoUpdateEvent) {
        if (null == manager) {
            return
        }
        // Only updates whose uid UserPrefs.isInUidList accepts change visibility. A null userInfo
        // or uid is ignored.
        if (event.userInfo != null && event.userInfo.uid != null &&
                UserPrefs.isInUidList(event.userInfo.uid!!)) {
            (manager as FriendListManager).updateVisibility(isEnabled())
        }
    }

}
