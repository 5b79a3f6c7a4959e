/*
 * Builds the view through a FamilyApplyManager, binds any FamilyDetailModel passed in the
 * arguments, then returns the manager's holder view.
 */
package com.ixdevex.uplive.family.apply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.family.model.FamilyDetailModel
import unnamed.FamilyApplyManager

class FamilyApplyFragment : BaseUpFragment() {
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        manager = FamilyApplyManager(this, inflater, group)
        // When the arguments or the parcelled model under "key" are absent, nothing is bound and
        // the view is returned unbound.
        arguments?.getParcelable<FamilyDetailModel>("key")?.let {
            (manager as FamilyApplyManager).bindDetail(it)
        }
        return manager.holder().view
    }
}
