// Stand-in for the JPush Android client SDK (cn.jiguang.sdk:jpush, not served), written from the app's callers.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the SDK keeps its connection in; the stand-in keeps none, so it binds to nothing. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
