/*
 * Builds a news list screen through a NewsListManager, whose data controller creates the view, and
 * on first creation may open one news item straight from the launching intent. The item comes
 * either as a parcelled NewsModel under "news" or as a JSON object from ScreenUtils, whose fields
 * fill a new NewsModel. openNewsDetail passes the model and a WebViewModel for its h5url to
 * NewsDetailActivity. The saved-state check and newsHandled keep that detail from opening twice.
 */
package com.ixdevex.uplive.main.news.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.main.news.detail.NewsDetailActivity
import com.ixdevex.uplive.main.news.model.NewsModel
import com.ixdevex.uplive.webview.WebViewModel
import com.cia.lv.R
import unnamed.AppNavigator
import unnamed.NewsListDC
import unnamed.NewsListManager
import unnamed.ScreenUtils

class NewsListFragment:BaseUpFragment() {

    /**
     * Set once the launch intent has been checked, so later onCreateView calls on this instance
     * skip it.
     */
    private var newsHandled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val vuid = activity?.intent?.extras?.getLong("vuid")
        val entry = activity?.intent?.extras?.getString("entry")
        // only a positive vuid is passed on
        manager = NewsListManager(this, inflater, container, if ((vuid ?: 0L) > 0L) vuid else null, entry)

        // The flag is set before the intent is read, so an intent that fails to parse is not
        // retried.
        if (savedInstanceState == null && !newsHandled) activity?.let {
            newsHandled = true
            it.intent?.let { intent ->
                val news = intent.extras?.getParcelable<NewsModel>("news")

                if (news != null) {
                    openNewsDetail(news)
                }else {
                    val json = ScreenUtils.getJsonObject(intent)
                    // If any of the five fields is missing or of the wrong type, the access
                    // throws, the trace is printed and no detail opens.
                    if(json != null) {
                        try {
                            openNewsDetail(NewsModel().apply {
                                title = json.get("title").asString
                                nid = json.get("nid").asString
                                this.vuid = json.get("vuid").asLong
                                label = json.get("label").asString
                                h5url = json.get("h5url").asString
                            })
                        }catch (e:Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // Needs manager to be assigned above first.
        return manager.dataController.createView()
    }
    /**
     * Casts the controller to NewsListDC, so another controller type would throw here.
     */
    fun refreshList(needRefresh: Boolean) {
        manager?.let {
            (it.dataController as NewsListDC).refresh(needRefresh)
        }
    }

    companion object {
        fun newInstance(): NewsListFragment {
            return NewsListFragment()
        }
    }

    /**
     * The title fills the news_up format string with the English app name. The model travels along
     * under "news" beside the web view data.
     */
    fun openNewsDetail(model:NewsModel) {
        val context:BaseActivity = manager.activity
        val extras = Bundle()
        extras.putParcelable("news", model)
        val webView = WebViewModel().apply {
            url = model.h5url
            title = String.format(manager.getString(R.string.news_up), manager.getString(R.string.app_name_en))
        }
        extras.putParcelable("webView", webView)
        AppNavigator.startActivityWithBundle(context, NewsDetailActivity::class.java, extras)
    }
}
