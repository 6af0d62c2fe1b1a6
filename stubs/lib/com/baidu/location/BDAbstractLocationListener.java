// Stand-in for the Baidu Location SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
