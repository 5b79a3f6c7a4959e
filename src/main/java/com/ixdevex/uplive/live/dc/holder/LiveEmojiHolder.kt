/*
 * Holds the emoji list for a live room and shows it in a full-screen popup as paged grids of row ×
 * column cells. updateEmojis converts protocol emojis into EmojiData, lays them out into grid
 * pages and refreshes the adapter, whose view holders load each image with Fresco. Tapping an
 * emoji sends message 2085 with its id and dismisses the window. It also posts DisableEvent(true),
 * which the EventBus handler onEvent uses to gray out every emoji until a DisableEvent(false)
 * posted 5000 ms later. The holder registers on EventBus when built and unregisters in onDestroy.
 * The window also posts EmojiWindowEvent on show and dismiss.
 */
package com.ixdevex.uplive.live.dc.holder

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdevex.uplive.proto.MallEmojiInfo
import com.ixdevex.uplive.widget.WrapContentGridLayoutManager
import com.ixdevex.uplive.widget.gridpager.GridPagerSnapHelper
import com.ixdevex.uplive.widget.gridpager.GridPagerUtils
import com.ixdevex.uplive.widget.gridpager.indicator.CirclePageIndicator
import com.ixdevex.uplive.widget.gridpager.transform.TwoRowDataTransform
import com.cia.lv.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

import unnamed.BaseDanmakuFragment
import unnamed.EmojiData
import unnamed.EmojiWindowEvent
import unnamed.EventBusUtils
import unnamed.FragmentPresenter2
import unnamed.ListUtils
import org.greenrobot.eventbus.Subscribe

/**
 * Emoji界面
 */
class LiveEmojiHolder(manager: FragmentPresenter2) : BaseDanmakuFragment(manager) {
    /**
     * row and column together give 8 cells per page and also feed the layout manager, snap helper,
     * indicator and item width.
     */
    val row = 2 // 行数
    val column = 4 // 列数

    var emojiWindow: EmojiWindow? = null
    /**
     * Null entries are padding cells, which the view holder hides with INVISIBLE.
     */
    private var data: List<EmojiData?>? = null   // emoji数据
    val adapter: EmojiListAdapter

    init {
        adapter = EmojiListAdapter()
        EventBusUtils.register(this)
    }

    /**
     * 更新emoji数据
     */
    private fun updateData(emojiResponse: List<EmojiData?>?) {
        // An empty or null response leaves any earlier data and the loading indicator unchanged.
        if (emojiResponse.isNullOrEmpty()) {
            return
        }

        // Rearranges the list for a two-row horizontal grid of column cells per row, filling empty
        // slots so pages line up.
        data = GridPagerUtils.transformAndFillEmptyData(TwoRowDataTransform(column), emojiResponse)
        // The window may not exist yet; in that case show() hides the loading bar when it creates
        // the window.
        emojiWindow?.run {
            hideLoading()
            refreshIndicator()
        }

    }

    override fun onPause() {
        super.onPause()
        // Dismissing here also posts EmojiWindowEvent(false) through the overridden dismiss.
        if (emojiWindow != null && emojiWindow!!.isShowing) {
            emojiWindow!!.dismiss()
        }
    }

    /**
     * Back is consumed only when the popup is open; otherwise the base handling runs.
     */
    override fun onBackPressed(): Boolean {
        if (emojiWindow != null && emojiWindow!!.isShowing) {
            emojiWindow!!.dismiss()
            return true
        }
        return super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }


