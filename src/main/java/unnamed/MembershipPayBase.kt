/*
 * Runs a membership purchase screen through its payment flow. It picks a store channel from the
 * build flavor, has PayEngine load subscription configs, create orders and check results, and
 * handles the result messages the engine posts back to handleMessage. A purchase starts at 10023
 * with a chosen config and continues at 10024 with the created order. It ends in a
 * validation-result branch that updates UserConfigs and calls the abstract hooks subclasses
 * supply. PayEvent results from EventBus are filtered to this host activity and sent to
 * signed-purchase validation, while productId, preOrderId and hasClick carry the current order's
 * state between these steps and onResume.
 */
package unnamed

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.Purchase
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.main.upload.ClientReporter
import com.ixdevex.uplive.model.json.RechargeConfigModel
import com.ixdevex.uplive.model.mall.CON_TYPE
import com.ixdevex.uplive.model.mall.MallOrderModel
import com.ixdevex.uplive.proto.MallPayValidate
import com.ixdevex.uplive.proto.MallSubConfig
import com.ixdevex.uplive.proto.MallWxEntrustValidate
import com.cia.lv.R
import com.google.gson.JsonParser
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

/**
 * Subclasses supply the screen's views and behaviour through the abstract hooks at the end. This
 * base owns the engine, the channel choice and all message routing.
 */
