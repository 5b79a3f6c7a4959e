/*
 * Supplies the family modify screen through a FamilyModifyManager, which is built in onCreateView
 * and stored in the inherited manager property. The manager's view delegate provides the root
 * view. The manager is registered with EventBusUtils when the view is created and unregistered
 * when the view is destroyed, so its registration follows the view lifecycle and not the
 * fragment's. The host activity calls handleBackPressed to ask the manager whether it intercepts
 * back. The other overrides report lifecycle points to the NBS fragment session around each super
 * call.
 */
package com.ixdevex.uplive.family.modify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import unnamed.EventBusUtils

@NBSInstrumented
class FamilyModifyFragment : BaseUpFragment() {
    @JvmField
    var traceUnit: NBSTraceUnit? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this::class.java.name, this.javaClass.name, container)
        // A new manager is built on every view creation. When the view is recreated, the earlier
        // manager has already been unregistered in onDestroyView.
        manager = FamilyModifyManager(this, inflater, container)
        EventBusUtils.register(manager)
        // The fragment inflates nothing itself. It returns the root view held by the manager's
        // view delegate, which is built from the inflater and container passed in above.
        val view = manager.viewDelegate.rootView
        NBSFragmentSession.fragmentOnCreateViewEnd(this::class.java.name, this.javaClass.name)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This unregisters the manager instance that onCreateView registered, and it runs after
        // super.onDestroyView.
        EventBusUtils.unregister(manager)
    }

    /**
     * Returns true when the manager consumed the back press.
     */
    fun handleBackPressed(): Boolean {
        // The default of false means that a null manager, or one that is not a
        // FamilyModifyManager, leaves the back press to the activity.
        var status = false
        manager?.apply {
            if (this is FamilyModifyManager) {
                status = interceptBackPressed()
            }
        }

        return status
    }

    companion object Factory {
        /**
         * This creates an instance with no argument bundle. Both activities get their fragment
         * this way through createFragment.
         */
        fun create(): FamilyModifyFragment {
            return FamilyModifyFragment()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this::class.java.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(this::class.java.name)
    }

    override fun onPause() {
        // isVisible is read before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this::class.java.name, isVisible)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this::class.java.name, this.javaClass.name)
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this::class.java.name, this.javaClass.name)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this::class.java.name, this.javaClass.name)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this::class.java.name, this.javaClass.name)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this::class.java.name);
        super.setUserVisibleHint(isVisibleToUser)
    }
}
