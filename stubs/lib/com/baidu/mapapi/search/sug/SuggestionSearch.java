// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Place-name suggestions. Baidu's service is not reachable from here: a request is answered on the
 * main thread with no suggestion and error RESULT_NOT_FOUND. Keyword and city are required, as in the SDK.
 */
public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static SuggestionSearch newInstance() { return new SuggestionSearch(); }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) { this.listener = listener; }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (listener == null || option == null || option.keyword == null || option.city == null) return false;
        final SuggestionResult r = new SuggestionResult();
        r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        main.post(() -> { if (listener != null) listener.onGetSuggestionResult(r); });
        return true;
    }

    /**
     * This only drops the listener, while the SDK's destroy also releases the search object.
     */
    public void destroy() { listener = null; }
}
