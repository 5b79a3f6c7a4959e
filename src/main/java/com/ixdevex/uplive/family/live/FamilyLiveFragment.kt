/*
 * Shows one family's live view: newInstance stores a family id under "key", and onCreateView
 * builds a FamilyLiveManager, passes it that id through loadFamily, then returns the manager's
 * holder view.
 */
package com.ixdevex.uplive.family.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.FamilyLiveManager

class FamilyLiveFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // The manager must be assigned here, before holder() is read on return.
        manager = FamilyLiveManager(this, inflater, group)
        arguments?.getLong("key")?.let {
            (manager as FamilyLiveManager).loadFamily(it)
        }
        return manager.holder().view
    }

    companion object Factory {
        fun newInstance(familyId: Long) = FamilyLiveFragment().also {
            it.arguments = Bundle().apply {
                // Must use the same "key" that onCreateView reads back.
                putLong("key", familyId)
            }
        }
    }
}
