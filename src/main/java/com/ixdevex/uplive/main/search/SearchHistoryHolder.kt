/*
 * Shows saved search entries as clickable tags in a wrapping layout limited to two lines, and
 * reports user actions to the manager as messages. The init block runs initView to find the views
 * and wire the listeners before setDatas fills the layout. Each tag view keeps its model in its
 * tag, so onClick can tell a history entry from the clear button and send the matching message
 * code.
 */
package com.ixdevex.uplive.main.search

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.ixdevex.uplive.model.user.FollowUserSearchModel
import com.ixdevex.uplive.model.db.SearchHistoryModel
import com.ixdevex.uplive.widget.AutoNewLineLayout
import com.ixdevex.uplive.widget.RecyclerHolder
import com.cia.lv.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import unnamed.FragmentPresenter2

@NBSInstrumented
class SearchHistoryHolder constructor(manager: FragmentPresenter2, itemView: View) : RecyclerHolder<FollowUserSearchModel>(manager, itemView), View.OnClickListener {

    private var layoutSearchHistory: AutoNewLineLayout? = null
    private var clearHistory: ImageView? = null

    init {
        initView(itemView)
    }

    /**
     * Old tags are removed first so that rebinding this holder does not pile up duplicates; an
     * empty historyList leaves the layout empty and sends nothing.
     */
    override fun setDatas(data: FollowUserSearchModel) {
        layoutSearchHistory?.removeAllViews()
        val list = data.historyList
        for (model in list) {
            // Stop filling once the layout reports a positive max show index and pass that index on
            if ((layoutSearchHistory?.maxShowIndex ?: -1) > 0) {
                // The check runs before each add, so this message is sent at most once per bind,
                // and return skips the remaining entries.
                manager.sendMessage(manager.obtainMessage(10090, layoutSearchHistory?.maxShowIndex))
                return
            }

            // The parent is passed with attachToRoot false so the layout params resolve against
            // it, while addView below does the actual attaching.
            val convertView = LayoutInflater.from(manager.context)?.inflate(R.layout.item_hot_gender, layoutSearchHistory, false)
            convertView?.findViewById<TextView>(R.id.txtGenderShow)?.apply {
                text = model.content
                // onClick reads the model back from this tag to get its content.
                tag = model
                setOnClickListener(this@SearchHistoryHolder)
            }
            layoutSearchHistory?.addView(convertView)
        }
    }

    override fun initView(itemView: View) {
        clearHistory = itemView.findViewById(R.id.clearHistory)
        layoutSearchHistory = itemView.findViewById<AutoNewLineLayout>(R.id.layoutSearchHistory)?.apply {
            // The two-line limit is set once here, not on each bind.
            maxLines = 2
        }
        clearHistory?.setOnClickListener(this)
        // Replaces any params the item view had, making it full width and as tall as its content.
        itemView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Any view other than the clear button is treated as a history tag, and a tag that is not a
     * SearchHistoryModel is ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id != R.id.clearHistory) {
            val tag = v?.tag
            if (tag is SearchHistoryModel) {
                manager.sendMessage(manager.obtainMessage(10089, tag.content))
            }
        } else {
            manager.sendEmptyMessage(10088)
        }
    }
}
