/*
 * Hosts the "game_friends" list by handing view creation to a FriendsManager and returning the
 * content view its holder builds.
 */
package com.ixdevex.uplive.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixdevex.uplive.base.BaseUpFragment
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import unnamed.FriendsManager

@NBSInstrumented
class FriendsFragment : BaseUpFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each onCreateView builds a new manager in the inherited delegate, and its category is
        // set before the content view is requested.
        delegate = FriendsManager(this, inflater, container)
        (delegate as FriendsManager)?.category = "game_friends"
        return delegate?.getContentHolder()?.getContentView()
    }
}
