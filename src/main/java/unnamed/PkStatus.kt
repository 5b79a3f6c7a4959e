/*
 * Holds the state of one PK session between the current host and an opponent: who takes part,
 * fight totals, countdown timers, revenge progress and per-uid results, and it builds the start
 * and finish texts from that state. Several values are derived in getters rather than stored: the
 * opponent uid and name come from pkWithUserinfo, currentAuthorUid from pkCurrentAuthorInfo,
 * isAMatchPK from pkModel, and the finish and punish flags from the timers. As a result, assigning
 * those properties may not change what they return. Fight totals only grow, except inside
 * clearPkInfo. resetAll calls clearPkInfo and then zeroes the timer and revenge state, while
 * copyFrom and copyResultState move state over from another instance.
 */
package unnamed

import android.text.TextUtils
import androidx.collection.LongSparseArray
import com.ixdevex.pplive.stream.conference.ZegoParams
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.model.json.LivePkResult
import com.ixdevex.uplive.model.json.PKRankModel
import com.ixdevex.uplive.model.json.PkUserInfo
import com.cia.lv.R

/**
 * PK业务的状态
 */
class PkStatus {
    var zegoParams: ZegoParams? = null

    // 未单独设置时取对方信息中的uid
    var pkWithUid: Long = 0
        get() {
            // A value stored explicitly wins over the opponent info; 0 counts as "not set".
            if (0L != field) {
                return field
            }
            // Falls back to the opponent info's uid, or 0 when there is no opponent info, so an
            // unset uid with no info reads as 0.
            return if (null == pkWithUserinfo) 0 else pkWithUserinfo?.uid ?: 0L
        }

    //pk对方信息
    var pkWithUserinfo: PkUserInfo? = null
        set(value) {
            // Keeps the explicit uid in step with new info. Assigning null leaves the old uid in
            // place, which is why resetAll zeroes pkWithUid separately.
            field = value
            if (value != null) {
                pkWithUid = value.uid
            }
        }

    var pkWithUserName: String? = null
        get() {
            // Reads ignore the backing field and use only the opponent info, giving "" when the
            // info or its username is null.
            val userInfo = this.pkWithUserinfo
            return userInfo?.username ?: ""
        }

    // PK当前主播name
    var pkCurrentUserName: String? = null
        get() {
            // Same rule as pkWithUserName, but taken from pkCurrentAuthorInfo.
            val userInfo = this.pkCurrentAuthorInfo
            return userInfo?.username ?: ""
        }

    //pk当前主播信息
    var pkCurrentAuthorInfo: PkUserInfo? = null

    /**
     * Results are keyed by uid through putPkResult and read by getPkResult. copyFrom makes two
     * instances share this same map object.
     */
    var pkResultLongSparseArray = LongSparseArray<LivePkResult>()


    /**
     * Only combined with punishLeftTime in isPunishing, so a set flag with an expired timer does
     * not count as punishing.
     */
    var isHasPunish: Boolean = false

    //pk惩罚时间
    var punishLeftTime: Long = 0

    //发起pk邀请或被邀请的倒计时
    var pkLeftTime: Long = 0

    /**
     * Reads the author info's uid when that info exists; the stored value is used only while
     * pkCurrentAuthorInfo is null.
     */
    var currentAuthorUid: Long = 0
        get() = this.pkCurrentAuthorInfo?.uid ?: field

    /**
     * Compared with the viewer's id in getPkStartText to choose the text shown to whoever sent the
     * invite.
     */
    var inviteStartUid: Long = 0

    /**
     * Derived from the three timers, so assigning this property does not change what it reads. For
     * example, pkLeftTime 0, punishLeftTime 0 and pkStatusLeftTime 3000 give false.
     */
    var isPkRealFinish = false
        get() = pkLeftTime <= 0 && punishLeftTime <= 0 && pkStatusLeftTime <= 0


    /**
     * Derived from punishLeftTime alone and does not check isHasPunish, unlike isPunishing.
     */
    var showPunishResult: Boolean = false
        get() = punishLeftTime > 0


    /**
     * isAMatchPK reads true only when this is 1, so copying pkModel is what carries the match mode
     * between instances.
     */
    var pkModel: Int = 0


    /**
     * Set to true only inside clearPkInfo, so that the monotonic fight setters accept the reset to
     * 0.
     */
    private var fightResetting = false

