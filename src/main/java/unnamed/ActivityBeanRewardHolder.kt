/*
 * Drives two cached dialogs for level rewards: one for claiming a level's goods and one for buying
 * a level's privilege. Each show method stores the config, builds its dialog once, then fills it
 * from the config and from per-level lists of claimed and bought levels. Button clicks read the
 * config back from the button's tag and then do one of four things: dismiss, open another dialog,
 * navigate, or post message 7002 or 7004 to the manager. The matching response handler records the
 * level and calls the show method again with a positive level, which switches the dialog into its
 * finished state.
 */
package unnamed

import android.app.Dialog
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdevex.uplive.activereward.BuildDialog
import com.ixdevex.uplive.activereward.adapter.BoostGradeAdapter
import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse
import com.ixdevex.uplive.activereward.model.PrivilegeConfigModel
import com.ixdevex.uplive.activereward.model.TaskLevelConfig
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.main.upload.ClientReporter
import com.ixdevex.uplive.profile.ui.DiamondListActivity
import com.cia.lv.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Every dialog here is built through manager, and every request goes out as a message on it, so
 * the holder keeps no network code of its own.
 */
class ActivityBeanRewardHolder : BaseHolder {
    /**
     * The getter creates one BuildDialog on first read and returns it afterwards, so the safe
     * calls below always get an instance.
     */
    private var buildDialog: BuildDialog? = null
        get() {
            if (field == null) {
                field = BuildDialog()
            }
            return field
        }

    /**
     * When true, a config with receiveGoods == 1 counts as already claimed or owned, whatever the
     * local lists hold.
     */
    private var isFromH5 = false                      // 是否从h5调到本界面

    /**
     * Overwritten at the start of each show call. The response handlers re-render whatever config
     * was shown last, not the config that was current when the request was sent.
     */
    private var currentTaskLevelConfig: TaskLevelConfig? = null

    /**
     * Stays null with the one-argument constructor until setRewardLists runs; then contains checks
     * fall through to false and adds are skipped.
     */
    private var receiveGoodsList: MutableList<Int>? = null     // 已领取奖品的等级列表
    private var buyPrivilegeList: MutableList<Int>? = null     // 已购买特权的等级列表

    /**
     * Only this constructor creates empty tracking lists.
     */
    constructor(manager: FragmentPresenter2, isFromH5: Boolean) : this(manager) {
        this.isFromH5 = isFromH5

        receiveGoodsList = ArrayList()
        buyPrivilegeList = ArrayList()
    }

    constructor(manager: FragmentPresenter2) : super(manager)

    /**
     * Each dialog is created once and reused. Its click listener is attached only at creation, so
     * the listener must read the current config from the button tag and not from the captured
     * parameter, which would stay on the first config.
     */
    private var receiveGoodsDialog: Dialog? = null
    private var buyPrivilegeDialog: Dialog? = null
    private var gradeNotEnoughDialog: Dialog? = null

