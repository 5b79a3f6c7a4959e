/*
 * Builds the greeting message list screen. newInstance stores an optional MessageListParam in the
 * arguments. onCreateView reads it back, makes a GreetingPresenter the fragment's manager and
 * returns the presenter's root view. isFullScreen hands back-handling to that presenter's IMBaseDC
 * when there is one.
 */
package com.ixdevex.uplive.chat.greet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.base.IMBaseDC
import com.ixdevex.uplive.chat.model.MessageListParam
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.GreetingPresenter
import unnamed.ImBasePresenter

/**
 * Desc: 打招呼消息页
 */
@NBSInstrumented
class GreetingListFragment : BaseUpFragment() {

    companion object {
        /**
         * A null param is still stored under "msg_list_param", so onCreateView gets null whether
         * the key is absent or holds null.
         */
        fun newInstance(param: MessageListParam?): GreetingListFragment {
            val fragment = GreetingListFragment()
            val bundle = Bundle()
            bundle.putParcelable("msg_list_param", param)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun isFullScreen(): Boolean {
        // Both checks must pass: the presenter is an ImBasePresenter and its AppContext is an
        // IMBaseDC; then handleBack runs as a side effect and true is returned.
        return if(manager is ImBasePresenter && (manager as ImBasePresenter).AppContext is IMBaseDC) {
            val dc = (manager as ImBasePresenter).AppContext as IMBaseDC
            dc.handleBack()
            true
        } else {
            super.isFullScreen()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The key check avoids reading from a missing bundle; any absent value becomes null.
        val messageListParam = if(arguments != null && arguments!!.containsKey("msg_list_param")) arguments!!.getParcelable<MessageListParam>("msg_list_param") else null
        // Replaces any earlier presenter each time the view is recreated.
        manager = GreetingPresenter(this, inflater, container, messageListParam)
        return manager.getDc().getRootView()
    }

}