    var currentFight: Float = 0.toFloat()
        set(value) {
            // Monotonic outside clearPkInfo: a value lower than the current one is ignored, so
            // this setter never decreases the fight, including assignments of 0.
            if (field > value && !fightResetting) {
                return
            }
            field = value
        }
        get () = field

    /**
     * Values go through the monotonic setters, so a user's fight is taken only if it is not below
     * the current total. Each side is updated only when its info is present.
     */
    fun resetFightFromUsers() {
        if (null != pkCurrentAuthorInfo) {
            currentFight = pkCurrentAuthorInfo!!.fight
        }
        if (null != pkWithUserinfo) {
            enemyFight = pkWithUserinfo!!.fight
        }
    }

    /**
     * Follows the same grow-only rule as currentFight. Together they drive rate: current 30 and
     * enemy 70 give 30, and both at 0 give 50.
     */
    var enemyFight: Float = 0.toFloat()
        set(value) {
            if (field > value && !fightResetting) {
                return
            }
            field = value
        }

    // 从uuid中解析对方的房间id
    var enemyRoomId: Long = 0
        get() {
            // Parsed lazily and cached. Once nonzero, the value is kept until clearPkInfo and uuid
            // is not parsed again. While it is 0, every read retries. Needs at least five ':'-separated parts;
            // trailing empty parts are dropped first. If the first part equals currentAuthorUid,
            // the fifth is used, otherwise the second: "10:20:a:b:50" gives 50 when
            // currentAuthorUid is 10, else 20. A parse error is logged and leaves 0.
            if (field == 0L) {
                try {
                    if (!uuid.isNullOrEmpty()) {
                        val uuids = uuid!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (uuids.size > 4) {
                            val uid1 = java.lang.Long.parseLong(uuids[0])
                            val uid2 = java.lang.Long.parseLong(uuids[1])
                            val uid5 = java.lang.Long.parseLong(uuids[4])
                            field = if (uid1 == currentAuthorUid) {
                                uid5
                            } else {
                                uid2
                            }
                        }
                    }

                } catch (e: Exception) {
                    Logger.error(e)
                }

            }
            return field
        }

    /**
     * Needs both the flag and a positive punishLeftTime.
     */
    val isPunishing: Boolean
        get() = isHasPunish && punishLeftTime > 0

    //PK唯一标示
    var uuid: String? = null

    // The opponent's room as the PK message's liveMsg describes it
    var pkLiveInfo: LiveListModel? = null

    // The opponent's play urls and stream ids from the same liveMsg
    val pkStream = PkStream()

    /**
     * Plain holder with no logic; its fields stay null until they are assigned.
     */
    class PkStream {
        var playUrl: String? = null
        var playUrlAnother: String? = null
        var streamId: String? = null
        var streamIdAnother: String? = null
    }

    var currentRankList: MutableList<PKRankModel> = mutableListOf()

    var enemyRankList: MutableList<PKRankModel> = mutableListOf()

    var themeResult: Int = 0

    var punishResult: Int = 0

    //惩罚文字是否要显示
    var isPunishShowFlag: Boolean = false

    //主题结果是否显示
    var isThemeShowFlag: Boolean = false

    var punishOptionLeftTime: Long = 0

    //要不要删除页面
    var uiDestroy: Boolean = true

    //是否是复仇
    var isRevenge: Boolean = false

    var revengeUid: Long = 0


    var revengeShowFlag: Boolean = false

    //匹配PK的剩余时间
    var pkStatusLeftTime: Long = 0

    //复仇倒计时总计
    var preparationTotal: Long = 0

    //复仇时间流逝
    var preparationProcess: Long = 0

    //主播下一个复仇时间
    var revengePreparationLeftTime: Long = 0

    // 匹配PK准备
    var inRevengePreparation: Boolean = false

    //复仇开关
    var nextRevenge: Boolean = false

    // A revenge invitation is waiting for the other side's answer.
    var revengeInviting: Boolean = false

    //PK的星光比例
    var revengeStarRatio: Int = 0

    // 当前pk是否aMatch鼓鼓还是馆内普通pk
    var isAMatchPK: Boolean = false
        get() = pkModel == 1

    // 需要重新push
    var isRePush: Boolean = false


    // 计算PK双方贡献比结果
    val rate: Int
        get() = if (currentFight > 0 || enemyFight > 0) {
            (currentFight / (enemyFight + currentFight) * 100).toInt()
        } else 50