    /**
     * A level above 0 means finished mode: only the two button texts change, and the method
     * returns before the show step. The dialog's content and tag otherwise keep the state from the
     * previous call.
     */
    fun showLevelRewardDialog(taskLevelConfig: TaskLevelConfig, level: Int? = 0) {
        try {
            currentTaskLevelConfig = taskLevelConfig
            ClientReporter.INSTANCE.saveEventWithParam("action_level_reward_dialog", "level", taskLevelConfig.level.toString())
            if (receiveGoodsDialog == null) {
                receiveGoodsDialog = buildDialog?.buildLevelRewardDialog(manager)
                // Checks run in a fixed order: level requirement, then the H5 flag, then the local
                // claimed list. Only a config that passes all three sends message 7002 with the
                // level as its payload.
                receiveGoodsDialog?.findViewById<TextView>(R.id.grade_not_enough_lift)?.setOnClickListener {
                    (it.tag as TaskLevelConfig?)?.let { taskLevelConfig ->
                        ClientReporter.INSTANCE.saveEventWithParam("action_level_reward_dialog_receive", "level", taskLevelConfig.level.toString())
                        if (taskLevelConfig.userLevel < taskLevelConfig.level) {
                            receiveGoodsDialog?.dismiss()
                            showGradeNotEnoughDialog()
                        } else if (isFromH5 && (taskLevelConfig.receiveGoods == 1)) {
                            receiveGoodsDialog?.dismiss()
                        } else {
                            if (receiveGoodsList?.contains(taskLevelConfig.level) == true) {
                                receiveGoodsDialog?.dismiss()
                            } else {
                                // 请求领取奖品
                                manager.sendMessage(manager.obtainMessage(7002, taskLevelConfig.level))
                            }
                        }
                    }
                }
            }

            // Elvis binds tighter than the comparison, so this reads (level ?: 0) > 0. A null
            // level gives 0 and false; a response level of 5 gives true.
            if (level ?: 0 > 0) {
                receiveGoodsDialog?.apply {
                    // The tag still holds the config, and onReceiveResponse has already added the
                    // level to receiveGoodsList. So the next click on this button takes the
                    // contains branch and dismisses.
                    findViewById<TextView>(R.id.grade_not_enough_lift).setText(R.string.live_balloon_accept_prize)
                    findViewById<TextView>(R.id.grade_not_enough_no).setText(R.string.bean_reward_received)
                }

                return
            }
            receiveGoodsDialog?.apply {
                    findViewById<TextView>(R.id.grade_not_enough_title)?.text = StringFormatter.format(manager.getString(R.string.bean_reward_goods_title), taskLevelConfig.level)
                    val icon = findViewById<SimpleDraweeView>(R.id.grade_not_enough_icon)
                    // setOldController hands the previous controller to the builder so Fresco can
                    // reuse it when the URL changes.
                    val controller: DraweeController = Fresco.newDraweeControllerBuilder()
                            .setUri(taskLevelConfig.goodsUrl)
                            .setAutoPlayAnimations(true)
                            .setOldController(icon.controller)
                            .build()
                    icon.controller = controller
                    findViewById<TextView>(R.id.grade_not_enough_gift_name)?.text = taskLevelConfig.goodsName

                    val notEnough = findViewById<TextView>(R.id.grade_not_enough_no)
                    val enough = findViewById<TextView>(R.id.grade_not_enough_lift)
                    // The tag is refreshed on every show, which is how the listener sees the
                    // config currently on screen.
                    enough?.tag = taskLevelConfig

                    comUtilsDebug("receiveGoodsList $receiveGoodsList")
                    // These branches mirror the click handler's order, so the label always matches
                    // what a click will do. Changing one side means changing the other.
                    if (taskLevelConfig.userLevel < taskLevelConfig.level) { // 不满足等级要求
                        notEnough.setText(R.string.bean_reward_level_limit)
                        enough.setText(R.string.bean_reward_boost_grade_lift)
                    } else if (isFromH5 && (taskLevelConfig.receiveGoods == 1)) {   // h5那边来的
                        notEnough.setText(R.string.bean_reward_received)
                        enough.setText(R.string.live_redpac_ok)
                    } else {
                        if (receiveGoodsList?.contains(taskLevelConfig.level) == true) {
                            notEnough.setText(R.string.bean_reward_received)
                            enough.setText(R.string.live_redpac_ok)
                        } else {
                            notEnough.setText(R.string.bean_reward_can_receive)
                            enough.setText(R.string.membership_receive)
                        }
                    }
                }

            // Calling again while the dialog is visible only refreshes its content.
            if (receiveGoodsDialog?.isShowing != true) {
                receiveGoodsDialog?.show()
            }
        } catch (e: Exception) {
            comUtilsError(e)
        }

    }

