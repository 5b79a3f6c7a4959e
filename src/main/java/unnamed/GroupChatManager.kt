/*
 * Drives a group chat screen. Construction resolves the group from the fragment arguments or the
 * local repository, and finishes the activity when none is found; otherwise it builds a
 * GroupChatDC view and starts loading. Results arrive later through handleMessage: code 101
 * carries a GroupInfo list from the background load task, and FANSGROUP_IM_MEMBER_RESPONSE carries
 * fan-group members. EventBus subscribers on the main thread close the page when this group is
 * quit and pass updated info to both the view and the engine.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.chat.chat.GroupChatDC
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent
import com.ixdevex.uplive.chat.model.GroupQuitEvent
import com.ixdevex.uplive.chat.model.MessageListParam
import com.ixdevex.uplive.model.user.PhotoModel
import com.ixdevex.uplive.proto.fans.FansApiIMGroupMemberList
import com.cia.lv.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The init order matters: chatEngine is set first, and chatDC is built before bindFansGroup casts
 * it and before setupChat runs.
 */
class GroupChatManager(f: BaseFragment, inflater: LayoutInflater, container: ViewGroup?, messageListParam: MessageListParam?) : ChatManager(f, inflater, container) {
    val fansGroupEngine: FansGroupEngine = FansGroupEngine(this)
    val groupChatEngine = GroupChatEngine(this)

    var mGroupInfo: GroupInfo? = null

    init {
        // The `!!` makes a fragment without arguments throw here.
        val parcelable = f.arguments!!.getParcelable<GroupInfo>("KEY_GROUP_INFO")
        mGroupInfo = parcelable
        chatEngine = groupChatEngine
        if (parcelable == null) {
            try {
                var groupId: Long? = f.arguments?.getLong("KEY_GROUP_ID")
                // A missing KEY_GROUP_ID makes getLong return 0, so only positive ids reach the
                // repository lookup.
                if((groupId ?: 0L) > 0) {
                    mGroupInfo = GroupInfoRepository.getInstance(activity).getGroupInfo(groupId ?: 0L)
                }
                Logger.d(TAG, "init gid = " + groupId + " ,local mGroupInfo = " + mGroupInfo)
            } catch (e: Exception) {
                Logger.d(TAG, "init error " + e)
            }
        }
        if (mGroupInfo == null) {
            showToast(R.string.conference_profile_error)
            activity.finish()
        } else {
            // Even when the arguments supplied a GroupInfo, a stored copy with the same gid
            // replaces it; the original parcel still goes to the engine below.
            var group = GroupInfoRepository.getInstance(activity).getGroupInfo(mGroupInfo!!.gid!!)
            if (group != null) {
                mGroupInfo = group
            }
            chatDC = GroupChatDC(this, inflater, container, mGroupInfo!!, messageListParam)
            mGroupInfo?.let {
                TaskExecutor.execute(GroupInfoLoadTask(this, it.gid!!))
            }
            bindFansGroup((mGroupInfo!!))
            // Only a GroupInfo from the arguments is handed to the engine here; info found only in
            // the repository is not.
            parcelable?.apply { groupChatEngine.setGroupInfo(this) }
            groupChatEngine.loadData()
            setupChat()
        }
    }

    private fun bindFansGroup(groupInfo: GroupInfo) {
        // Binds the fans group only while the view holds no group info, so once a member response
        // has set it, later 101 messages skip binding.
        if ((chatDC as GroupChatDC).getGroupInfo() == null) {
            try {
                if (groupInfo.groupType.toInt() == GroupInfo.GROUP_TYPE_FANS_GROUP) {
                    fansGroupEngine.bindGroup(groupInfo.guid)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }

        }
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            // The payload is treated as a GroupInfo list; an empty list shows the empty state,
            // otherwise only the first element is used.
            101 -> {
                try {
                    if (message.obj != null) {
                        var list = message.obj as List<GroupInfo>
                        if (ListUtils.isEmpty(list)) {
                            Logger.d(TAG, "handleMessage group info is null group info " + mGroupInfo)
                            (chatDC as GroupChatDC).showEmptyState()
                        } else {
                            bindFansGroup(list.get(0))
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
            // A null response is ignored; otherwise the view gets the response's group info and
            // each member's fansInfo.
            FANSGROUP_IM_MEMBER_RESPONSE -> {
                (message.obj as FansApiIMGroupMemberList.Response?)?.apply {
                    (chatDC as GroupChatDC).setGroupInfo(groupInfo)
                    val memberInfoList = memberInfoList
                    (chatDC as GroupChatDC).setMembers(memberInfoList.map { it.fansInfo }.toList())
                }
            }
            else -> super.handleMessage(message)
        }
    }

    override fun canSendPhotos(photoModels: List<PhotoModel>): Boolean {
        // A status of 1 blocks sending with a toast; every other status allows it.
        if((mGroupInfo!!.status == 1)){
            showToast(R.string.group_not_available)
            return false
        }
        return true
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupQuitEvent) {
        // Quit events for other group ids are ignored.
        val groupId = (chatDC as GroupChatDC).getGroupId()
        if (groupId == event.gid) {
            pageView.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupInfoUpdateEvent) {
        val newGroupInfo = event.groupInfo
        if (newGroupInfo != null) {
            val groupId = (chatDC as GroupChatDC).getGroupId()
            // Updates without a gid are dropped before the comparison.
            if (newGroupInfo.gid == null)
                return
            if (groupId == newGroupInfo.gid) {
                mGroupInfo = newGroupInfo
                var groupInfo = mGroupInfo
                (chatDC as GroupChatDC).updateGroupInfo(groupInfo)
                groupChatEngine.updateGroupInfo(groupInfo)
            }
        }
    }

    companion object {
        val TAG = "GroupChatManager"
        /**
         * What code the member-list response is posted with, matched in handleMessage.
         */
        val FANSGROUP_IM_MEMBER_RESPONSE = 2000
    }
}
