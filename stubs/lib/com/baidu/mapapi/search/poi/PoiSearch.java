// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * POI search. Baidu's search service is not reachable from here: every search is answered, on the
 * main thread as the SDK does, with an empty result whose error is RESULT_NOT_FOUND.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (listener == null || option == null || option.location == null || option.keyword == null) return false;
        final PoiResult r = new PoiResult();
        r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        main.post(() -> { if (listener != null) listener.onGetPoiResult(r); });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (listener == null || option == null || option.uids == null) return false;
        final PoiDetailSearchResult r = new PoiDetailSearchResult();
        r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        main.post(() -> { if (listener != null) listener.onGetPoiDetailResult(r); });
        return true;
    }

    public void destroy() { listener = null; }
}
