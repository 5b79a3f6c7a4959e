/*
 * Inflates the activity_infringement_complaint layout and passes the resulting view, together with
 * the host activity, to a new InfringementComplaintHelper. onCreateView only inflates the layout;
 * onViewCreated runs after it and builds the helper, whose instance is not kept in any field. The
 * remaining lifecycle callbacks wrap their super calls in NBS session calls.
 */
package com.ixdevex.uplive.settings.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.base.BaseUpFragment
import com.cia.lv.R
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import unnamed.InfringementComplaintHelper

/**
 * The fragment holds no state or subscriptions of its own, so any behaviour beyond inflating the
 * layout depends on the helper.
 */
@NBSInstrumented
class InfringementComplaintFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.ixdevex.uplive.settings.ui.fragment.InfringementComplaintFragment", container);
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.activity_infringement_complaint, container, false)
        NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass.name, "com.ixdevex.uplive.settings.ui.fragment.InfringementComplaintFragment");
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the host activity is a BaseActivity; any other host throws
        // ClassCastException here. The view passed in is the one returned by onCreateView.
        InfringementComplaintHelper(activity as BaseActivity, view)
    }
    var traceUnit: NBSTraceUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before the superclass creates anything, and fragmentOnCreateEnd marks the
        // end afterwards.
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // The visibility is sampled before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this.isVisible);
        super.onPause()
    }

    override fun onResume() {
        // The begin and end calls enclose super.onResume, so the session measures only that call.
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.ixdevex.uplive.settings.ui.fragment.InfringementComplaintFragment");
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.ixdevex.uplive.settings.ui.fragment.InfringementComplaintFragment");
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.ixdevex.uplive.settings.ui.fragment.InfringementComplaintFragment");
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.ixdevex.uplive.settings.ui.fragment.InfringementComplaintFragment");
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Visibility changes are reported before the superclass handles the hint.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name);
        super.setUserVisibleHint(isVisibleToUser)
    }
}
