/*
 * Hosts a single-page family edit screen whose view and logic live in a FamilyModifySingleManager
 * built in onCreateView. The fragment listens on the event bus while its view exists, and it
 * finishes the host activity when a FamilyOptEvent reports a successful create or a cancel. Each
 * lifecycle override wraps the superclass call in matching NBS session begin and end calls, so the
 * measured span includes the base class's own work.
 */
package com.ixdevex.uplive.family.modify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.family.model.FamilyOptEvent
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusHelper
import unnamed.FamilyModifySingleManager

@NBSInstrumented
class FamilyModifySingleFragment : BaseUpFragment() {

    @JvmField
    var traceUnit:NBSTraceUnit? = null
    companion object Factory {
        fun create(): FamilyModifySingleFragment {
            return FamilyModifySingleFragment()
        }
    }

    /**
     * Returns false whenever manager is not a FamilyModifySingleManager, including when it is
     * null, so it can be asked before onCreateView has run; otherwise it uses the manager's own
     * isReady.
     */
    fun isManagerReady(): Boolean {
        return if (manager is FamilyModifySingleManager) {
            (manager as FamilyModifySingleManager).isReady()
        } else {
            false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(FamilyModifySingleFragment::class.java.name,
                "com.ixdevex.uplive.family.modify.FamilyModifySingleFragment", container)
        // The manager is rebuilt on each view creation and supplies, through its view delegate,
        // the view returned below.
        manager = FamilyModifySingleManager(this, inflater, container)
        // This registration pairs with the unregister in onDestroyView, so events arrive only
        // while the view exists.
        EventBusHelper.register(this)
        val view = manager.getViewDelegate().view
        NBSFragmentSession.fragmentOnCreateViewEnd(FamilyModifySingleFragment::class.java.name,
                "com.ixdevex.uplive.family.modify.FamilyModifySingleFragment")
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }


    /**
     * Events are delivered on the main thread, so finishing the activity happens there; a null
     * event or any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FamilyOptEvent?) {
        if (event != null) {
            when (event.type) {
                FamilyOptEvent.Type.SUCCESS_CREATE -> {
                    // The ?. call does nothing once the fragment is no longer attached to an
                    // activity.
                    this.activity?.finish()
                }
                FamilyOptEvent.Type.CREATE_CANCEL -> {
                    this.activity?.finish()
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracingInFragment(FamilyModifySingleFragment::class.java.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(FamilyModifySingleFragment::class.java.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FamilyModifySingleFragment::class.java.name, isVisible)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FamilyModifySingleFragment::class.java.name,
                "com.ixdevex.uplive.family.modify.FamilyModifySingleFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(FamilyModifySingleFragment::class.java.name,
                "com.ixdevex.uplive.family.modify.FamilyModifySingleFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(FamilyModifySingleFragment::class.java.name,
                        "com.ixdevex.uplive.family.modify.FamilyModifySingleFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(FamilyModifySingleFragment::class.java.name,
                "com.ixdevex.uplive.family.modify.FamilyModifySingleFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, FamilyModifySingleFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