    // 获取复仇的进度
    val revengeProgress: Int
        get() = if (preparationProcess <= 0 || preparationTotal <= 0) {
            // Returns 0 until both values are positive, otherwise a percentage with a floor of 1.
            // For example, process 1 of total 300 gives 0.33, which truncates to 0 and is raised
            // to 1, while 150 of 300 gives 50. There is no upper clamp.
            0
        } else Math.max(1, (preparationProcess.toFloat() * 100 / preparationTotal.toFloat()).toInt())

    /**
     * A non-null, non-empty uuid marks a PK in progress. clearPkInfo nulls uuid, which ends this
     * state.
     */
    val isPking: Boolean
        get() = !TextUtils.isEmpty(uuid)

    /**
     * True while any of the three countdowns is positive. This is the negation of isPkRealFinish.
     */
    fun hasActivePkTimer(): Boolean {
        return pkLeftTime > 0 || punishLeftTime > 0 || pkStatusLeftTime > 0
    }

    /**
     * The && binds tighter than ||, so this is true either when nextRevenge is set with a positive
     * pkStatusLeftTime, or when inRevengePreparation is set on its own.
     */
    fun isRevengeWaiting(): Boolean {
        return nextRevenge && pkStatusLeftTime > 0 || inRevengePreparation
    }

