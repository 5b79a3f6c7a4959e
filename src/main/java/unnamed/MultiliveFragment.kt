/*
 * Presents users handed over in the host activity's intent: after initViews, a posted block
 * refreshes, ends the loading state and gives the group view those users, each with followType set
 * to 1. Messages with what 51005 append one more user, and every message still reaches the
 * superclass.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.chat.model.UserInfo

class MultiliveFragment(f: BaseFragment, inflater: LayoutInflater, container: ViewGroup) : GroupManagePresenter(f, inflater, container) {
    companion object {
        val BUNDEL_KEY_MUTILIVE_UIDS = "multiliveUids"
    }

    init {
        initViews()

        val userInfos = f.activity!!.intent.getParcelableArrayExtra(BUNDEL_KEY_MUTILIVE_UIDS).toList()

        post {
            this.refresh()
            getGroupView().setLoading(false)
            val list = userInfos as List<UserInfo>
            for (userInfo in list) {
                userInfo.followType = 1
            }
            getGroupView().setUserInfos(list)
        }
    }

    override fun handleMessage(message: Message) {
        if (message.what == 51005) {
            getGroupView().addUserInfo(message.obj as UserInfo)
        }
        super.handleMessage(message)
    }
}
