/*
 * Runs as a started service that reacts to screen-on events and owns a NetworkStatusManager for as
 * long as it lives. onCreate registers the screen receiver and then creates and initialises the
 * network monitor with this service as its listener; onDestroy unregisters both. Each setup and
 * teardown step sits in its own try block, so a failure in one does not stop the other. The static
 * checkNetworkState can be called with any Context and writes its result to the shared static
 * networkAvailable flag.
 */
package com.ixdevex.uplive.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.Logger;
import unnamed.NetworkStatusManager;
import unnamed.ScreenOnHandler;

public class MainService extends Service implements NetworkStatusManager.NetworkListener {
    public ConnectivityManager connectivityManager;
    public NetworkStatusManager connectionMonitor;
    public static String TAG = "MainService";
    /**
     * Starts as true and changes only when checkNetworkState finishes without an exception, so
     * readers see the last computed value rather than a live state.
     */
    public static boolean networkAvailable = true;

    //监听屏幕的亮灭
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {  //开屏
                Logger.d(TAG, "屏幕亮起");
                // Passes the event to the ScreenOnHandler singleton along with the context the
                // receiver was given.
                ScreenOnHandler.getInstance().onScreenOn(context);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { //锁屏
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "onCreate");
        try {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            IntentFilter screenIntentFilter = new IntentFilter();
            screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            this.registerReceiver(screenReceiver, screenIntentFilter);
        } catch (Exception e) {
            Logger.logException(e);
        }

        try {
            // The service is passed both as the context and as the listener, so network events
            // from the monitor arrive at the three callback methods below.
            connectionMonitor = new NetworkStatusManager(this, this);
            connectionMonitor.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNetworkLost() {

    }

    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onNetworkChanged() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        super.onStartCommand(intent, flags, startId);
        // 被系统杀掉后自动重启
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
        try {
            // Throws if the receiver was never registered, for example when registration in
            // onCreate failed; the catch keeps that from skipping the monitor cleanup below.
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Null when the NetworkStatusManager constructor threw in onCreate.
            if (connectionMonitor != null) {
                connectionMonitor.unregister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d(TAG, "onBind");

        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    /**
     * 获取网络链接状态
     */
    public static void checkNetworkState(Context context) {
        //得到连接管理器对象
        try {
            // Only mobile and Wi-Fi count. If the device lacks one of them, getNetworkInfo returns
            // null and that type counts as not connected.
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo NetworkInfo_2G3G = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo NetworkInfo_Wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // The device counts as offline only when neither type is connected; one connected type
            // is enough to mark the network as available.
            if ((NetworkInfo_2G3G == null || !NetworkInfo_2G3G.isConnected())
                    && (NetworkInfo_Wifi == null || !NetworkInfo_Wifi.isConnected())) {//判断是否能联网
                Logger.d(TAG, "initNetWorkIsValiable 初始网络出错 network is break");
                networkAvailable = false;
            } else {
                Logger.log("initNetWorkIsValiable 初始网络正常 network is normal");
                networkAvailable = true;
            }
        } catch (Exception e) {
            // On any exception networkAvailable keeps its previous value.
            Logger.logException(e);
            e.printStackTrace();
        }

    }
}
