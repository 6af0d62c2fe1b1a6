// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Geocoding. Baidu's service is not reachable from here: a reverse lookup is answered on the main
 * thread with error RESULT_NOT_FOUND and no address.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null || option == null || option.location == null) return false;
        final ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        r.location = option.location;
        main.post(() -> { if (listener != null) listener.onGetReverseGeoCodeResult(r); });
        return true;
    }

    public void destroy() { listener = null; }
}
