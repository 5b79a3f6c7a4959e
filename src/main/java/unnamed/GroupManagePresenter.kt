/*
 * Drives the group create, apply and member-list flows for a fragment, with handler messages
 * passing work to two engines and results to a ChatPresenter view. On construction it resets the
 * create engine and reads an optional GroupInfo from the fragment arguments. If one is present, it
 * requests that group's users before building the view. Request messages show a loading indicator
 * and hand a protobuf request to an engine. Result messages dismiss the indicator, then update the
 * view, show a toast or leave the screen.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.chat.chat.ChatActivity
import com.ixdevex.uplive.chat.model.GroupApplyReponse
import com.ixdevex.uplive.chat.model.GroupCreateResponse
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.GroupUsersReponse
import com.ixdevex.uplive.proto.ImGroupApply
import com.ixdevex.uplive.proto.ImGroupCreate
import com.ixdevex.uplive.proto.ImGroupUsers
import com.ixdevex.uplive.proto.ResultResponse
import com.cia.lv.R

abstract class GroupManagePresenter(f: BaseFragment, inflater: LayoutInflater, group: ViewGroup?)
    : FragmentPresenter2(f, inflater, group) {

    val dc :ChatPresenter
    val createEngine = GroupCreateEngine(this)
    val editEngine = GroupEditEngine(this)

    init {
        createEngine.reset()
        val info =f.arguments?.getParcelable<GroupInfo>("KEY_GROUP_INFO")

        info?.let {
            // A GroupInfo whose gid is null throws NullPointerException here and aborts
            // construction; with no GroupInfo argument the users are never requested.
            editEngine.loadGroupUsers(ImGroupUsers.Request.newBuilder().setGid(it.gid ?: throw NullPointerException()).build())
        }

         // createGroupView is open and runs from this init block, so an override sees the
         // subclass's own fields not yet initialized.
         dc = createGroupView(inflater,group,info)
        AppContext = dc
    }

    open fun createGroupView(inflater: LayoutInflater, group: ViewGroup?, info: GroupInfo?): ChatPresenter = ChatPresenter(this, inflater, group, info)

    override fun getController(): BaseDataController {
        return dc
    }

    /** The group view (the users to pick), as the multi-live group screen reaches it. */
    fun getGroupView(): ChatPresenter = dc

    fun initViews() = dc.initViews()
    override fun handleMessage(message: Message) {
        // 101: group users, 10000: network error, 118-120: group apply, 610001-610003: group create
        when (message.what) {
            101 -> {
                val response = message.obj as GroupUsersReponse
                // Only a success code updates the view; any other code is dropped without
                // feedback.
                if (ResultResponse.Code.SC_SUCCESS == response.code) {
                    dc.setGroupUsers(response.userInfos)
                }
            }
            10000 -> {
                dismissLoading()
                showTip(R.string.net_error)
            }
            118 -> {
                showLoading()
                editEngine.applyGroup(message.obj as ImGroupApply.Request)
            }
            119 -> {
                dismissLoading()
                val obj=  message.obj as GroupApplyReponse
                obj?.let {
                    // For names ["a","b"] the builder yields "a b " with a trailing space, which
                    // fills the invite-confirm string; with no names no toast appears, but the
                    // activity still finishes.
                    if(ListUtils.isNotEmpty(it.confirmUserNames)){
                        val nameStr=StringBuilder()
                        for(i:Int in 0 until it.confirmUserNames.size){
                            nameStr.append(it.confirmUserNames[i]).append(" ")
                        }
                        showTextToast(StringFormatter.format(getString(R.string.group_notice_invite_confirm), nameStr.toString()))
                    }
                }
                getActivity().finish()
            }
            120 -> {
                dismissLoading()
                val msg = message.arg1
                // arg1 is passed to showToast only when positive; zero or less shows nothing here,
                // unlike 610003, which falls back to a generic error.
                if (msg > 0) {
                    showToast(msg)
                }
            }
            610001 -> {
                showLoading()
                createEngine.createGroup(message.obj as ImGroupCreate.Request)
            }
            610002 -> {
                dismissLoading()
                val group = message.obj as GroupCreateResponse
                // The new GroupInfo gets the current user as guid and goes to ChatActivity under
                // the same key that init reads, before this screen finishes and the creation index
                // is incremented.
                val info = GroupInfo()
                info.gid = group.response.gid
                info.guid = UserPrefs.getUserId()
                info.total = group.response.total
                info.name = group.name
                info.limit = group.response.limit
                AppNavigator.startActivityWithParcelable(getActivity(), ChatActivity::class.java, "KEY_GROUP_INFO", info)
                getActivity().finish()
                UserPrefs.incrementCreateGroupIndex()
            }
            610003 -> {
                dismissLoading()
                val msg = message.arg1
                if (msg > 0) {
                    showToast(msg)
                } else {
                    showToast(R.string.group_create_error)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The create engine is reset both here and in init.
        createEngine.reset()
    }
}
