/*
 * Binds one live-room cell of a game list: cover image, viewer count with a rotating heat
 * background, badge, user name, room title and game label. A fixed-ratio height is computed at
 * construction; initView and onConfigurationChanged later replace it with itemWidth() and size the
 * item layout from it. setDatas also rewrites the model's position to the position of the nearest
 * earlier section row in the shared datas list.
 */
package com.ixdevex.uplive.main.game

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixdevex.uplive.live.model.LiveListItemModel
import com.ixdevex.uplive.main.hot.LiveListHolder
import com.ixdevex.uplive.model.db.LiveListModel
import com.cia.lv.R
import com.facebook.drawee.view.SimpleDraweeView
import com.growingio.android.sdk.autoburry.VdsAgent
import unnamed.AuthBadgeHelper
import unnamed.FragmentPresenter2
import unnamed.ListUtils
import unnamed.Logger

class GameLiveListHolder(
    manager: FragmentPresenter2?, itemView: View?, liveType: String?, models: MutableList<LiveListModel>?
) : LiveListHolder(manager, itemView, liveType, models) {

    private var txtLiveName: TextView? = null
    private var realHeight: Int = 0

    init {
        // Example: itemWidth 350 and two_dp 4 give 346 / 173 * 97 = 194, plus a thirty_one_dp of
        // 62 gives 256.
        realHeight = (((itemWidth() - (manager?.activity?.resources?.getDimensionPixelSize(R.dimen.two_dp)?:0)).toDouble() / 173 * 97).toInt() + (manager?.activity?.resources?.getDimensionPixelSize(
            R.dimen.thirty_one_dp
        )?:0))
    }



    /**
     * Cycles through four names by position: position 5 gives 5 % 4 + 1 = 2, so "game_heat02". The
     * fallback is used only if the lookup throws.
     */
    private fun getHeatIcon(position: Int): Int {
        return try {
            manager.getContext().resources.getIdentifier( "game_heat0" + (position % 4 + 1), "mipmap",
                manager.getContext().packageName
            )
        } catch (e: Exception) {
            Logger.error(e)
            R.mipmap.game_heat01
        }
    }


    override fun setDatas(model: LiveListModel, position: Int) {
        model.setPosition(position)
        itemView.tag = model
        // Reloads the image only when the cached model differs in uid or big avatar URL, so
        // rebinding the same room does not restart the image request.
        if (ivLiveImage()?.tag != null && ivLiveImage()?.tag is LiveListModel) {
            if (!(model.getUid() == (ivLiveImage()?.tag as LiveListModel).getUid() && model.getBigAvatar() == (ivLiveImage()?.tag as LiveListModel).getBigAvatar())) {
                (ivLiveImage() as SimpleDraweeView?)?.setImageURI(model.getBigAvatar())
                ivLiveImage()?.tag = model
            }
        } else {
            (ivLiveImage() as SimpleDraweeView?)?.setImageURI(model.getBigAvatar())
            ivLiveImage()?.tag = model
        }

        txtLiveCount()?.text = ListUtils.formatNumber(model.getOnlineTotal())
        txtLiveCount()?.setBackgroundResource(getHeatIcon(position))
        authBadgeHelper()?.showAuth(model.getOfficialAuth(), R.dimen.twelve_dp, R.dimen.twelve_dp)
        txtLiveUserName()?.text = model.getUsername()
        txtLiveName?.text = model.getRoomTitle()

        //根据前面最近的指定类型数据的position赋值
        if (datas != null && (datas?.size?:0) > position) {
            for (i in (position - 1) downTo 0) {
                val item = datas?.get(i)
                if (item != null && item.getViewType() == LiveListItemModel.Companion.getSectionViewType()) {
                    model.setPosition(datas?.get(i)?.getPosition()?:1)
                    break
                }
                if (i == 0) model.setPosition(0)
            }
        }

        // The label is hidden for an empty or null game name and shown again otherwise. The label
        // must be restored because holders are reused for different rows.
        if (TextUtils.isEmpty(model.getGameName())) {
            txtGame()?.let {
                it.visibility = View.GONE
                VdsAgent.onSetViewVisibility(it, View.GONE)
            }
        } else {
            txtGame()?.let {
                it.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(it, View.VISIBLE)
            }
            txtGame()?.text = model.getGameName()
        }
    }

    override fun setRealHeight(i: Int) {
        realHeight = i
    }

    override fun initView(itemView: View?) {
        setIvLiveImage(itemView?.findViewById<SimpleDraweeView>(R.id.ivLiveImage))
        setTxtLiveUserName(itemView?.findViewById<TextView>(R.id.txtLiveUserName))
        txtLiveName = itemView?.findViewById<TextView>(R.id.txtLiveName)
        setTxtGame(itemView?.findViewById<TextView>(R.id.txtLabel))
        setTxtLiveCount(itemView?.findViewById<TextView>(R.id.txtLiveCount))
        setLayoutLiveItem(itemView?.findViewById(R.id.layoutLiveItem))
        setAuthBadgeHelper(AuthBadgeHelper(itemView))

        // Both the whole cell and the game label use this holder as their click listener.
        this.itemView.setOnClickListener(this)
        txtGame()?.setOnClickListener(this)

        // Overrides the ratio-based height from init: the layout becomes itemWidth() wide, and
        // contentHeight() tall.
        setRealHeight(itemWidth())
        setContentWidth(getRealHeight())
        (layoutLiveItem()?.layoutParams as FrameLayout.LayoutParams).width = getRealHeight()
        (layoutLiveItem()?.layoutParams as FrameLayout.LayoutParams).height = contentHeight()
        // Reassigning the same params object is what makes the view lay out again with the new
        // size.
        layoutLiveItem()?.layoutParams = layoutLiveItem()?.layoutParams as FrameLayout.LayoutParams
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // Repeats the sizing from initView, because itemWidth() can change when the screen is
        // rotated or resized.
        setRealHeight(itemWidth())
        setContentWidth(getRealHeight())
        (layoutLiveItem()?.layoutParams as FrameLayout.LayoutParams).width = getRealHeight()
        (layoutLiveItem()?.layoutParams as FrameLayout.LayoutParams).height = contentHeight()
        layoutLiveItem()?.layoutParams = layoutLiveItem()?.layoutParams as FrameLayout.LayoutParams
    }

    override fun getRealHeight(): Int {
        return realHeight
    }

    override fun isLiveTypeHidden(): Boolean {
        return false
    }
}