    /**
     * RecyclerView Adapter
     */
    inner class EmojiListAdapter : RecyclerView.Adapter<EmojiListViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiListViewHolder {
            return EmojiListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_emoji, parent, false))
        }

        override fun onBindViewHolder(holder: EmojiListViewHolder, position: Int) {
            // Safe to force-unwrap because getItemCount is 0 while data is null, so no bind
            // happens then.
            holder.data = data!![position]
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

    }

    /**
     * RecyclerViewHolder
     */
    inner class EmojiListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var data: EmojiData? = null
            set(value) {
                field = value
                if (value == null) {
                    itemView.visibility = View.INVISIBLE
                } else {
                    itemView.visibility = View.VISIBLE
                    // Disabled emojis are loaded through GrayscalePostprocessor. setOldController
                    // lets the view reuse its existing controller.
                    if (value.disabled) {
                        val grayscalePostprocessor = GrayscalePostprocessor()
                        // Assumes the root view of item_emoji is a SimpleDraweeView.
                        val simpleDraweeView = itemView as SimpleDraweeView
                        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(value.url))
                                .setPostprocessor(grayscalePostprocessor)
                                .build()

                        val controller = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(imageRequest)
                                .setOldController(simpleDraweeView.controller)
                                .build()
                        simpleDraweeView.controller = controller
                    } else (itemView as SimpleDraweeView).setImageURI(value.url)
                }
            }

        init {
            // Each cell takes an equal share of the screen width, for example 1080 / 4 = 270 px.
            itemView.layoutParams.width = ListUtils.getScreenWidth(manager.activity) / column
            itemView.setOnClickListener {
                // Ignores taps on padding cells and while emojis are disabled after a recent send.
                if (data == null || data!!.disabled) {
                    return@setOnClickListener
                }
                val memoji = data
                manager.sendMessage(manager.obtainMessage(2085, memoji!!.emojiId))

                // 5秒后恢复可用
                EventBusUtils.post(DisableEvent(true))
                manager.postDelayed({ EventBusUtils.post(DisableEvent(false)) }, 5000)

                // 关闭窗口
                if (emojiWindow != null && emojiWindow!!.isShowing) {
                    emojiWindow!!.dismiss()
                }
            }
        }

    }

    inner class EmojiWindow
    /**
     * 构造函数，默认为全屏窗口
     */
    (context: Context) :PopupWindow(View.inflate(context,
            R.layout.window_emojilist, null), WindowManager.LayoutParams.FILL_PARENT,
            WindowManager.LayoutParams.FILL_PARENT) {
        val recyclerView: RecyclerView
        val indicator: CirclePageIndicator
        val loading: ProgressBar

        init {

            contentView.setOnClickListener { dismiss() }

            recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)!!
            recyclerView.setHasFixedSize(true)
            // A horizontal grid with row spans places items column by column. The snap helper then
            // scrolls one row × column page at a time.
            val layoutManager = WrapContentGridLayoutManager(context, row, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            val pagerSnapHelper = GridPagerSnapHelper()
            pagerSnapHelper.setRow(row).setColumn(column)
            pagerSnapHelper.attachToRecyclerView(recyclerView)


            indicator = contentView.findViewById<View>(R.id.pageIndicator) as CirclePageIndicator
            indicator.setRecyclerView(recyclerView)
            indicator.setPageColumn(column)

            loading = contentView.findViewById(R.id.loading)
            animationStyle = R.style.popup_window_animation

        }

        fun hideLoading() {
            loading.visibility = View.GONE
        }

        // Posts EmojiWindowEvent(true) after showing so other listeners can react to the open
        // window.
        override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
            super.showAtLocation(parent, gravity, x, y)
            EventBusUtils.post(EmojiWindowEvent(true))
        }

        override fun dismiss() {
            super.dismiss()
            EventBusUtils.post(EmojiWindowEvent(false))
        }

        fun refreshIndicator() {
            indicator.invalidate()
        }
    }

    fun updateEmojis(emojis: List<MallEmojiInfo.EmojiInfo>) {
        // 10 is only the initial capacity; the list grows with the input.
        val emojiList: MutableList<EmojiData?> = ArrayList(10)
        emojis.forEach {
            // Takes the url of the first resource whose type is 3, or null when none matches.
            emojiList.add(EmojiData(it.emojiId, it.resourcesList.find { d -> d.type == 3 }?.url))
        }
        updateData(emojiList.toMutableList())
        // Refreshes the adapter even when updateData returned early on an empty list.
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEvent(event: DisableEvent) {
        // Null padding entries are skipped by the safe call.
        data?.forEach { it?.disabled = event.isDisable }
        adapter.notifyDataSetChanged()
    }

    /**
     * 事件类通知Emoji弹窗是否可用
     */
    inner class DisableEvent(val isDisable: Boolean)


    /**
     * 展示emoji弹窗
     */
    fun show() {
        /**
         * Message 2083 is sent when no data is held, but the window is still shown with its
         * loading bar visible.
         */
        if (data.isNullOrEmpty()) {
            manager.sendEmptyMessage(2083)
        }
        if (emojiWindow == null) {
            emojiWindow = EmojiWindow(manager.activity!!)
            // If data arrived before the window existed, the loading bar is hidden at creation,
            // since updateData could not reach it.
            if (!data.isNullOrEmpty()) {
                emojiWindow!!.hideLoading()
            }
        }

        emojiWindow!!.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }

}