    /**
     * Compares through the pkWithUid getters, so an opponent taken only from user info still
     * matches.
     */
    fun isSameEnemy(pkStatus: PkStatus): Boolean {
        return pkStatus.pkWithUid == pkWithUid
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null argument matches while no PK uuid is
     * set.
     */
    fun isSameUuid(pkUuid: String): Boolean {
        return TextUtils.equals(pkUuid, this.uuid)
    }

    fun clear() {
        resetAll()
    }

    /**
     * Copies identity, fights, timers and mode from another status. pkCurrentUserName and similar
     * derived values follow from the copied info objects.
     */
    fun copyFrom(pkStatus: PkStatus) {
        pkCurrentAuthorInfo = pkStatus.pkCurrentAuthorInfo
        // Goes through the setter, so a non-null source info also overwrites pkWithUid. A null
        // source leaves this instance's previous uid in place.
        pkWithUserinfo = pkStatus.pkWithUserinfo
        isAMatchPK = pkStatus.isAMatchPK
        isRevenge = pkStatus.isRevenge
        // The reference is shared, not copied, so results put into either status afterwards show
        // in both.
        pkResultLongSparseArray = pkStatus.pkResultLongSparseArray
        // Copying uuid does not reset the cached enemyRoomId, so a room id parsed earlier stays
        // until clearPkInfo runs.
        uuid = pkStatus.uuid
        // Both fight assignments pass through the grow-only setters, so a source with lower totals
        // does not lower this instance's totals.
        currentFight = pkStatus.currentFight
        isHasPunish = pkStatus.isHasPunish
        enemyFight = pkStatus.enemyFight
        isPunishShowFlag = pkStatus.isPunishShowFlag
        nextRevenge = pkStatus.nextRevenge
        pkStatusLeftTime = pkStatus.pkStatusLeftTime
        punishLeftTime = pkStatus.punishLeftTime
        pkLeftTime = pkStatus.pkLeftTime
        revengeStarRatio = pkStatus.revengeStarRatio
        pkModel = pkStatus.pkModel
    }

    /**
     * Clears only PK identity, fights and theme result; the timers, punish state and revenge state
     * are left to resetAll.
     */
    fun clearPkInfo() {
        uuid = null
        // Zeroing the cache makes the next read parse uuid again, and that read returns 0 while
        // uuid stays null.
        enemyRoomId = 0
        // The flag has to wrap both zeroing assignments; without it the setters would ignore 0
        // whenever a fight is positive.
        fightResetting = true
        currentFight = 0F
        enemyFight = 0F
        fightResetting = false
        themeResult = 0
        isThemeShowFlag = false
    }

    /**
     * A uid that is not the current author's returns the opponent's username without checking it
     * against pkWithUid.
     */
    fun getUsernameByUid(uid: Long): String? {

        if (uid == currentAuthorUid) {
            if (pkCurrentAuthorInfo != null) {
                return pkCurrentAuthorInfo?.username
            }
        } else if (pkWithUserinfo != null) {
            // May return null when the opponent info has no username. "" is returned only when the
            // matching info object is missing.
            return pkWithUserinfo?.username
        }
        return ""
    }

    /**
     * A second result for the same uid replaces the first.
     */
    fun putPkResult(uid: Long, result: LivePkResult) {
        pkResultLongSparseArray.put(uid, result)
    }


    /**
     * Copies only the result display state and pkLeftTime; the punish and status timers are not
     * copied.
     */
    fun copyResultState(status: PkStatus) {
        this.punishOptionLeftTime = status.punishOptionLeftTime
        this.isPunishShowFlag = status.isPunishShowFlag
        this.punishResult = status.punishResult
        this.themeResult = status.themeResult
        this.isThemeShowFlag = status.isThemeShowFlag
        this.pkLeftTime = status.pkLeftTime
    }

    /**
     * Leaves pkCurrentAuthorInfo, the result map, both rank lists, pkStream, pkLiveInfo, pkModel,
     * inviteStartUid and the fight-independent flags untouched. uiDestroy goes back to true.
     */
    fun resetAll() {

        clearPkInfo()

        punishLeftTime = 0

        pkLeftTime = 0

        isHasPunish = false

        punishResult = 0

        punishOptionLeftTime = 0

        isPunishShowFlag = false

        isRevenge = false

        revengeUid = 0

        revengeShowFlag = false

        inRevengePreparation = false

        nextRevenge = false

        uiDestroy = true

        pkStatusLeftTime = 0

        revengeStarRatio = 0

        revengePreparationLeftTime = 0

        preparationProcess = 0

        preparationTotal = 0

        // This order matters: the setter does not reset the uid on null, so pkWithUid has to be
        // zeroed afterwards. The getter then reads 0 because the info is null.
        pkWithUserinfo = null

        pkWithUid = 0

    }

    /**
     * Meant for logging. enemyUid and pkWithUid both print the same getter.
     */
    override fun toString(): String {
        return "{" +
                "pkUUid = $uuid" +
                " ,left time = $pkLeftTime" +
                " ,punlishTime = $punishLeftTime" +
                " ,currentUid = $currentAuthorUid" +
                " ,enemyUid = $pkWithUid" +
                " ,hasPunlish = $isHasPunish" +
                " ,isPunishShowFlag = $isPunishShowFlag" +
                " ,isThemeShowFlag = $isThemeShowFlag" +
                " ,themeResult = $themeResult" +
                " ,PunishCode = $punishResult" +
                " ,pkWithUid = $pkWithUid" +
                " ,currentFight = $currentFight" +
                " ,enemyFight = $enemyFight" +
                " ,nextRevenge = $nextRevenge" +
                " ,getPunishOptionLeftTime = $punishOptionLeftTime" +
                "  ,author userinfo = $pkCurrentAuthorInfo" +
                " ,enmy pkWithUserinfo = $pkWithUserinfo" +
                "   ,isRevenge =  $isRevenge" +
                " ,revengeUid =  $revengeUid" +
                " , revengeShowFlag =  $revengeShowFlag" +
                " ,inRevengePreparation =  $inRevengePreparation" +
                " preparationProcess =  $preparationProcess" +
                " preparationTotal =  $preparationTotal" +
                " ,revengePreparationLeftTime =  $revengePreparationLeftTime" +
                "  ,uiDestroy =  $uiDestroy" +
                " , pkStatusLeftTime =  $pkStatusLeftTime" +
                " ,revengeStarRatio = $revengeStarRatio" +
                " }"
    }

    /**
     * Returns null when no result is stored for the current author. Otherwise the viewer sees the
     * author wording if the result's uid is their own id, and the audience wording if not.
     */
    fun getPkFinishText(manager: FragmentPresenter2): String? {
        val pkResult = getPkResult(currentAuthorUid)
        if (pkResult != null) {
            val pkResultString: String?
            if (UserPrefs.getUserId() == pkResult.uid) {
                val with = returnPKResultStringForAuthorPK(pkResult)
                if (with > 0) {
                    pkResultString = StringUtils.format(manager.getString(with), pkWithUserName)
                } else {
                    pkResultString = null
                }
            } else {
                pkResultString = returnPKResultStringForAudience(manager, pkResult)
            }
            return pkResultString
        }
        return null
    }

    fun getPkResult(uid: Long): LivePkResult? {
        return pkResultLongSparseArray.get(uid)
    }

    /**
     * Returns "" whenever the opponent info is missing. The match mode, revenge flag and viewer
     * role then pick the string, and revenge texts carry revengeStarRatio instead of a name.
     */
    fun getPkStartText(manager: FragmentPresenter2): String {
        val resultString: String
        val pkWithUserinfo = this.pkWithUserinfo
        // In the match branch, revenge wording for the host embeds both the opponent name and the
        // star ratio; for the audience it embeds only the ratio.
        if (isAMatchPK) {
            if (pkWithUserinfo != null) {
                val withString: Int
                if (UserPrefs.getUserId() == currentAuthorUid) {
                    if (isRevenge) {
                        withString = R.string.live_pk_start_show_match_revenge
                        resultString = StringUtils.format(manager.getString(withString), pkWithUserinfo.getUsername(),
                                Integer.toString(revengeStarRatio))
                    } else {
                        withString = R.string.live_pk_start_match_for_author
                        resultString = StringUtils.format(manager.getString(withString), pkWithUserinfo.getUsername())
                    }
                } else {
                    if (isRevenge) {
                        withString = R.string.live_pk_start_watch_match_revenge
                        resultString = StringUtils.format(manager.getString(withString), Integer.toString(revengeStarRatio))
                    } else {
                        withString = R.string.live_pk_start_for_audience
                        resultString = StringUtils.format(manager.getString(withString), pkWithUserinfo.getUsername())
                    }
                }
            } else {
                resultString = ""
            }
        } else {
            // 发起或被邀请
            if (pkWithUserinfo != null) {
                if (isRevenge) {
                    if (UserPrefs.getUserId() == currentAuthorUid) {
                        resultString = manager.getString(R.string.live_pk_start_show_invite_revenge)
                    } else {
                        resultString = manager.getString(R.string.live_pk_start_watch_invite_revenge)
                    }
                } else {
                    // The inviter is checked before the current author. A viewer who is both
                    // therefore gets the inviter wording.
                    if (UserPrefs.getUserId() == inviteStartUid) {
                        resultString = StringUtils.format(manager.getString(R.string.live_pk_start_invite_for_author_invite), pkWithUserinfo.getUsername())
                    } else {
                        if (UserPrefs.getUserId() == currentAuthorUid) {
                            resultString = StringUtils.format(manager.getString(R.string.live_pk_start_invite_for_author_invited), pkWithUserinfo.getUsername())
                        } else {
                            resultString = StringUtils.format(manager.getString(R.string.live_pk_start_for_audience), pkWithUserinfo.getUsername())
                        }
                    }
                }

            } else {
                resultString = ""
            }
        }

        return resultString
    }

    /**
     * win() is checked first, then a pkResultValue of 1 means a loss, and any other value is
     * treated as a draw.
     */
    private fun returnPKResultStringForAuthorPK(pkResult: LivePkResult): Int {
        return if (pkResult.win())
            R.string.live_pk_finish_for_author_win
        else if (pkResult.pkResultValue == 1)
            R.string.live_pk_finish_for_author_fail
        else
            R.string.live_pk_finish_for_author_draw

    }

    /**
     * A win is formatted with the current host's name and a loss with the opponent's name, while a
     * draw takes no name.
     */
    private fun returnPKResultStringForAudience(manager: FragmentPresenter2, pkResult: LivePkResult): String {
        val pkResultString: String
        if (pkResult.win())
            pkResultString = StringUtils.format(manager.getString(R.string.live_pk_finish_for_audience_win), pkCurrentUserName)
        else if (pkResult.pkResultValue == 1)
            pkResultString = StringUtils.format(manager.getString(R.string.live_pk_finish_for_audience_fail), pkWithUserName)
        else
            pkResultString = manager.getString(R.string.live_pk_finish_for_audience_draw)
        return pkResultString
    }

    /**
     * Adds the first positive timer, checked in the order pkLeftTime, punishLeftTime,
     * pkStatusLeftTime, to the current wall-clock time. For example, with pkLeftTime 0 and
     * punishLeftTime 5000 the result is now plus 5000. It returns 0 when no timer is running.
     */
    val pkEndTime: Long
        get() {
            val result = when {
                pkLeftTime > 0 -> {
                    System.currentTimeMillis() + pkLeftTime
                }
                punishLeftTime > 0 -> {
                    System.currentTimeMillis() + punishLeftTime
                }
                pkStatusLeftTime > 0 -> {
                    System.currentTimeMillis() + pkStatusLeftTime
                }
                else -> {
                    0L
                }
            }
            return result
        }

}
