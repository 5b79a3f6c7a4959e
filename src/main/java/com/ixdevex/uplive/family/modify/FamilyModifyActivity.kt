/*
 * Hosts FamilyModifyFragment in a single-fragment screen built on BaseSimpleActivity, which gets
 * its fragment from createFragment and exposes it as the nullable fragment property. Back presses
 * go to the fragment first, and the default handling runs only when the fragment does not take
 * them. Most lifecycle overrides put an NBS begin call before the super call and an end call after
 * it, so the span they mark includes the base class work.
 */
package com.ixdevex.uplive.family.modify

import android.os.Bundle
import android.view.KeyEvent
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

@NBSInstrumented
class FamilyModifyActivity : BaseSimpleActivity<FamilyModifyFragment>() {
    @JvmField
    var traceUnit: NBSTraceUnit? = null

    override fun createFragment(): FamilyModifyFragment = FamilyModifyFragment.create()

    /**
     * The safe call makes a null fragment count as not consumed, so the press falls through to
     * super just as a false result does.
     */
    override fun onBackPressed() {
        // The fragment may consume the back press
        if (fragment?.handleBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the base class's create work falls inside the
        // traced section.
        NBSTraceEngine.startTracing(this::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key is reported before delegating, and the result comes only from super, so this
        // override changes no key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // The stopped state is reported before super.onStop runs, and no end call follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(this::class.java.name)
        super.onStop()
    }
}