internal abstract class MembershipPayBase(
    f: BaseFragment,
    inflater: LayoutInflater,
    group: ViewGroup?
) : FragmentPresenter2(f, inflater, group) {
    /**
     * Sent as the "from" value in both recharge report events. A subclass may override it to tag
     * its own screen.
     */
    open val from: String = "member"
    /**
     * Built in init with this presenter as the target of its messages, and released in onDestroy.
     */
    var engine: PayEngine
    /**
     * Set once in init and never changed afterwards. It decides whether purchases are restored at
     * start, which channel the reports name, and whether onResume starts a WeChat entrust check.
     */
    private var channel: String = ""
    /**
     * Holds the order id from the last 10024 with a non-empty id. It is used in both reports and
     * as the fallback order id in 60001.
     */
    private var preOrderId: String = ""
    /**
     * Taken from every order at 10024, even one whose orderId is empty. It stays 0 until then, and
     * the `> 0` guards skip the UserConfigs writes in that case.
     */
    private var productId: Int = 0
    private var hasClick: Boolean = false
    private var profileEngine: ProfileEngine? = null
    /**
     * Holds the Purchase objects from 100039, keyed by i(). A later purchase with the same key
     * replaces the earlier one.
     */
    private var mSubs: HashMap<String, Purchase> = hashMapOf()

    init {
        channel = when {
            FlavorConfigs.isGoogle() -> CON_TYPE.GP.toString()
            FlavorConfigs.isHuaWei() -> CON_TYPE.HY.toString()
            else -> CON_TYPE.WG.toString()
        }
        engine = PayEngine(this)
        // Only the Google channel restores purchases at construction. Other channels restore only
        // when 10031 asks for it.
        if (channel == CON_TYPE.GP.toString()) {
            engine.restorePurchases()
        }
        // Needed for onEvent to receive PayEvent. It is paired with the unregister call in
        // onDestroy.
        EventBusUtils.register(this)
    }

    /**
     * Dispatches on message.what. Codes not listed here are ignored.
     */
    override fun handleMessage(message: Message) {
        when (message.what) {
            10014 -> {
                // Creates the ProfileEngine on first use and reuses it for every later profile
                // load.
                profileEngine ?: let { profileEngine = ProfileEngine(this) }
                profileEngine?.loadProfile(UserConfigs.getUserId())
            }
            10023 -> {
                // A nullable cast, so a null obj makes no pay call. For example, buyType 10 goes
                // to payWithChannel, while buyType 3 goes to payWithPurpose with 3 passed on.
                val config = message.obj as MallSubConfig.SubConfig?
                showLoading()
                if (config != null && config.buyType == 10) {
                    engine.payWithChannel(channel, config.configId)
                } else if (config != null) {
                    engine.payWithPurpose(channel, config.configId, config.buyType)
                }
            }
            10024 -> {
                // productId is stored before the empty-id check, so a failed order still replaces
                // the previous productId.
                val orderInfo = message.obj as MallOrderModel
                productId = orderInfo.productId
                if (TextUtils.isEmpty(orderInfo.orderId)) {
                    dismissLoading()
                    showToast(
                        R.string.pay_failure
                    )
                    return
                }
                preOrderId = orderInfo.orderId
                // Marks that an order was placed, so the next onResume reattaches the activity
                // and, on the WG channel, checks the entrust.
                hasClick = true
                if (orderInfo.isSubscription) {
                    if (orderInfo.conType == CON_TYPE.GP) {
                        // For Google subscriptions, the pay params must be a JSON object with a string
                        // "iabProductId". Otherwise Gson throws here. The value is matched against
                        // the keys that 100039 stores in mSubs.
                        val iabProductId = JsonParser().parse(orderInfo.payParams).asJsonObject
                        // Google subscription already owned on this account
                        if (mSubs.containsKey(iabProductId.get("iabProductId").asString)) {
                            dismissLoading()
                            showToastText(
                                StringFormatter.format(
                                    getString(
                                        R.string.membership_subscribed
                                    ), "Google"
                                )
                            )
                            return
                        }
                    }
                    // The subclass hook runs before the engine starts the subscription, and only
                    // for subscriptions. In-app orders skip it.
                    prepareProductPay(orderInfo.productId)
                    engine.purchaseSubscription(orderInfo)
                } else {
                    engine.purchaseInApp(orderInfo)
                }
            }
            10025 -> {
                dismissLoading()
                // The safe cast turns a missing or non-Int obj into 0.
                val reason = message.obj as? Int ?: 0
                // A positive reason (the obj) is used as a string resource id. Zero, a negative value or none falls
                // back to the generic failure text.
                if (reason > 0) {
                    showToast(reason)
                } else {
                    showToast(
                        R.string.pay_failure
                    )
                }
            }
            10026 -> {
                // The report is sent for every 10026. Membership is marked only when obj is a
                // MallPayValidate.Response.
                ClientReporter.INSTANCE.reportEventValues(
                    ClientReporter.INSTANCE.actionMvpRecharge,
                    HashMap<String, String>().apply {
                        put("from", from)
                        put("channel", channel)
                        put("product_id", productId.toString())
                        put("order_id", preOrderId)
                    })
                if (message.obj is MallPayValidate.Response) {
                    val response = message.obj as MallPayValidate.Response
                    val time = response.subEndTime
                    val profile = UserConfigs.getProfileModel()
                    // subEndTime is stored as the membership time, and member state 1 is written
                    // to both the profile and UserConfigs.
                    profile.setMemberShipTime(time)
                    profile.setMemberShip(1)
                    UserConfigs.setMember(1)
                    onMembershipActivated()
                    setContentVisibility(View.GONE)
                }
                // After success the sub config is reloaded: 19000 calls loadSubConfig, whose
                // result comes back as 19001 or 19002.
                showLoading()
                sendEmptyMessage(19000)
            }
            10027 -> {
                dismissLoading()
                if (message.obj != null && message.obj is String) {
                    showToastText(message.obj as String)
                }
                // Failure shows the content again, the reverse of the GONE set after success.
                setContentVisibility(View.VISIBLE)
            }
            19001 -> {
                dismissLoading()
                if (message.obj != null && message.obj is MallSubConfig.Response) {
                    val response = message.obj as MallSubConfig.Response
                    showSubConfigResponse(response)
                    showSubConfigResponse(response)
                }
            }
            19002 -> {
                dismissLoading()
                showToast(
                    R.string.net_error_refresh
                )
                // A failed config load closes the host activity, because the screen has nothing to
                // show.
                fragment.activity?.finish()
            }
            19000 -> {
                engine.loadSubConfig(channel)
            }
            10030 -> {
                dismissLoading()
                if (message.obj != null && message.obj is String) {
                    showToastText(message.obj as String)
                }
                // Shows the text but hides the content, as after a success.
                setContentVisibility(View.GONE)
            }
            19003 -> {
                showSubConfig(message.obj as MallSubConfig.SubConfig?)
            }
            10029 -> {
                // Branches on the obj type. An obj of any other type does nothing.
                when {
                    message.obj == null -> showToast(
                        R.string.pay_error
                    )
                    message.obj is RechargeConfigModel -> {
                        showLoading()
                        // For a RechargeConfigModel, its info field is what gets checked.
                        engine.validateSavedOrder((message.obj as RechargeConfigModel).info)
                    }
                    message.obj is OrderInfo -> {
                        showLoading()
                        engine.validateSavedOrder(message.obj as OrderInfo)
                    }
                    message.obj is Purchase -> (message.obj as Purchase).run {
                        // Only checked when b() is non-empty and not already in the
                        // comma-delimited getGoogleSubsInfo string. The surrounding commas force a
                        // whole-entry match, so b() of "12" does not match inside ",123,".
                        // productId is passed as 0.
                        if (!TextUtils.isEmpty(b()) && !UserConfigs.getGoogleSubsInfo().contains(",${b()},")) {
                            engine.validatePurchaseData(a(), 0, this)
                        }
                        return
                    }
                }
            }
            60000 -> {
                dismissLoading()
                showToast(
                    R.string.pay_cancel
                )
            }
            // 59099 and 59100 only toggle the loading indicator.
            59099 -> showLoading()
            59100 -> dismissLoading()
            100041 -> {
                dismissLoading()
                showToast(R.string.fans_group_follow_limit)
            }
            60004 -> {
                dismissLoading()
                showToast(
                    R.string.pay_not_support_google
                )
            }
            100038 -> {
                dismissLoading()
                showToastText(
                    StringFormatter.format(
                        getString(
                            R.string.membership_subscribed
                        ), "Google"
                    )
                )
            }
            // Both codes produce the same generic error toast.
            60002, 60003 -> {
                dismissLoading()
                showToast(
                    R.string.pay_error
                )
            }
            60001 -> {
                // Purchase data goes to validatePurchaseData with a(), or preOrderId when a() is
                // empty, plus the current productId. Other data is checked by its orderId. A
                // non-PayResultModel obj only dismisses loading.
                if (message.obj is PayResultModel) {
                    val dr = message.obj as PayResultModel
                    if (dr.data != null && dr.data is Purchase) {
                        val purchase = dr.data as Purchase
                        val googleOrderId = (if (TextUtils.isEmpty(purchase.a())) preOrderId else purchase.a())
                        engine.validatePurchaseData(googleOrderId, productId, purchase)
                    } else {
                        engine.validateOrder(dr.orderId)
                    }
                } else {
                    dismissLoading()
                }
            }
            100040 -> {
                dismissLoading()
                showToast(
                    R.string.pay_not_support_hpay
                )
            }
            100039 -> {
                if (message.obj is Purchase) {
                    val purchase = message.obj as Purchase
                    // Stored before validation, so a later 10024 for the same Google subscription
                    // is rejected as already owned.
                    mSubs[purchase.i()] = purchase
                    // The same b() filter as the Purchase case of 10029, also with productId 0.
                    if (!TextUtils.isEmpty(purchase.b()) && !UserConfigs.getGoogleSubsInfo().contains(",${purchase.b()},")) {
                        engine.validatePurchaseData(purchase.a(), 0, purchase)
                    }
                }
            }
            10031 -> {
                showLoading()
                engine.restorePurchases()
            }
            10032 -> {
                showLoading()
                // A positive arg1 overrides the stored productId. For example, arg1 0 checks
                // productId, as onResume's empty message does.
                if (message.arg1 > 0) {
                    engine.validateWxEntrust(message.arg1)
                } else {
                    engine.validateWxEntrust(productId)
                }
            }
            10033 -> {
                dismissLoading()
                onSubscribeFinished()
                // Clears the WeChat membership flag only when a product is known.
                if (productId > 0) {
                    UserConfigs.setMemberWx(productId, false)
                }
            }
            10034 -> {
                if (productId > 0) {
                    UserConfigs.setMemberWx(productId, true)
                }
                dismissLoading()
                onSubscribeConfirmed()
            }
            10035 -> {
                dismissLoading()
                onWxEntrustStarted()
                // Reports with the WG channel fixed, whatever the channel field holds.
                ClientReporter.INSTANCE.reportEventValues(
                    ClientReporter.INSTANCE.actionMvpRecharge,
                    HashMap<String, String>().apply {
                        put("from", from)
                        put("channel", CON_TYPE.WG.toString())
                        put("product_id", productId.toString())
                        put("order_id", preOrderId)
                    })
                if (productId > 0) {
                    UserConfigs.setMemberWx(productId, true)
                }
                // The same membership update as in 10026, but driven by a
                // MallWxEntrustValidate.Response.
                if (message.obj is MallWxEntrustValidate.Response) {
                    val response = message.obj as MallWxEntrustValidate.Response
                    val time = response.subEndTime
                    val profile = UserConfigs.getProfileModel()
                    profile.setMemberShipTime(time)
                    profile.setMemberShip(1)
                    UserConfigs.setMember(1)
                    onMembershipActivated()
                    setContentVisibility(View.GONE)
                }
            }
            10036 -> {
                dismissLoading()
                showMessage(
                    R.string.member_subs_wx_failure
                )
            }
            10037 -> {
                dismissLoading()
                // Clears the flag for the current productId, 0 included, then calls the same hook
                // as 10033.
                UserConfigs.setMemberWx(productId, false)
                onSubscribeFinished()
            }
            10038 -> {
                // Finishes the activity as 19002 does, but leaves the loading indicator alone.
                showToast(
                    R.string.net_error_refresh
                )
                fragment.activity?.finish()
            }
        }
    }

    /**
     * Called from 19003 with the message's config, which may be null.
     */
    abstract fun showSubConfig(data: MallSubConfig.SubConfig?)

    /**
     * The default does nothing. The base calls it with GONE after a successful check and with
     * VISIBLE after 10027.
     */
    open fun setContentVisibility(visible: Int) {
    }

    /**
     * Delivered on the main thread. The key is the host activity's simple class name, "_", and its
     * toString, so events from another activity or instance are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PayEvent) {
        // Only handle results of payments started from this screen
        if (getHostActivity().javaClass.simpleName + "_" + getHostActivity().toString() != event.source) return

        // A result of 0 is checked with its signature and tracked. 60000 is sent through the
        // handler to show the cancel toast. Any code that is not handled goes to 60002 as a
        // generic error.
        when (event.resultCode) {
            0 -> {
                showLoading()
                engine.validateSignedPurchase(
                    event.orderId,
                    event.productId,
                    event.purchaseData,
                    event.signature
                )
                PurchaseTracker.track(getHostActivity(), event.purchaseData)
            }
            60000 -> {
                sendEmptyMessage(
                    60000
                )
            }
            60051 -> {
                // A subStatus of 2 only shows the subscribed text with the localized HuaWei name
                // and skips validation. Any other subStatus is checked and tracked like result 0.
                if (event.subStatus == 2) {
                    // 相关商品已订阅
                    showToastText(
                        StringFormatter.format(
                            getString(
                                R.string.membership_subscribed
                            ),
                            getString(
                                if (DeviceUtils.isChinese()) {
                                    R.string.huawei_cn
                                } else {
                                    R.string.huawei_en
                                }
                            )
                        )
                    )
                } else {
                    engine.validateSignedPurchase(
                        event.orderId,
                        event.productId,
                        event.purchaseData,
                        event.signature
                    )
                    PurchaseTracker.track(getHostActivity(), event.purchaseData)
                }

            }
            else -> {
                sendEmptyMessage(60002)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine is released before unregistering, so no further PayEvent reaches onEvent
        // after destruction.
        engine.release()
        EventBusUtils.unregister(this)
    }

    /**
     * Acts only once per placed order, because hasClick is cleared here after the activity is
     * reattached to the engine.
     */
    override fun onResume() {
        super.onResume()
        if (hasClick) {
            engine.attachActivity(activity)
            hasClick = false
            // Back from WeChat: the subscription it was asked to entrust is checked.
            if (channel == CON_TYPE.WG.toString()) {
                sendEmptyMessage(10032)
            }
        }
    }

    /**
     * Called after a successful check has written member state 1, just before the content is
     * hidden.
     */
    abstract fun onMembershipActivated()

    abstract fun showSubConfigResponse(response: MallSubConfig.Response)

    abstract fun onWxEntrustStarted()

    abstract fun onSubscribeFinished()

    abstract fun onSubscribeConfirmed()
    /**
     * Receives the productId of a subscription order before the engine starts it.
     */
    abstract fun prepareProductPay(productId: Int)
}
