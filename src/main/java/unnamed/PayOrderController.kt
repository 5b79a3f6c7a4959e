/*
 * Takes a payment from order creation to server validation and reports each outcome to the
 * presenter as numeric messages. The pay* entry points all go through createRechargeOrder, which
 * asks mallService for an order and posts the MallOrderModel back. purchaseInApp and
 * purchaseSubscription then hand such a model to a lazily built ThirdPayManager. Store results
 * come back through the listener overrides. Receipts go to validatePayment, which retries, deletes
 * or stores a row in the local order table depending on the reply. Two retry counters live in
 * fields shared by every call, and subclasses steer behaviour through isSubscription and
 * getDefaultPayType.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import com.android.billingclient.api.Purchase
import com.ixdevex.ppthird.PP_SHARE_CHANNEL
import com.ixdevex.uplive.model.json.RechargeConfigModel
import com.ixdevex.uplive.model.mall.CON_TYPE
import com.ixdevex.uplive.model.mall.MallOrderModel
import com.ixdevex.uplive.proto.MallPayOrder
import com.ixdevex.uplive.proto.MallPayValidate
import com.ixdevex.uplive.proto.MallWxEntrustValidate
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.utils.PPThirdUtils
import com.cia.lv.R
import com.google.gson.JsonObject

/**
 * Implements both PaymentEngine listeners itself, which is why ThirdPayManager is built with this
 * instance in both constructor slots.
 */
open class PayOrderController(var baseManager: FragmentPresenter2) : BaseEngine(baseManager), PaymentEngine.PayResultListener, PaymentEngine.ThirdPayListener {
    /**
     * Counts validation attempts for the current receipt. Starting at 1 with the limit "< 5" gives
     * at most 5 attempts, the first plus 4 retries, before it is reset.
     */
    private var validateRetries = 1
    var mallService: MallApiService? = null
    /**
     * Re-requests left for validateWxEntrust. Starting at 5 allows up to 6 calls in total before
     * giving up.
     */
    private var entrustRetriesLeft = 5
    /**
     * Backing field for thirdPayUtilSingleton; release sets it back to null.
     */
    private var thirdPayUtil: ThirdPayManager? = null

    init {
        mallService = MallApiServiceImpl(baseManager.context)
    }

    /**
     * Shared by every pay* entry point. purpose and subRoomId become the request's purpose and
     * tuid, while rechargeType and id become the reward type and reward config id. Success posts
     * 10024 with the model; failures post 10025, sometimes with a string resource, or one of the
     * distinct codes below.
     */
    private fun createRechargeOrder(payType: String, productId: Int, rechargeType: Int, id: Int, purpose: Int, subRoomId: Long) {
        //第三方是否安装
        if (payType == CON_TYPE.WG.toString() && !PPThirdUtils.isChannelInstalled(baseManager.getContext(), PP_SHARE_CHANNEL.WEIXIN)) {
            // Returns before any request, so no order is created when the WG channel's app is
            // missing. Other channels skip this check.
            baseManager.dismissLoading()
            baseManager.showToast(R.string.live_weixin_noinstall)
            return
        }
        val request = MallPayOrder.Request.newBuilder()
                .setPurpose(purpose)
                .setChannel(payType)
                .setTuid(subRoomId)
                .setProductId(productId)
                .setPageId(1)
                .setRewardType(rechargeType)
                .setRewardConfigId(id)
                .build()
        // The null-safe call means nothing is posted at all if mallService is null.
        mallService?.createOrder(request, ApiCallback.ApiCallbackListener<MallOrderModel?> { orderModel: MallOrderModel? ->
            if (orderModel != null) {
                // A success code alone is not enough: an UNKNOW type or empty pay params still
                // yields 10025. Only then is the caller's productId stamped on the model before it
                // is posted with 10024.
                if (orderModel?.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    if (orderModel?.getType() == CON_TYPE.UNKNOW) {
                        sendMessage(10025)
                    } else if (TextUtils.isEmpty(orderModel?.getPayParams())) {
                        sendMessage(10025)
                    } else {
                        orderModel?.setProductId(productId)
                        sendMessage(10024, orderModel)
                    }
                } else if (orderModel?.getCode() == ResultResponse.Code.SC_MALL_RECHARGE_REPEAT) {
                    sendMessage(10025, R.string.recharge_package_permission_lack)
                } else if (orderModel?.getCode() == ResultResponse.Code.SC_MALL_RECHARGE_REWARD_REPEAT) {
                    sendMessage(10025, R.string.recharge_package_permission_lack)
                } else if (orderModel?.getCode() == ResultResponse.Code.SC_MALL_RECHARGE_REWARD_INVALID) {
                    sendMessage(10025, R.string.recharge_package_invalid)
                } else if (orderModel?.getCode() == ResultResponse.Code.FANS_GROUP_MEMBER_UPPER_LIMIT) {
                    sendMessage(10025, R.string.fan_group_join_member_limit)
                } else if (orderModel?.getCode() == ResultResponse.Code.FANS_GROUP_PREMIUM_FOLLOW_LIMIT) {
                    sendMessage(10025, R.string.fans_group_follow_limit_count_member)
                } else if (orderModel?.getCode() == ResultResponse.Code.FANS_GROUP_FOLLOW_LIMIT) {
                    // These codes post their own message numbers without any text.
                    sendMessage(100041)
                } else if (orderModel?.getCode() == ResultResponse.Code.SC_MALL_WX_ENTRUST_EXIST) {
                    sendMessage(10037)
                } else {
                    sendMessage(10025)
                }
            } else {
                sendMessage(10025)
            }
        }, object : ApiCallback.ErrorListener {
            // Transport failures are reported the same way as an unusable order.
            override fun onFailure(error: Any?) {
                sendMessage(10025)
            }
        })

    }

