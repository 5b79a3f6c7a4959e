/*
 * Supplies a three-page ViewPager of family rankings titled all, week and day, with one rank
 * holder per page kept in rankHolderMap under its page position. familyRankType 4 yields
 * FamilyHotRankHolder pages and any other value yields FamilyMemberRankHolder pages. The bind,
 * update, refresh, selection and recycle methods look a holder up by position and cast it to the
 * type that familyRankType selects. instantiateItem must have run for a position before callers
 * push data into it. destroyItem recycles the holder but leaves its map entry in place.
 */
package com.ixdevex.uplive.family.rank

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.cia.lv.R
import com.growingio.android.sdk.autoburry.VdsAgent
import unnamed.BaseHolder
import unnamed.ContributeResponse as ContributeRankResponse
import unnamed.FamilyRankResponse
import unnamed.Logger
import java.util.ArrayList

class FamilyRankPagerAdapter(rankManager: FragmentViewManager, familyRankType: Int) : PagerAdapter() {
    private var inflater: LayoutInflater
    private var rankManager: FragmentViewManager = rankManager
    private val titleList = ArrayList<String>()

    private val rankHolderMap = SparseArray<BaseHolder>()
    private var isRtl = false
    // 4 selects the hot rank holders, 3 the member rank holders
    private val familyRankType:Int

    init {
        this.familyRankType = familyRankType
        titleList.add(rankManager.getString(R.string.rank_all))
        titleList.add(rankManager.getString(R.string.rank_week))
        titleList.add(rankManager.getString(R.string.rank_day))
        inflater = LayoutInflater.from(rankManager.view)
    }

    private fun recycleHolder(position: Int) {
        val holder = rankHolderMap.get(position)
        if (holder != null) {
            if (familyRankType == 4) {
                (holder as FamilyHotRankHolder).recycle()
            } else if (familyRankType == 3) {
                (holder as FamilyMemberRankHolder).recycle()
            }
        }
    }

    /**
     * The holder at this position must already exist and be a FamilyHotRankHolder, or the cast
     * fails; bindMemberRank and both update methods have the same precondition for their own
     * types.
     */
    fun bindHotRank(position: Int, hotRankModel: FamilyRankResponse) {
        val holder = rankHolderMap.get(position)
        (holder as FamilyHotRankHolder).bind(hotRankModel)
    }

    fun bindMemberRank(position: Int, memberRankModel: ContributeRankResponse) {
        val holder = rankHolderMap.get(position)
        (holder as FamilyMemberRankHolder).bind(memberRankModel)
    }

    /**
     * This recycles every stored holder by its stored key. Holders are keyed by
     * page position.
     */
    fun recycleAllHolders() {
        val size = rankHolderMap.size()
        for (i in 0 until size) {
            recycleHolder(rankHolderMap.keyAt(i))
        }
    }

    /**
     * The holder is recycled, but its rankHolderMap entry stays until instantiateItem replaces it
     * with put.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        recycleHolder(position)
        container.removeView(`object` as View)
    }

    fun refreshHolder(position: Int) {
        // Positions without a holder are skipped, and only types 4 and 3 are refreshed.
        val holder = rankHolderMap.get(position)
        if (holder != null) {
            if (familyRankType == 4) {
                (holder as FamilyHotRankHolder).refresh(position)
            } else if (familyRankType == 3) {
                (holder as FamilyMemberRankHolder).refresh(position)
            }
        }

    }

    fun updateHotRank(position: Int, hotRankModel: FamilyRankResponse) {
        val holder = rankHolderMap.get(position)
        (holder as FamilyHotRankHolder).update(hotRankModel)
    }

    fun updateMemberRank(position: Int, memberRankModel: ContributeRankResponse) {
        val holder = rankHolderMap.get(position)
        (holder as FamilyMemberRankHolder).update(memberRankModel)
    }

    override fun getCount(): Int {
        return titleList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so the test is simply whether
        // the view and the key are the same object.
        return view == `object`
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return try {
            // In RTL the order is mirrored: with three titles, position 0 maps to index 2 (day)
            // and position 2 maps to index 0 (all). A position past the end returns an empty
            // title. A negative position throws inside the try, is logged and also yields an empty
            // title.
            if (titleList.size > position) {
                if (isRtl) titleList[(titleList.size - position) - 1] else titleList[position]
            } else ""
        } catch (e: Exception) {
            Logger.error(e)
            ""
        }
    }

    fun setHolderSelected(position: Int, isSelected:Boolean){
        val holder = rankHolderMap.get(position)
        if (holder != null) {
            if (familyRankType == 4) {
                (holder as FamilyHotRankHolder).setSelected(isSelected)
            } else if (familyRankType == 3) {
                (holder as FamilyMemberRankHolder).setSelected(isSelected)
            }
        }
    }

    fun setRtl(rtl: Boolean) {
        isRtl = rtl
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // If a view tagged with this position is already in the container, it is reused as is and
        // no new holder is made; the tag set below is what this lookup finds.
        var contentView: View? = container.findViewWithTag(position)
        if (contentView == null) {
            contentView = inflater!!.inflate(R.layout.family_rank_list_layout, container, false)
            var holder : BaseHolder
            if (familyRankType == 4) {
                holder = FamilyHotRankHolder(position, rankManager)
            } else {
                holder = FamilyMemberRankHolder(position, rankManager)
            }
            holder!!.initViews(contentView!!)
            rankHolderMap.put(position, holder)
            contentView.tag = position
            container.addView(contentView)
        }
        // Both new and reused views reach this line, so the page is always made visible, and
        // VdsAgent is told of the change.
        contentView!!.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(contentView, View.VISIBLE)
        return contentView
    }
}