    fun showLevelGiftDialog(taskLevelConfig: TaskLevelConfig, level: Int? = 0) {
        try {
            currentTaskLevelConfig = taskLevelConfig
            ClientReporter.INSTANCE.saveEventWithParam("action_level_gift_dialog", "level", taskLevelConfig.level.toString())
            if (buyPrivilegeDialog == null) {
                // The first config is passed to the builder, but later clicks use the tag set at
                // the end of the fill step.
                buyPrivilegeDialog = buildDialog?.buildGiftDialog(manager, taskLevelConfig)
                buyPrivilegeDialog?.findViewById<TextView>(R.id.boost_grade_top_grade)?.setOnClickListener { view ->
                    val taskLevelConfig = view.tag as TaskLevelConfig?
                    taskLevelConfig?.let {
                        ClientReporter.INSTANCE.saveEventWithParam("action_level_gift_dialog_buy", "level", taskLevelConfig.level.toString())
                        if (taskLevelConfig.userLevel < taskLevelConfig.level) {
                            buyPrivilegeDialog?.dismiss()
                            showGradeNotEnoughDialog()
                        } else {
                            if (isFromH5 && (taskLevelConfig.receiveGoods == 1)) {   // h5那边来的
                                buyPrivilegeDialog?.dismiss()
                                // openPrivilegeUrl navigates only when tag_reward_btn is true.
                                // That is set in the owned and finished states, so here the click
                                // may just dismiss.
                                openPrivilegeUrl(taskLevelConfig, view)
                            } else {
                                if (buyPrivilegeList?.contains(taskLevelConfig.level) == true) {
                                    buyPrivilegeDialog?.dismiss()
                                    openPrivilegeUrl(taskLevelConfig, view)
                                } else {
                                    // When the check returns true, the click ends without
                                    // dismissing the dialog or sending anything.
                                    if (GiftPermissionChecker.check(manager.context)) {
                                        return@setOnClickListener
                                    }
                                    // Diamonds are checked before coins. With a cost of 100
                                    // diamonds and a balance of 80, the diamond dialog opens and
                                    // the coin check never runs.
                                    if (taskLevelConfig.privilegeGoodsDiamond > UserPrefs.getDiamond()) {
                                        buyPrivilegeDialog?.dismiss()
                                        showDiamondNotEnoughDialog()
                                        return@setOnClickListener
                                    }
                                    if (taskLevelConfig.privilegeGoodsBean > UserPrefs.getLuckyCoins()) {
                                        buyPrivilegeDialog?.dismiss()
                                        showCoinsNotEnoughDialog()
                                        return@setOnClickListener
                                    }
                                    (view as TextView).setText(R.string.bean_reward_buy)
                                    // 请求购买特权
                                    manager.sendMessage(manager.obtainMessage(7004, taskLevelConfig.level))
                                }
                            }
                        }
                    }
                }
            }

            // Sets tag_reward_btn to true, so the next click reaches openPrivilegeUrl.
            // onBuyPrivilegeResponse adds the level first, so the click takes the bought-list
            // branch.
            if (level ?: 0 > 0) {
                buyPrivilegeDialog?.apply {
                    findViewById<TextView>(R.id.boost_grade_top_title).setText(R.string.pay_success)
                    findViewById<TextView>(R.id.boost_grade_top_desc).setText(R.string.bean_reward_get_success)   // 领取成功
                    findViewById<TextView>(R.id.boost_grade_top_grade)?.apply {
                        setText(R.string.luck_user_button)
                        setTag(R.id.tag_reward_btn, true)
                    }
                    findViewById<TextView>(R.id.boost_grade_ok).visibility = View.VISIBLE
                    findViewById<View>(R.id.layoutPrice).visibility = View.GONE
                }

                return
            }

            buyPrivilegeDialog?.let {
                val title = it.findViewById<TextView>(R.id.boost_grade_top_title)
                title?.text = StringFormatter.format(manager.getString(R.string.bean_reward_privilege_title), taskLevelConfig.level)
                it.findViewById<TextView>(R.id.boost_grade_top_ud_price)?.text = taskLevelConfig.privilegeGoodsBean.toString()
                it.findViewById<TextView>(R.id.boost_grade_top_uz_price)?.text = taskLevelConfig.privilegeGoodsDiamond.toString()
                it.findViewById<TextView>(R.id.boost_grade_top_former_price)?.apply {
                    text = String.format(manager.getString(R.string.bean_reward_boost_grade_former), taskLevelConfig.privilegeGoodsOriDiamond)
                }
                it.findViewById<TextView>(R.id.boost_grade_ok).visibility = View.GONE
                it.findViewById<View>(R.id.layoutPrice).visibility = View.VISIBLE
                val privilegeList = it.findViewById<RecyclerView>(R.id.boost_grade_top_list)
                val privilegeLevels = ArrayList<PrivilegeConfigModel>()
                // Only the first three privileges are shown. A list of 5 shows entries 0 to 2; a
                // null list leaves the grid empty.
                taskLevelConfig.privilegeConfig?.let {
                    if (it.size > 3) {
                        privilegeLevels.addAll(it.subList(0, 3))
                    } else {
                        privilegeLevels.addAll(it)
                    }
                }
                (privilegeList.layoutManager as GridLayoutManager).apply {
                    // GridLayoutManager rejects a span count below 1, hence the floor. The width
                    // is still 112dp per item, so an empty list gives a zero-width grid.
                    this.spanCount = privilegeLevels.size.coerceAtLeast(1)
                    val lp = privilegeList.layoutParams
                    lp.width = DensityUtils.dp(manager.pageView, 112f) * privilegeLevels.size
                    privilegeList.layoutParams = lp
                }
                (privilegeList.adapter as BoostGradeAdapter?)?.apply {
                    // The adapter's own list is changed in place and then fully refreshed.
                    dataList?.clear()
                    dataList?.addAll(privilegeLevels)
                    notifyDataSetChanged()
                }

                val desc = it.findViewById<TextView>(R.id.boost_grade_top_desc)
                val grade = it.findViewById<TextView>(R.id.boost_grade_top_grade)
                // Reset before the branches. Otherwise a reused dialog last shown as owned would
                // keep navigating for a level that is not yet bought.
                grade?.setTag(R.id.tag_reward_btn, false)
                if (taskLevelConfig.userLevel < taskLevelConfig.level) { // 不满足等级要求
                    // Shows the missing experience. For example, exp 1500 and userExp 1200 display
                    // 300.
                    desc.text = String.format(manager.getString(R.string.bean_reward_ud_grade_content), taskLevelConfig.exp - taskLevelConfig.userExp)
                    grade.setText(R.string.bean_reward_boost_grade_lift)
                } else if (isFromH5 && (taskLevelConfig.receiveGoods == 1)) {   // h5那边来的
                    it.findViewById<TextView>(R.id.boost_grade_top_desc).setText(R.string.bean_reward_get_success) //领取成功
                    val grade = it.findViewById<TextView>(R.id.boost_grade_top_grade)
                    grade?.apply {
                        setText(R.string.luck_user_button)
                        setTag(R.id.tag_reward_btn, true)
                    }
                    it.findViewById<TextView>(R.id.boost_grade_ok).visibility = View.VISIBLE
                    it.findViewById<View>(R.id.layoutPrice).visibility = View.GONE
                } else {
                    // Same owned layout, driven by the local bought list.
                    if (buyPrivilegeList?.contains(taskLevelConfig.level) == true) {
                        it.findViewById<TextView>(R.id.boost_grade_top_desc).setText(R.string.bean_reward_get_success) //领取成功
                        val grade = it.findViewById<TextView>(R.id.boost_grade_top_grade)
                        grade?.apply {
                            setText(R.string.luck_user_button)
                            setTag(R.id.tag_reward_btn, true)
                        }
                        it.findViewById<TextView>(R.id.boost_grade_ok).visibility = View.VISIBLE
                        it.findViewById<View>(R.id.layoutPrice).visibility = View.GONE
                    } else {
                        desc.setText(R.string.bean_reward_privilage_buy)
                        grade.setText(R.string.buy)
                    }
                }
                // The tag is set last, after every branch, so all three states hand the current
                // config to the click listener.
                grade?.tag = taskLevelConfig
            }

            if (buyPrivilegeDialog?.isShowing != true) {
                buyPrivilegeDialog?.show()
            }
        } catch (e: java.lang.Exception) {
            comUtilsError(e)
        }

    }


