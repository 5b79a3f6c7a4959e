/*
 * Builds the host's end-of-show summary. It fills the counters, the beat-percent line and the
 * ranking line from a RoomFinishModel, and offers a group-chat button for the show's guests.
 * initViews must run first, because it binds the lateinit views that bindFinishModel,
 * loadConferencedUsers and the avatar adapter write to. loadConferencedUsers fetches guest
 * profiles asynchronously and, on a non-empty reply, keeps them in conferencedUsers, which onClick
 * later hands to the group-creation screen. Tapping the rank line opens the monthly anchor ranking
 * for the uid in infoModel.
 */
package com.ixdevex.uplive.live.dc.holder

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.chat.group.livecreate.MultiliveCreateGroupActivity
import com.ixdevex.uplive.chat.model.GroupPermissionResponse
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.live.model.RoomFinishModel
import com.ixdevex.uplive.proto.BatchUserinfoGet
import com.ixdevex.uplive.proto.ResultResponse
import com.cia.lv.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.util.regex.Pattern
import unnamed.AppNavigator
import unnamed.Analytics
import unnamed.FragmentPresenter
import unnamed.LiveRegionPolicy
import unnamed.LiveRoomStatus
import unnamed.MultiliveFragment
import unnamed.Logger
import unnamed.PremiumUtil
import unnamed.StringUtils
import unnamed.UserPrefs
import unnamed.UserInfoDataSource

class LiveEndShowHolder(manager: FragmentPresenter) : LiveRoomStatus(manager) {

    /**
     * The model from an earlier bindFinishModel call; once it is set, later successful models are
     * ignored.
     */
    private var finishModel: RoomFinishModel? = null
    lateinit var tvCoins: TextView
    lateinit var tvHearts: TextView
    private var tvRank: TextView? = null
    private var tvBeatPercent: TextView? = null
    lateinit var tvNewFans: TextView

    lateinit var btnCreateChatGroup: View

    /** The show's guests, whom the group button makes a group chat with. */
    private var conferencedUsers: List<UserInfo> = emptyList()

    lateinit var btnCaptureScreen: View
    lateinit var upNo: TextView

    lateinit var conferenceAvatarsRecyclerView: RecyclerView

    /**
     * Does nothing under a regional restriction. The group permission is read from prefs before
     * the request, so the callback uses the value from call time. The error callback is empty, so
     * a failed fetch leaves the avatars and the button as they were.
     */
    fun loadConferencedUsers(conferencedUidList: HashSet<Long>) {
        if (LiveRegionPolicy.isRestricted()) {
            return
        }
        val groupPermissionResponse = GroupPermissionResponse().apply {
            permissionModel = UserPrefs.getGroupPermissionResponse()
        }
        val showCreateGroupEntry = groupPermissionResponse.hadPermission()
        // At least two uids are needed; a set with one guest sends no request and shows no
        // avatars.
        if (conferencedUidList.size >= 2) {
            UserInfoDataSource(manager.context).batchUserInfoGet(
                BatchUserinfoGet.Request.newBuilder()
                    .addAllUids(conferencedUidList)
                    .build(),
                { userInfos ->
                    if (!userInfos.isNullOrEmpty()) {
                        conferencedUsers = userInfos
                        // The adapter's data is set before it is attached, because
                        // onBindViewHolder dereferences it with !!.
                        conferenceAvatarsRecyclerView.adapter = ConferencedAvatarAdapter().also { it.data = userInfos }
                        conferenceAvatarsRecyclerView.visibility = View.VISIBLE
                        // The button needs both a non-empty reply and the saved group permission.
                        if (showCreateGroupEntry) {
                            btnCreateChatGroup.visibility = View.VISIBLE
                        }
                    }
                },
                { }
            )
        }
    }


