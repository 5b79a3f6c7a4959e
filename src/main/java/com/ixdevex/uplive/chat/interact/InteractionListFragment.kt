/*
 * Builds the interaction message list screen with the same flow as the greeting screen.
 * newInstance puts an optional MessageListParam into the arguments. onCreateView reads it back,
 * logs it and makes an InteractionPresenter the fragment's manager, whose DC supplies the root
 * view. isFullScreen uses that manager.
 */
package com.ixdevex.uplive.chat.interact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.base.IMBaseDC
import com.ixdevex.uplive.chat.model.MessageListParam
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.ImBasePresenter
import unnamed.InteractionPresenter
import unnamed.Logger

/**
 * Desc: 互动消息页
 */
@NBSInstrumented
class InteractionListFragment : BaseUpFragment() {

    companion object {
        /**
         * The bundle key must match the one read in onCreateView; a null param is stored as null.
         */
        fun newInstance(param: MessageListParam?): InteractionListFragment {
            val fragment = InteractionListFragment()
            val bundle = Bundle()
            bundle.putParcelable("msg_list_param", param)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun isFullScreen(): Boolean {
        // Only an ImBasePresenter whose AppContext is an IMBaseDC gets handleBack called and makes
        // this return true; otherwise the base class decides.
        return if(manager is ImBasePresenter && (manager as ImBasePresenter).AppContext is IMBaseDC) {
            val dc = (manager as ImBasePresenter).AppContext as IMBaseDC
            dc.handleBack()
            true
        } else {
            super.isFullScreen()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Yields null when the arguments are missing, lack the key, or hold null.
        val messageListParam = if(arguments != null && arguments!!.containsKey("msg_list_param")) arguments!!.getParcelable<MessageListParam>("msg_list_param") else null
        // Logs the parameter, including null, each time the view is created.
        Logger.log("InteractionListFragment onCreateView messageListParam = " + messageListParam)
        // The presenter is rebuilt on every view creation, so manager always belongs to the
        // current view hierarchy.
        manager = InteractionPresenter(this, inflater, container, messageListParam)
        return manager.getDc().getRootView()
    }

}