    /**
     * Unlike the reward and gift dialogs, a new dialog is built on every call and is not cached.
     * Its gain button swaps to the grade dialog in coins mode.
     */
    fun showCoinsNotEnoughDialog() {
        try {
            val dialog = buildDialog?.buildNotEnoughDialog(manager, false)
            dialog?.findViewById<View>(R.id.remind_gain)?.setOnClickListener {
                dialog?.dismiss()
                showGradeNotEnoughDialog(true)
            }
        } catch (e: Exception) {
            comUtilsError(e)
        }
    }

    /**
     * Its gain button logs an event and opens the diamond purchase screen.
     */
    fun showDiamondNotEnoughDialog() {
        try {
            val dialog = buildDialog?.buildNotEnoughDialog(manager, true)
            dialog?.findViewById<View>(R.id.remind_gain)?.setOnClickListener {
                ClientReporter.INSTANCE.saveEvent("activity_bean_reward_uz_buy_show")
                dialog?.dismiss()
                ActivityNavigator.startActivity(manager.context, DiamondListActivity::class.java)
            }
        } catch (e: Exception) {
            comUtilsError(e)
        }
    }

    /**
     * The single dialog is reused; only its title changes. A null or false isCoins selects the
     * level-up text.
     */
    fun showGradeNotEnoughDialog(isCoins: Boolean? = false) {
        try {
            if (gradeNotEnoughDialog == null) {
                gradeNotEnoughDialog = buildDialog?.buildGradeNotEnoughDialog(manager)
            }

            gradeNotEnoughDialog?.apply {
                findViewById<TextView>(R.id.left_grade_title).setText(
                    if (isCoins == true) R.string.bean_reward_get_bean else R.string.bean_reward_lift_centent)
            }
            if (gradeNotEnoughDialog?.isShowing != true) {
                gradeNotEnoughDialog?.show()
            }
        } catch (e: Exception) {
            comUtilsError(e)
        }

    }

