/*
 * Supplies the pages of the fans group dialog's ViewPager, asking the owning
 * FansGroupDialogFragment which mode it is in. In my-fans-group mode or guardian mode there is one
 * page. Otherwise page 0 is the join page, set up through a Bundle holding the target's uid, name
 * and live-room flag, and page 1 is the guardian opening page. Each guardian page that is built is
 * registered back with the dialog and bound to the dialog's open info. Page titles follow the same
 * mode checks as the pages.
 */
package com.ixdevex.uplive.main.fansgroup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixdevex.uplive.guardian.open.GuardianOpeningFragment
import com.ixdevex.uplive.main.fansgroup.mygroup.MyFansGroupFragment
import com.cia.lv.R
import com.google.android.material.tabs.TabLayout

/**
 * 粉丝团弹窗的分页适配器
 */
class FansGroupPagerAdapter(private val pager: ViewPager, manager: FragmentManager, private val dialogFragment: FansGroupDialogFragment, private val layout: TabLayout, private val view: View) : FragmentPagerAdapter(manager) {
    override fun getCount(): Int {
        // Either mode shows one page; with neither mode set there are 2 pages, join and guardian.
        return if (dialogFragment.isMyFansGroup() || dialogFragment.isGuardianMode()) 1 else 2
    }

    /**
     * The checks for position 0 follow the same order as getCount, so the single page in a
     * one-page mode is the fragment that mode expects.
     */
    override fun getItem(position: Int): Fragment {
        var fragment: Fragment
        when (position) {
            0 -> {
                if (dialogFragment.isMyFansGroup()) {
                    fragment = MyFansGroupFragment.factory.newInstance()
                } else {
                    if (dialogFragment.isGuardianMode()) {
                        fragment = GuardianOpeningFragment().apply {
                            // Hands this new instance to the dialog, so the dialog keeps a
                            // reference to the guardian page that is currently built.
                            dialogFragment.setGuardianFragment(this)
                            bindOpenInfo(dialogFragment.openInfo())
                        }
                    } else {
                        fragment = FansGroupFragment()
                            .apply {
                                val bundle = Bundle()
                                // The join page reads its target uid, name and live-room flag from
                                // these keys rather than from the dialog.
                                bundle.putLong(FansGroupFragment.Companion.keyUid(), dialogFragment.targetUid())
                                bundle.putString(FansGroupFragment.Companion.keyName(), dialogFragment.targetName())
                                bundle.putBoolean(FansGroupFragment.Companion.keyInLiveRoom(), dialogFragment.isInLiveRoom())
                                arguments = bundle
                            }
                    }
                }
            }
            1 -> {
                fragment = GuardianOpeningFragment().apply {
                    dialogFragment.setGuardianFragment(this)
                    bindOpenInfo(dialogFragment.openInfo())
                }
            }
            else -> {
                fragment = MyFansGroupFragment()
            }
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val context = pager.context
        var resourceId = 0
        when (position) {
            0 -> {
                resourceId = if (dialogFragment.isMyFansGroup()) {
                    R.string.my_fansgroup
                } else {
                    if (dialogFragment.isGuardianMode()) {
                        R.string.live_more_guard
                    } else {
                        R.string.join_fansgroup
                    }
                }
            }
            1 -> {
                // Position 1 exists only when neither mode is set, so it is always the guardian
                // tab.
                resourceId = R.string.live_more_guard
            }
        }
        return context.getString(resourceId)
    }
}
