// Stand-in for the Baidu Location SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The location client. There is no positioning device here: the position comes from the setting
 * (system property) "baidu.location" = "lat,lng[,city[,province[,cityCode[,district]]]]". start()
 * reports it once, on the main thread, as a network fix; with no setting it reports a failed fix
 * (TypeServerError), as the SDK does when it cannot locate.
 */
public class LocationClient {
    public static final String SETTING = "baidu.location";

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) { this.context = context; }

    public LocationClientOption getLocOption() { return option; }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) { listeners.remove(listener); }

    public boolean isStarted() { return started; }

    /**
     * The stored option is never read here. The coordinates from the setting are reported as they
     * are, whatever coorType asks for, and the city and province fields are filled even without
     * setIsNeedAddress. The SDK converts the fix to the requested coordinate system and fills
     * address fields only on request.
     */
    public void start() {
        started = true;
        main.post(() -> {
            if (!started) return;
            BDLocation location = fromSetting(System.getProperty(SETTING));
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        });
    }

    public void stop() { started = false; }

    static BDLocation fromSetting(String setting) {
        BDLocation l = new BDLocation();
        if (setting == null || setting.trim().isEmpty()) return l;
        String[] f = setting.split(",");
        try {
            l.latitude = Double.parseDouble(f[0].trim());
            l.longitude = Double.parseDouble(f[1].trim());
        } catch (RuntimeException e) {
            return l;
        }
        l.locType = BDLocation.TypeNetWorkLocation;
        l.radius = 30;
        l.country = "中国";
        l.city = f.length > 2 ? f[2].trim() : "";
        l.province = f.length > 3 ? f[3].trim() : "";
        l.cityCode = f.length > 4 ? f[4].trim() : "";
        l.district = f.length > 5 ? f[5].trim() : "";
        return l;
    }
}
