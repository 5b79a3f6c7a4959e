/*
 * A recycler row that shows a list item's news entries in an auto-scrolling text switcher. Tapping
 * one entry opens the news list screen with that entry passed under the "news" key, while tapping
 * elsewhere on the row opens the same screen with no extras. The init block runs initView, so the
 * switcher reference exists before setDatas binds data. onResume and onStop come from the
 * adapter's state listener and start or stop the scrolling.
 */
package com.ixdevex.uplive.main.hot

import android.os.Bundle
import android.view.View
import com.ixdevex.uplive.main.news.list.NewsListActivity
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.widget.AutoTextSwither
import com.ixdevex.uplive.widget.RecyclerAdapter
import com.ixdevex.uplive.widget.RecyclerHolder
import com.cia.lv.R
import unnamed.ActivityNavigator
import unnamed.AppNavigator
import unnamed.FragmentPresenter2

class LiveNewsHolder(manager: FragmentPresenter2, itemView: View) : RecyclerHolder<LiveListModel>(manager, itemView),
    View.OnClickListener, RecyclerAdapter.OnStateUpdateListener {

    private var textSwitcher: AutoTextSwither? = null

    init {
        initView(itemView)
    }

    override fun setDatas(data: LiveListModel) {

        // When news is null, nothing here resets the switcher, so a recycled row keeps its earlier
        // text and listener.
        if(data.news != null){
            textSwitcher?.setTextList(data.news)
            textSwitcher?.setTextStillTime()
            textSwitcher?.setOnItemClickListener(object : AutoTextSwither.OnItemClickListener {
                override fun onItemClick(index: Int) {
                    ActivityNavigator.startActivityWithBundle(manager!!.getBaseActivity(), NewsListActivity::class.java, Bundle().apply {
                        // The listener captures this bind's data, so index picks from the same
                        // list given to setTextList.
                        putParcelable("news", data.news[index])
                    })
                }
            });
        }

    }


    override fun initView(itemView: View) {
        super.initView(itemView)
        textSwitcher = itemView.findViewById(R.id.mTextSwitcher);
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        AppNavigator.startActivity(manager!!.getBaseActivity(), NewsListActivity::class.java)
    }

    /**
     * Scrolling follows the adapter's lifecycle events, not this row's visibility.
     */
    override fun onResume() {
        textSwitcher?.startAutoScroll()
    }

    override fun onStop() {
        textSwitcher?.stopAutoScroll()
    }

}
