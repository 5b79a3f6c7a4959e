/*
 * A web view fragment for news detail whose root view and controller come from
 * NewsDetailPresenter. newInstance stores the model and story flag in fields rather than
 * arguments, and onCreateView passes both to the presenter.
 */
package com.ixdevex.uplive.main.news.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.main.news.model.NewsModel
import com.ixdevex.uplive.webview.ComWebViewFragment
import unnamed.LiveListDC
import unnamed.NewsDetailPresenter

class NewsDetailFragment : ComWebViewFragment(){

    private  var model: NewsModel? = null
    private var isStory = false
    companion object {
        fun newInstance(model: NewsModel?, isStory: Boolean = false) = NewsDetailFragment().apply {
            this.model = model
            this.isStory = isStory
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new presenter replaces delegate each time the view is created.
        delegate = NewsDetailPresenter(this, inflater, container, model, isStory)
        return delegate.getController().getRootView()
    }


    /**
     * Does nothing when delegate is null; otherwise the controller is cast to LiveListDC before
     * reloading.
     */
    fun reloadData() {
        delegate?.apply {
                (getController() as LiveListDC).reloadList()
            } ?: return
    }

}