    private fun openPrivilegeUrl(config: TaskLevelConfig, view: View) {
        // 仅在特权已获得时跳转
        val tag = view.getTag(R.id.tag_reward_btn)
        // Only a Boolean true tag passes. A missing tag or false stops here.
        if (tag != null && tag is Boolean && tag) {

            // This default stays if there are no privileges, if the first type is unknown, or if
            // the selection throws.
            var url = APIConfigs.mallBegTypeGiftUrl()
            try {
                config.privilegeConfig?.let {
                    if (it.size > 0) {
                        // Only the first privilege's type is used. For example, type 3 picks the
                        // car mall, and types 1 and 6 both fall back to the gift mall.
                        url = when (it[0].type) {
                            1 -> APIConfigs.mallBegTypeGiftUrl()
                            2 -> APIConfigs.propertyMallUrl()
                            3 -> APIConfigs.carMallUrl()
                            4 -> APIConfigs.headimgMallUrl()
                            5 -> APIConfigs.livingbgMallUrl()
                            else -> APIConfigs.mallBegTypeGiftUrl()
                        }
                    }
                }
            } catch (e: Exception) {
                comUtilsError(e)
            }


            AppNavigator.openWebViewWithUrl(manager.context, url)
        }
    }


    /**
     * Both message types open their dialog in normal mode; any other type is ignored.
     */
    fun dispatchPrivilegeMessage(type: Int, privilage: TaskLevelConfig) {
        when (type) {
            7007 -> {
                showLevelGiftDialog(privilage, 0)
            }
            7006 -> {
                showLevelRewardDialog(privilage, 0)
            }
        }
    }

    fun onReceiveResponse(response: ActivityBeanReceiveResponse) {
        // The response code is mapped through its ordinal. A null code makes the subject null,
        // which lands in the failure toast.
        when (response.code?.let { ResultCodeMapping.receiveCodeSwitchMap[it.ordinal] }) {
            // Mapped values 1 and 3 both record the level and re-render the dialog in finished
            // mode; 3 also shows the already-claimed toast.
            1 -> {
                response.level?.let {
                    receiveGoodsList?.add(it)
                }
                currentTaskLevelConfig?.let {
                    showLevelRewardDialog(it, response.level)
                }
            }
            // The dialog is dismissed without updating the list, so reopening shows the
            // level-limit state again.
            2 -> {
                manager.showToast(R.string.bean_reward_level_limit)
                receiveGoodsDialog?.dismiss()
            }
            3 -> {
                response.level?.let {
                    receiveGoodsList?.add(it)
                }
                manager.showToast(R.string.get_reward_already)
                currentTaskLevelConfig?.let {
                    showLevelRewardDialog(it, response.level)
                }
            }
            else -> manager.showToast(R.string.get_reward_failure)
        }
    }

    fun onBuyPrivilegeResponse(response: ActivityBeanBuyPrivilegeResponse) {
        // Same mapping scheme as onReceiveResponse, using the purchase table.
        when (response.code?.let { ResultCodeMapping.buyPrivilegeCodeSwitchMap[it.ordinal] }) {
            // Recording the level before re-rendering lets the next click take the bought branch
            // and open the mall.
            1 -> {
                response.level?.let {
                    buyPrivilegeList?.add(it)
                }

                currentTaskLevelConfig?.let {
                    showLevelGiftDialog(it, response.level)
                }

            }
            // Only the dialog closes; the button keeps the buying label set at click time until
            // the next show fills it again.
            2 -> {
                manager.showToast(R.string.bean_reward_level_limit)
                buyPrivilegeDialog?.dismiss()
            }
            3 -> {
                response.level?.let {
                    buyPrivilegeList?.add(it)
                }
                manager.showToast(R.string.get_reward_already)
                currentTaskLevelConfig?.let {
                    showLevelGiftDialog(it, response.level)
                }
            }
            else -> manager.showToast(R.string.get_reward_failure)
        }
    }

    /**
     * Errors from the dismiss are logged and swallowed.
     */
    fun dismissGradeNotEnoughDialog() {
        try {
            gradeNotEnoughDialog?.dismiss()
        } catch (e: Exception) {
            comUtilsError(e)
        }

    }

    /**
     * Nothing to bind: every view used here is found inside the dialogs.
     */
    override fun initViews(view: View) {

    }

    /**
     * The lists are stored by reference, so later adds from the response handlers land in the
     * caller's lists. Passing null turns off local tracking for that kind.
     */
    fun setRewardLists(receiveGoodsList: MutableList<Int>?, buyPrivilegeList: MutableList<Int>?) {
        this.receiveGoodsList = receiveGoodsList
        this.buyPrivilegeList = buyPrivilegeList
    }

}
