package com.ixdevex.uplive.main.fansgroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.FansGroupPresenter

/**
 * A host's fan group in the fans group dialog (arguments keyUid, keyName, keyInLiveRoom): join it,
 * or see the user's place in it and its tasks.
 */
class FansGroupFragment : BaseUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val presenter = FansGroupPresenter(this, inflater, container)
        manager = presenter
        return presenter.getDC().getRootView()
    }

    companion object {
        fun keyUid() = "uid"

        fun keyName() = "name"

        fun keyInLiveRoom() = "inLiveRoom"
    }
}
