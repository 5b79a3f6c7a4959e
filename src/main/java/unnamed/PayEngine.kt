package unnamed

import com.android.billingclient.api.Purchase
import com.ixdevex.uplive.proto.MallSubConfig

/**
 * The membership page's payments: the subscriptions on offer (19001 with them, 19002 when they
 * can't be had), and PayOrderController's orders and validations, as subscriptions; a subscription
 * the store holds is handed to the page as 100039.
 */
open class PayEngine(manager: FragmentPresenter2) : PayOrderController(manager) {

    fun loadSubConfig(channel: String) {
        val request = MallSubConfig.Request.newBuilder().setChannel(channel).build()
        mallService?.loadSubConfig(request, ApiCallback.ApiCallbackListener<MallSubConfig.Response> { response ->
            if (response != null) {
                sendMessage(19001, response)
            } else {
                sendMessage(19002)
            }
        }, object : ApiCallback.ErrorListener {
            override fun onFailure(error: Any?) {
                sendMessage(19002)
            }
        })
    }

    override fun isSubscription(): Boolean {
        return true
    }

    /** A subscription the store holds (restored) goes to the page as 100039, which keeps and validates it. */
    override fun onPurchase(response: Purchase) {
        sendMessage(100039, response)
    }
}
