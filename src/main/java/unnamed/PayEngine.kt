package unnamed

import com.ixdevex.uplive.proto.MallSubConfig

/**
 * The membership page's payments: the subscriptions on offer (19001 with them, 19002 when they
 * can't be had), and PayOrderController's orders and validations, as subscriptions.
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
}
