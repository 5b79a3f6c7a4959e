package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import com.ixdevex.uplive.UPApplication
import com.ixdevex.uplive.service.MainService
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Watches connectivity and turns each change into a NetworkEvent while updating
 * MainService.networkAvailable. From 5.0 it uses a NetworkCallback; on older systems it uses a
 * CONNECTIVITY_ACTION broadcast receiver.
 */
class NetworkStatusManager {

    private val TAG = "NetworkStatusManager"
    var context: Context
    private var connectMgr: ConnectivityManager
    var netWorkListener: NetworkListener
    private var registeredCallback: ConnectivityManager.NetworkCallback? = null

    constructor(context: Context, netWorkListener: NetworkListener) {
        this.context = context
        this.netWorkListener = netWorkListener
        this.connectMgr = (context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Registered only below 5.0.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            VdsAgent.onBroadcastReceiver(this, context, intent)
            if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
                Logger.d(TAG, "BroadcastReceiver onNetWorkChange")
                netWorkListener.onNetworkChanged()
                checkNetWorkInfo()
            }
        }
    }

    /**
     * The network counts as up when either mobile or Wi-Fi is connected. If the device lacks one
     * of these types, getNetworkInfo returns null and that type counts as not connected.
     */
    private fun checkNetWorkInfo() {
        try {
            val mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            val wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (mobNetInfo?.isConnected != true && wifiNetInfo?.isConnected != true) {
                Logger.d(TAG, "checkNetWorkInfo 网络出错 network is break")
                val event = NetworkEvent()
                event.isConnect = false
                EventPoster.post(event)
                MainService.networkAvailable = false
            } else {
                Logger.d(TAG, "checkNetWorkInfo 网络恢复正常 network is normal mobNetInfo.isConnected() = ${mobNetInfo?.isConnected} ,wifiNetInfo isConnected = ${wifiNetInfo?.isConnected}")
                PushManager.getInstance().dispatch(context, AppState.NETWORK_NORMAL)
                //网络变化
                val event = NetworkEvent()
                event.isConnect = true
                EventPoster.post(event)
                SyncManager.getInstance().sync()
                //网络从断开恢复为正常,重新定位一次
                if (!MainService.networkAvailable) {
                    // Location requests restart only for a user id above zero.
                    if (UPApplication.getUid() > 0) {
                        LbsUtils.stopRequest(context)
                        LbsUtils.startRequest(context, LbsUtils.interval, true)
                    }
                    Logger.d(TAG, "checkNetWorkInfo 网络从断开恢复为正常,重新定位一次")
                }
                MainService.networkAvailable = true
            }
        } catch (e: Exception) {
            Logger.d(TAG, " checkNetWorkInfo send network braodcast error ${e.message}")
            e.printStackTrace()
        }
    }

    interface NetworkListener {
        fun onNetworkAvailable()
        fun onNetworkChanged()
        fun onNetworkLost()
    }

    private fun initNetWorkStatus() {
        Logger.d(TAG, "initNetWorkStatus context $context ,netWorkListener = $netWorkListener")
        try {
            val connectMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0 之后
                val networkCallback = object : ConnectivityManager.NetworkCallback() {

                    /**
                     * Called when the framework connects and has declared a new network ready for use.
                     * This callback may be called more than once if the {@link Network} that is
                     * satisfying the request changes.
                     *
                     * <p>This method will not be called for multilayer requests made with
                     * {@link #requestNetwork(NetworkRequest, NetworkCallback)}.
                     *
                     * @param network The {@link Network} of the satisfying network.
                     */
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        Logger.d(TAG, "networkCallback onAvailable network = $network")
                        netWorkListener.onNetworkAvailable()
                        // The listener is notified before the state check posts its event.
                        checkNetWorkInfo()
                    }

                    /**
                     * Called when access to the specified network is blocked or unblocked, or the reason
                     * for the blockage status changes.
                     *
                     * @param network The {@link Network} whose blocked status has changed.
                     * @param blocked The blocked status of this {@link Network}.
                     */
                    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                        super.onBlockedStatusChanged(network, blocked)
                        Logger.d(TAG, "networkCallback onBlockedStatusChanged network = $network ,blocked = $blocked")
                        checkNetWorkInfo()
                    }

                    /**
                     * Called when the framework has a hard loss of the network or when the graceful failure ends.
                     *
                     * @param network The {@link Network} lost.
                     */
                    override fun onLost(network: Network) {
                        super.onLost(network)
                        netWorkListener.onNetworkLost()
                        checkNetWorkInfo()
                        Logger.d(TAG, "networkCallback onLost network = $network")
                    }

                    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                        super.onLinkPropertiesChanged(network, linkProperties)

                    }

                    override fun onLosing(network: Network, maxMsToLive: Int) {
                        super.onLosing(network, maxMsToLive)
                        Logger.d(TAG, "networkCallback onLosing network = $network ,maxMsToLive = $maxMsToLive")
                    }

                    override fun onUnavailable() {
                        super.onUnavailable()
                        Logger.d(TAG, "networkCallback onUnavailable")
                    }
                }

                when {
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) -> {
                        // From O only the default network is tracked. From 5.0 up to 7.1 a request
                        // with default capabilities is used, so callbacks may come from any
                        // matching network.
                        connectMgr.registerDefaultNetworkCallback(networkCallback)
                        Logger.d(TAG, "initNetWorkStatus Android O")
                    }
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) -> {
                        Logger.d(TAG, "initNetWorkStatus Android LOLLIPOP")
                        val request = NetworkRequest.Builder().build()
                        connectMgr.registerNetworkCallback(request, networkCallback)
                    }
                }
                registeredCallback = networkCallback

            } else {//5.0 之前
                val filter = IntentFilter()
                Logger.d(TAG, "initNetWorkStatus Android under LOLLIPOP")
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(receiver, filter)
                // Fired once right after registering, so the listener runs at startup without
                // waiting for the first broadcast.
                netWorkListener.onNetworkChanged()
            }
        } catch (e: Exception) {
            // Exceptions during setup are reported and swallowed rather than passed to the caller
            // of init().
            ErrorReporter.INSTANCE.report(e)
            Logger.d(TAG, "init error ${e.message}")
        }
    }

    /**
     * Nothing is registered until this is called. Construction only stores the context, listener
     * and ConnectivityManager.
     */
    fun init() {
        initNetWorkStatus()
    }

    /**
     * Removes the receiver below 5.0, or the registered network callback from 5.0 on.
     */
    fun unregister() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            context.unregisterReceiver(receiver)
        } else {
            registeredCallback?.let { connectMgr.unregisterNetworkCallback(it) }
            registeredCallback = null
        }
    }

}