    /**
     * An empty orderId fails at once with 10027, with no request and no retry. On success the
     * diamond balance is stored and 10026 is posted. The three final failure codes end the run.
     * Every other outcome goes through handleValidateFailure.
     */
    private fun validatePayment(orderId: String?, productId: Int, orderInfo: String, defaultReceipt: String?) {
        var orderId: String? = orderId
        if (TextUtils.isEmpty(orderId)) {
            sendMessage(10027, baseManager.getString(R.string.pay_query_failure))
            return
        }
        val request = MallPayValidate.Request.newBuilder()
                .setOrderId(orderId)
                .setReceipt(orderInfo)
                .build()
        mallService?.validatePay(request, ApiCallback.ApiCallbackListener<Any?> { responseObject: Any? ->
            if (responseObject != null) {
                if (responseObject is MallPayValidate.Response) {
                    val validate = responseObject as MallPayValidate.Response
                    UserManager.setDiamond(validate.getDiamond())
                    // Subscriptions keep no local row. Instead the receipt is appended to the subs
                    // info, e.g. "x" plus receipt "r" gives "x,r,". One-time purchases delete
                    // their saved row once validated.
                    if (isSubscription()) {
                        UserManager.setGoogleSubsInfo(UserManager.getGoogleSubsInfo() + "," + defaultReceipt + ",")
                    } else {
                        deleteOrderInfo(orderId)
                    }
                    sendMessage(10026, validate)
                } else if (responseObject is ResultResponse.Code) {
                    // These codes are final and get no retry: one-time purchases drop their row
                    // and post 10027, while subscriptions post 10030.
                    if (responseObject === ResultResponse.Code.SC_MALL_PAY_FAIL || responseObject === ResultResponse.Code.SC_MALL_IAB_VALIDATE_FAIL || responseObject === ResultResponse.Code.SC_MALL_ORDER_NOT_EXIST) {
                        if (!isSubscription()) {
                            deleteOrderInfo(orderId)
                            sendMessage(10027, baseManager.getString(R.string.pay_failure))
                        } else {
                            sendMessage(10030, baseManager.getString(R.string.pay_failure))
                        }
                    } else {
                        // Unknown codes and a null reply use the query-failure text; only the
                        // transport error below uses net_error.
                        handleValidateFailure(orderId, productId, orderInfo, baseManager.getString(R.string.pay_query_failure), defaultReceipt)
                    }
                }
            } else {
                handleValidateFailure(orderId, productId, orderInfo, baseManager.getString(R.string.pay_query_failure), defaultReceipt)
            }
        }, object : ApiCallback.ErrorListener {
            override fun onFailure(error: Any?) {
                handleValidateFailure(orderId, productId, orderInfo, baseManager.getString(R.string.net_error), defaultReceipt)
            }
        })
    }

