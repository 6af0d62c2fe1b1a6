/*
 * Holds the app's current network state in static fields and notifies registered listeners when it
 * changes. notifyConnectStateChange stores a new state and calls every listener only when it
 * differs from the previous one, so repeated identical reports stay silent.
 */
package com.alrebex.lib.http.core.connectivity;

import app.log.Logger;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkStateManager {

    public static final String TAG = "NetworkStateManager";

    // 网络状态
    public  enum NetWorkState {
        NO_NET_WORK, // 无网络连接
        WIFI_CONNECTED, // WIFI已连接
        WIFI_DISCONNECT, // wifi打开，但是没有正确连接上ap
        DATA_CONNECTED,; // 移动数据已连接

        private NetWorkState(){
        }
    }

    /**
     * 观察者列表
     */
    public static CopyOnWriteArrayList<INetworkStateListener> mObserverList = new CopyOnWriteArrayList<>();


    /**
     * Starts as NO_NET_WORK, so a first report of NO_NET_WORK notifies nobody.
     */
    public static NetWorkState mCurrentNetwork = NetWorkState.NO_NET_WORK;

    public static NetWorkState getCurrentNetwork() {
        return mCurrentNetwork;
    }

    public static boolean isNetworkAvailable() {
        // WIFI_DISCONNECT and NO_NET_WORK both count as unavailable.
        return (getCurrentNetwork() == NetWorkState.DATA_CONNECTED || getCurrentNetwork() == NetWorkState.WIFI_CONNECTED);
    }

    public static void notifyConnectStateChange(NetWorkState netState) {
        Logger.info(TAG,
                "handleConnectStateChange enter state =" + netState);

        if (mCurrentNetwork != netState) {
            mCurrentNetwork = netState;
            notifyObserver(netState);
        }
    }

    /**
     * Listeners run on the thread that reported the change, in registration order; the
     * copy-on-write iterator walks a snapshot, so a listener may unregister during the loop.
     */
    public static synchronized void notifyObserver(NetWorkState netState) {
        Iterator<INetworkStateListener> it = mObserverList.iterator();
        while (it != null && it.hasNext()) {
            INetworkStateListener observer = it.next();
            observer.onChange(netState);
        }
    }

    public static synchronized void registerObserver(INetworkStateListener observer) {
        // Null is rejected and an observer already present by equals is not added twice.
        if(observer != null && !mObserverList.contains(observer)) {
            mObserverList.add(observer);
        }
    }

    public static synchronized void unregisterObserver(INetworkStateListener observer) {
        if(observer == null) {
            return;
        }
        mObserverList.remove(observer);
    }

}
