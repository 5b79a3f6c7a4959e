/*
 * Shows a PK list as a tab page whose view and data come from a PKListManager and its PKListDC
 * controller. The page counts as enabled only when it is not hidden and its user-visible hint is
 * set. Becoming enabled runs onResume, and a hint change also loads data. Tab show and hide are
 * passed to the controller, and errors there are logged.
 */
package com.ixdevex.uplive.main.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.Logger
import unnamed.PKListDC
import unnamed.PKListManager
import unnamed.TabPage
import unnamed.VisibleLoadable

class PKListFragment : BaseUpFragment(), TabPage {

    /**
     * Only runs onResume; loading is left to the hint path below.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isEnabled()) {
            onResume()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isEnabled()) {
            onResume()
            loadIfVisible()
        }
    }

    /**
     * For example, a shown fragment with a false hint stays disabled.
     */
    override fun isEnabled(): Boolean {
        return !this.isHidden && userVisibleHint
    }

    /**
     * Exceptions, including a failed cast, are logged and swallowed rather than passed to the tab
     * host.
     */
    override fun onTabShow() {
        try {
            (manager?.dataController as PKListDC?)?.onTabShow()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun onTabHide() {
        try {
            (manager?.dataController as PKListDC?)?.onTabHide()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun refreshList(needRefresh: Boolean) {
        manager?.let {
            // Makes refresh a no-op while no controller exists yet.
            if (it.dataController != null) {
                (it.dataController as PKListDC).refresh(needRefresh)
            }
        }
    }

    fun loadIfVisible() {
        //可见触发loadData
        if (isEnabled()) {
            manager?.let {
                // Loads only for managers implementing VisibleLoadable, which are then cast to
                // PKListManager.
                if (it is VisibleLoadable) {
                    (it as PKListManager).loadData()
                }
            }
        }
    }

    companion object {
        fun newInstance(): PKListFragment {
            return PKListFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The manager is created only here, so calls before this rely on the null checks above.
        manager = PKListManager(this, inflater, container)
        return manager.dataController.createView()
    }
}