    // Retries validation while a receipt is present; afterwards keeps the order for a later check
    private fun handleValidateFailure(orderId: String?, productId: Int, orderInfo: String, message: String?, defaultReceipt: String?) {
        // Trace: the counter is 1, so the first failure bumps it to 2 and retries. Failures at 2,
        // 3 and 4 retry again, and a failure at 5 falls through. An empty orderInfo, as sent by
        // validateOrder, skips retries entirely.
        if (validateRetries < 5 && !TextUtils.isEmpty(orderInfo)) {
            validateRetries++
            validatePayment(orderId, productId, orderInfo, defaultReceipt)
        } else {
            // Reset so the next validation starts from the first attempt. Because the field is
            // shared, this also affects any other validation still running.
            validateRetries = 1
            // A one-time purchase that still has a receipt is kept in the local order table
            // instead of being dropped; subscriptions are not stored.
            if (!TextUtils.isEmpty(orderInfo) && !isSubscription()) {
                saveOrderInfo(orderId, productId, orderInfo)
            }
            sendMessage(10027, message)
        }
    }

    /**
     * Skips a null orderId. insertOrReplace overwrites a row with the same key, and the pay type
     * comes from getDefaultPayType. Write errors are only logged, so the caller still posts its
     * message.
     */
    private fun saveOrderInfo(orderId: String?, productId: Int, orderInfo: String) {
        try {
            if (orderId != null) {
                val savedOrderInfo = SavedOrderInfo(orderId, productId, orderInfo, getDefaultPayType())
                DaoManager.getDaoSession(baseManager.getContext()).orderInfoDao.insertOrReplaceInTx(savedOrderInfo)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Removes by orderId as key; errors are logged and swallowed like in saveOrderInfo.
     */
    private fun deleteOrderInfo(orderId: String?) {
        try {
            if (orderId != null) {
                DaoManager.getDaoSession(baseManager.getContext()).orderInfoDao.deleteByKey(orderId)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Builds the manager on first access and reuses it afterwards. Once release clears the field,
     * the next access builds a new one.
     */
    private val thirdPayUtilSingleton: ThirdPayManager?
        get() {
            if (thirdPayUtil == null) {
                thirdPayUtil = ThirdPayManager(this, this)
            }
            return thirdPayUtil
        }

    fun purchaseInApp(orderModel: MallOrderModel) {
        // "inapp" and "subs" are the pay type strings passed to ThirdPayManager.pay.
        purchaseWithPayType(orderModel, "inapp")
    }

    fun payWithChannel(payChannel: String, i: Int) {
        // Uses a fixed purpose of 10 with no reward type or config.
        createRechargeOrder(payChannel, i, 0, 0, 10, 0L)
    }

    fun payWithSubscriptionConfig(model: SubscriptionRequest) {
        // Falls back to config id 0 when the request has no subConfig. Purpose 1 is used, and the
        // request's tuid fills subRoomId.
        createRechargeOrder(model.getChannel(), model.getSubConfig()?.getConfigId() ?: 0, 0, 0, 1, model.getTuid())
    }

    fun payWithPurpose(payChannel: String, productId: Int, purpose: Int) {
        createRechargeOrder(payChannel, productId, 0, 0, purpose, 0L)
    }

    fun payWithRechargeConfig(payChannel: String, productId: Int,
                              model: RechargeConfigModel?) {
        // The reward type comes from the model's type, or 0 when no model is given.
        createRechargeOrder(payChannel, productId, if ((model != null)) model.getType() else 0, 0, 1, 0L)
    }

    fun purchaseSubscription(orderModel: MallOrderModel) {
        purchaseWithPayType(orderModel, "subs")
    }

    fun purchaseWithPayType(orderModel: MallOrderModel, payType: String) {
        val thirdPayUtil = thirdPayUtilSingleton
        if (thirdPayUtil != null) {
            // Does nothing if the getter returned null.
            thirdPayUtil.pay(baseManager, orderModel, payType)
        }
    }

    fun validatePurchaseInfo(purchase: Purchase) {
        // Passes productId 0. purchase.b() becomes defaultReceipt, which is read only on a
        // subscription success.
        val orderId = purchase.a()
        val orderInfo = purchase.originalJson
        validatePayment(orderId, 0, orderInfo, purchase.b())
    }

    fun validateSavedOrder(order: OrderInfo) {
        val orderId = order.getOrderId()
        val productId: Int = order.getProductId()
        val orderInfo = order.getOrderInfo()
        // The saved receipt is resent, so a failed check can retry and store the row again.
        validatePayment(orderId, productId, orderInfo, "")
    }

    fun validateOrder(orderId: String) {
        // With an empty orderInfo a failed check neither retries nor saves; it only posts 10027.
        validatePayment(orderId, 0, "", "")
    }

    fun validatePurchaseData(orderID: String?, productId: Int, purchase: Purchase?) {
        // Wraps the purchase data and signature into one JSON object, under the keys purchase_data
        // and data_signature, and sends it as the receipt.
        val orderInfo = JsonObject().apply {
            addProperty("purchase_data", purchase?.originalJson)
            addProperty("data_signature", purchase?.signature)
        }.toString()
        validatePayment(orderID, productId, orderInfo, purchase?.b())
    }

    fun validateSignedPurchase(orderID: String?, productId: Int, purchaseData: String, signature: String) {
        val orderInfo = JsonObject().apply {
            addProperty("purchase_data", purchaseData)
            addProperty("data_signature", signature)
        }.toString()
        validatePayment(orderID, productId, orderInfo, "")
    }

    /**
     * Status ADD posts 10033. DELETE or an empty status posts 10034, and SC_SUCCESS posts 10035
     * with the response. Any other non-empty status posts nothing. A null reply and transport
     * errors share the retry path.
     */
    fun validateWxEntrust(configId: Int) {
        val request = MallWxEntrustValidate.Request.newBuilder()
                .setConfigId(configId)
                .build()
        mallService?.validateWxEntrust(request, ApiCallback.ApiCallbackListener<MallWxEntrustValidate.Response?> { response ->
            if (response != null) {
                if (!TextUtils.isEmpty(response.getStatus())) {
                    // Only a reply with a non-empty status resets the counter.
                    entrustRetriesLeft = 5
                    if (response.getStatus() == "ADD") {
                        sendMessage(10033)
                    } else if (response.getStatus() == "DELETE") {
                        sendMessage(10034)
                    } else if (response.getStatus() == "SC_SUCCESS") {
                        sendMessage(10035, response)
                    }
                } else {
                    sendMessage(10034)
                }
            } else {
                // When retries are used up, the counter is reset for the next call and 10036 is
                // sent through pageView instead of sendMessage.
                if (entrustRetriesLeft > 0) {
                    entrustRetriesLeft--
                    validateWxEntrust(configId)
                } else {
                    entrustRetriesLeft = 5
                    pageView.sendEmptyMessage(10036)
                }
            }
        }, object : ApiCallback.ErrorListener {
            override fun onFailure(error: Any?) {
                if (entrustRetriesLeft > 0) {
                    entrustRetriesLeft--
                    validateWxEntrust(configId)
                } else {
                    entrustRetriesLeft = 5
                    pageView.sendEmptyMessage(10036)
                }
            }
        })
    }

    fun release() {
        // The getter builds a manager if none exists. It is released only when billing is enabled,
        // and the field is cleared in both cases.
        if (AppConfig.billingEnabled) {
            val thirdPayUtil = thirdPayUtilSingleton
            thirdPayUtil?.release()
        }
        thirdPayUtil = null
    }

    fun restorePurchases() {
        val thirdPayUtil = thirdPayUtilSingleton
        thirdPayUtil?.restorePurchases(baseManager.activity)
    }

    override fun onPurchase(response: Purchase) {
        // Logs the raw purchase JSON and signature, then forwards the purchase as 10026, the same
        // code used for a validated payment.
        Logger.debug("PPPay.MallPayBaseEngine.validatePurchase", "mOriginalJson: " + response.originalJson + "; signature=" + response.signature)
        sendMessage(10026, response)
    }

    /**
     * First posts 59099 for code 3 and 59100 for any other code. Then, for codes other than 3: 2
     * posts 60000; 1 and 101 post 60001 with a PayResult; -1 posts 60002; 4 posts 100038 for
     * subscriptions; 100 posts nothing more; the rest post 60003. Any exception logs and posts
     * 60003.
     */
    override fun onPayResult(type: String, code: Int, entity: Any?) {
        try {
            if (code == 3) {
                sendMessage(59099)
            } else {
                sendMessage(59100)
            }
            if (code != 3) {
                if (code == 2) {
                    sendMessage(60000)
                } else if (code == 1) {
                    if (entity is PurchasesResultEntity) {
                        val thirdPayUtil = thirdPayUtilSingleton
                        // The first purchase is handed to the manager's validate, then posted in a
                        // PayResult with 60001. A plain string entity is posted as a receipt
                        // instead.
                        thirdPayUtil?.validate(baseManager.activity, entity.result.getPurchasesList().get(0), "", getDefaultPayType())
                        val resultData = PayResult()
                        resultData.setPurchase(entity.result.getPurchasesList().get(0))
                        sendMessage(60001, resultData)
                    } else if (entity is String) {
                        val resultData = PayResult()
                        resultData.setReceipt(entity)
                        sendMessage(60001, resultData)
                    } else {
                        sendMessage(60002)
                    }
                } else if (code != 100) {
                    if (code == 101) {
                        if (entity is PurchasesResultEntity) {
                            // Checks the result before the cast. A code-101 entity of any other
                            // type posts nothing after 59100.
                            if (entity.result == null || entity.result !is Purchase.PurchasesResult) {
                                sendMessage(60002)
                            } else {
                                val thirdPayUtil = thirdPayUtilSingleton
                                thirdPayUtil?.validate(baseManager.activity, (entity.result as Purchase.PurchasesResult).purchasesList.get(0), "", getDefaultPayType())
                                val resultData = PayResult()
                                resultData.setPurchase(entity.result.getPurchasesList().get(0))
                                sendMessage(60001, resultData)
                            }
                        }
                    } else if (code == -1) {
                        sendMessage(60002)
                    } else if (code == 4 && isSubscription()) {
                        sendMessage(100038)
                    } else {
                        sendMessage(60003)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
            sendMessage(60003)
        }
    }

    override fun onSubscribed() {
        baseManager?.dismissLoading()
        // The store name is inserted into the subscribed message.
        baseManager?.showToastText(FormatUtils.format(baseManager.getString(R.string.membership_subscribed), "Google"))
    }

    override fun onDismiss() {
        baseManager?.dismissLoading()
    }

    override fun onTypeResult(isSupport: Boolean, type: CON_TYPE) {
        if (!isSupport) {
            // Only unsupported results are reported: GP posts 60004 and any other type posts
            // 100040.
            baseManager.sendEmptyMessage(if (type === CON_TYPE.GP) 60004 else 100040)
        }
    }

    override fun onComplete() {
        baseManager?.dismissLoading()
    }

    override fun onSupport(isSupport: Boolean) {
        // Support reports here are always treated as the GP type.
        onTypeResult(isSupport, CON_TYPE.GP)
    }

    override fun onCancel() {
        baseManager?.dismissLoading()
    }

    override fun onError() {
        baseManager?.dismissLoading()
    }

    fun refreshPurchases() {
        thirdPayUtilSingleton?.refreshPurchases(baseManager?.activity)
    }

    val savedOrders: List<SavedOrderInfo>?
        get() {
            val thirdPayUtil = thirdPayUtilSingleton
            // Subscriptions query with "subs"; everything else uses the default pay type.
            return thirdPayUtil?.getSavedOrders(baseManager.activity, if (isSubscription()) "subs" else getDefaultPayType())
        }

    /**
     * Subclasses override this to change the pay type stored with saved orders and used in
     * savedOrders and validation.
     */
    open fun getDefaultPayType():String{
        return CON_TYPE.GP.toString()
    }

    fun attachActivity(activity: Activity) {
        val thirdPayUtil = thirdPayUtilSingleton
        thirdPayUtil?.attachActivity(activity)
    }

    /**
     * Returns false here, so the base class follows the one-time purchase paths: rows are saved
     * and deleted, and no subs info is written.
     */
    open fun isSubscription():Boolean{
        return false
    }
}
