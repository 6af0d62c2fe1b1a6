/*
 * Listens for Android connectivity broadcasts, works out the current network kind and reports it
 * to NetworkStateManager. start() registers a new receiver for the Wi-Fi network-state and
 * connectivity actions and runs one check at once. Each later broadcast repeats the check in
 * checkNetworkConnectivity, which reads the active NetworkInfo from ConnectivityManager and picks
 * the Wi-Fi, mobile or no-network handler. Each handler records a matching int code in
 * mNetworkState through updateState and returns the enum value that gets forwarded. stop()
 * unregisters the receiver from the given context.
 */
package com.alrebex.lib.http.core.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.log.Logger;

public class NetworkStateMonitor extends BroadcastReceiver {

    public static final String TAG = "NetworkStateMonitor";

    // 没有网络连接
    public static final int NETWORK_STATE_DISCONNECTED = 0;
    // 正在使用2G/3G/4G网络
    public static final int NETWORK_STATE_MOBILE_CONNECTED = 1;
    // WIFI连接上的时,无论是否能上网
    public static final int NETWORK_STATE_WIFI_CONNECTED = 2;

    // 初始状态
    public static final int NETWORK_STATE_UNKNOWN = -1;

    // 默认为未知网络状态
    public int mNetworkState = NETWORK_STATE_UNKNOWN;


    private NetworkStateManager.NetWorkState checkNetworkConnectivity(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);


        // The active (default) network decides the result, so with both Wi-Fi and mobile up only
        // the one the system uses is reported.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        // Reads the Wi-Fi SSID on every check, even when the active network is mobile.
        Logger.debug(TAG,
                "2 checkNetworkConnectivity name="+ getWifiSSID(context) +" , info=" + info);

        // 无活动网络或后台数据被禁止时视为无网络
        if (info == null || !connectivityManager.getBackgroundDataSetting()) {
            return dealUnknowNetworkState();
        }

        // Types other than Wi-Fi and mobile, for example Ethernet, end as NO_NET_WORK.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return dealWifiNetworkState(info);
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return dealMobileNetworkState(info);
        }

        // 如果均没找到网络，那么认为是未知状态
        return dealUnknowNetworkState();
    }

    private NetworkStateManager.NetWorkState dealMobileNetworkState(NetworkInfo info) {
        // 按照connected判断移动数据是否已连接
        if (info.isConnected()) {
            Logger.debug(TAG, "3 dealMobileNetworkState："+"Mobile connected");
            updateState(NETWORK_STATE_MOBILE_CONNECTED);
            return NetworkStateManager.NetWorkState.DATA_CONNECTED;
        }

        return dealUnknowNetworkState();
    }

    private NetworkStateManager.NetWorkState dealUnknowNetworkState() {
        Logger.debug(TAG,
                "3 dealUnknowNetworkState "+" no found network");

        // After the first check mNetworkState is one of 0, 1 or 2; NETWORK_STATE_UNKNOWN is only
        // the initial value.
        updateState(NETWORK_STATE_DISCONNECTED);

        return NetworkStateManager.NetWorkState.NO_NET_WORK;
    }

    private NetworkStateManager.NetWorkState dealWifiNetworkState(NetworkInfo info) {
        // 按照connected判断wifi是否已连接
        if (info.isConnected()) {
            Logger.debug(TAG,
                    "3 dealWifiNetworkState"+ ": WIFI connected");
            updateState(NETWORK_STATE_WIFI_CONNECTED);
            return NetworkStateManager.NetWorkState.WIFI_CONNECTED;
        }

        // WIFI_DISCONNECT is never returned here; a Wi-Fi network that is not connected maps to
        // NO_NET_WORK.
        return dealUnknowNetworkState();
    }

    /**
     * get wifi name
     */
    public static String getWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }

		// Below API 19 (KitKat) the SSID is returned exactly as WifiInfo gives it.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			return wifiInfo.getSSID();

        // getSSID may be null on some devices.
        String ssid = wifiInfo.getSSID();
        // Quote marks are stripped, so an SSID reported as Office wrapped in double quotes becomes
        // Office.
        return ssid == null ? "" : ssid.replace("\"","");
    }

    private void handleConnectStateChange(Context context) {
        NetworkStateManager.NetWorkState netState = checkNetworkConnectivity(context);

        // The manager drops a result equal to its stored state, so overlapping broadcasts for one
        // change notify listeners once.
        NetworkStateManager.notifyConnectStateChange(netState);
    }

    private void init(Context context) {
        IntentFilter filter = new IntentFilter();
        Logger.debug(TAG,
                "start() build="+Build.MANUFACTURER);

        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered without a Handler, so onReceive and the listener calls it triggers run on the
        // main thread.
        context.registerReceiver(this, filter);
    }

    public static NetworkStateMonitor start(Context context) {
        Logger.info(TAG, "start()");

        NetworkStateMonitor monitor = new NetworkStateMonitor();
        monitor.init(context);

        // 启动时手动检查一次初始状态
        monitor.handleConnectStateChange(context);
        // The caller owns the returned monitor and has to keep it to call stop() later.
        return monitor;
    }

    /**
     * Stores the int code and logs only real transitions; it does not notify anyone.
     */
    private void updateState(int newState) {
        // 如果状态没变化，那么什么也不做
        if (newState == this.mNetworkState) {
            return;
        }

        Logger.debug(TAG,
                "4 networkstate transfer from " + mNetworkState
                        + " to " + newState);

        mNetworkState = newState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            // Used only in the log line below; 0 when the extra is absent.
            int wifiState= intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            Logger.debug(TAG,
                    "1 onReceive: NETWORK_STATE_CHANGED_ACTION"
                            +" wifiState=" + wifiState
                            + " ,networkInfo=" + networkInfo);
            if(networkInfo == null){
                // networkInfo == null就忽略此广播
                return;
            }
            // The intent's NetworkInfo only gates this call; the state itself is re-read from
            // ConnectivityManager.
            handleConnectStateChange(context);
        }
        else
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // 网络连接发生变化
            Logger.debug(TAG,
                    "1 onReceive: CONNECTIVITY_ACTION " );
            handleConnectStateChange(context);
        }

    }

    public void stop(Context context) {
        if(context == null) {
            return;
        }
        // Throws IllegalArgumentException if this receiver is not registered on that context, for
        // example on a second stop().
        context.unregisterReceiver(this);
    }
}