    override fun initViews(view: View) {
        super.initViews(view)
        this.rootView = view
        tvHearts = view.findViewById(R.id.tvHearts)
        tvCoins = view.findViewById(R.id.tvCoins)
        tvNewFans = view.findViewById(R.id.tvNewFans)
        btnBackHome = view.findViewById(R.id.btnBackHome)
        tvRank = view.findViewById(R.id.tvRank)
        // tvRank is declared nullable, but this and later code assume the layout always has
        // R.id.tvRank.
        tvRank!!.setOnClickListener(this)
        btnBackHome.setOnClickListener(this)
        tvBeatPercent = view.findViewById(R.id.tvBeatPercent)
        btnCreateChatGroup = view.findViewById(R.id.btnCreateChatGroup)
        btnCreateChatGroup.setOnClickListener(this)
        btnCaptureScreen = view.findViewById(R.id.btnCaptureScreen)
        upNo = view.findViewById(R.id.upNo)
        conferenceAvatarsRecyclerView = view.findViewById(R.id.conferenceAvatarsRecyclerView)

        // Blurred copy of the user's avatar as the background
        val screenshotRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(UserPrefs.getUserAvatar()))
            .setPostprocessor(IterativeBoxBlurPostProcessor(2, 20)).build()
        // The background shows the avatar blurred by Fresco's box blur with 2 iterations and
        // radius 20.
        sdBg.controller = Fresco.newDraweeControllerBuilder().setImageRequest(screenshotRequest).build()
        sdAvatar.setImageURI(UserPrefs.getUserAvatar())
        // Shows the label, a colon, then the user's code, e.g. "<label>:12345".
        upNo.text = manager.getString(R.string.up_no) + ":" + UserPrefs.getUpLiveCode()
        btnCaptureScreen.setOnClickListener { }
    }

    fun bindFinishModel(data: RoomFinishModel?, view: View) {
        // The VIP avatar frame is refreshed on every call, even when the early return below skips
        // the rest.
        vipAvatarView.update(UserPrefs.getUserVipGrade(),
            PremiumUtil.getPremiumLevel(UserPrefs.getProfileModel().premiumInfo),UserPrefs.getProfileModel().fixedAvatarFrameInfo)
        // The first stored model wins once a success arrives. A second success returns here, but a
        // failed or null model still rebinds and overwrites the stored one.
        if (finishModel != null && data != null && ResultResponse.Code.SC_SUCCESS == data.code) {
            return
        }
        this.finishModel = data
        if (data != null) {
            tvNum.text = data.totalNum.toString()
            tvHearts.text = data.hearts.toString()
            tvCoins.text = data.coins.toString()
            tvNewFans.text = data.newFans.toString()
            try {
                // For beatPercentage 37 this gives "37%", which is placed into the beat_percent
                // text and then coloured. If the text does not contain it, indexOf gives -1,
                // setSpan throws, and the catch hides the view.
                val num = StringUtils.format("%d%%", data.beatPercentage)
                val src = StringUtils.format(manager.getString(R.string.beat_percent), num)
                val spSrc = SpannableString(src)
                val start = src.indexOf(num)
                val end = start + num.length
                val color = manager.context.resources.getColor(R.color.live_end_numbers)
                spSrc.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvBeatPercent?.text = spSrc
            } catch (e: Exception) {
                Logger.printStackTrace(e)
                tvBeatPercent?.visibility = View.GONE
            }
            // A ranking of zero or below hides the rank line entirely.
            if (data.ranking <= 0) {
                tvRank!!.visibility = View.GONE
            } else {
                try {
                    // A positive diff means the numeric rank fell, that is, the host moved up. For
                    // beginRanking 10 and ranking 4, diff is 6, so live_end_rank is used with 4
                    // and 10. A beginRanking of 0 takes the new-entry text instead.
                    val diff = data.beginRanking - data.ranking
                    val targetStr = if (data.beginRanking == 0L) {
                        StringUtils.format(manager.context.getString(R.string.live_end_rank_new), data.ranking)
                    } else if (diff == 0L) {
                        StringUtils.format(manager.context.getString(R.string.live_end_rank_not_changed), data.ranking)
                    } else if (diff > 0) {
                        StringUtils.format(manager.context.getString(R.string.live_end_rank), data.ranking, data.beginRanking)
                    } else {
                        StringUtils.format(manager.context.getString(R.string.live_end_rank_decend), data.ranking, data.beginRanking)
                    }
                    val sp = SpannableString(targetStr)
                    // Color every number in the rank text
                    val matcher = Pattern.compile("\\d[0-9]*").matcher(sp)
                    while (matcher.find()) {
                        val numStart = matcher.start()
                        val numEnd = matcher.end()
                        val color = manager.context.resources.getColor(R.color.live_end_numbers)
                        sp.setSpan(ForegroundColorSpan(color), numStart, numEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    tvRank!!.text = sp
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                    tvRank!!.visibility = View.GONE
                }

            }
        }
        // A null or failed model shows a toast and puts "?" for coins. The other counters keep
        // whatever values they already had.
        if (data != null) {
            if (ResultResponse.Code.SC_SUCCESS != data.code) {
                tvCoins.text = "?"
                manager.showToast(R.string.live_show_end_exception)
            }
        } else {
            manager.showToast(R.string.live_show_end_exception)
            tvCoins.text = "?"
        }
        // The finish view is shown on every path that reaches this point, whether the model
        // succeeded or not.
        super.showFinishView(view)
    }


    /**
     * The inflated item view is cast to SimpleDraweeView. Setting a non-null UserInfo loads its
     * avatar; null leaves the image unchanged.
     */
    inner class ConferencedAvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var data: UserInfo? = null
            set(value) {
                value?.let {
                    (itemView as SimpleDraweeView).setImageURI(it.avatar)
                }
            }
    }

    inner class ConferencedAvatarAdapter() : RecyclerView.Adapter<ConferencedAvatarViewHolder>() {
        var data: List<UserInfo>? = null

        override fun onBindViewHolder(holder: ConferencedAvatarViewHolder, position: Int) {
            holder.data = data!![position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConferencedAvatarViewHolder {
            val view = LayoutInflater.from(manager.context).inflate(R.layout.conferenced_avatar, parent, false)
            return ConferencedAvatarViewHolder(view)
        }

        override fun getItemCount(): Int {
            // At most five avatars are shown; for eight guests, getItemCount returns 5.
            return minOf(data?.size ?: 0, 5)
        }
    }


    override fun getAvatarUrl(): String = UserPrefs.getUserAvatar()


    /**
     * A uid of 0 falls back to the logged-in user's id.
     */
    override fun loadUserInfo(uid: Long) {
        if (uid == 0L) {
            super.loadUserInfo(UserPrefs.getUserId())
        } else {
            super.loadUserInfo(uid)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The guests are passed as an array extra. The button is only made visible after a
            // successful fetch has filled conferencedUsers.
            R.id.btnCreateChatGroup -> manager.baseActivity.startActivity(
                Intent(manager.baseActivity, MultiliveCreateGroupActivity::class.java)
                    .putExtra(MultiliveFragment.BUNDEL_KEY_MUTILIVE_UIDS, conferencedUsers.toTypedArray())
            )
                        R.id.tvRank -> {
                // Reacts only when infoModel has a positive uid; a null infoModel maps to -1, and
                // the tap does nothing.
                if ((infoModel?.uid ?: -1L) > 0) {
                    Analytics.onEvent("monthly_button_click")
                    AppNavigator.openAnchorMonthRank(manager.baseActivity, infoModel!!.uid, false)
                }
            }
        }
    }
}
