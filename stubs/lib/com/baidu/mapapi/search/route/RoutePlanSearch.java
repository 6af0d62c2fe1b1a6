// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Route planning. Baidu's route service is not reachable from here: each search is answered, on the
 * main thread as the SDK does, with a result holding no route and error RESULT_NOT_FOUND. A search
 * without both ends is refused (false), as the SDK does.
 */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) { this.listener = listener; }

    private <R extends SearchResult> boolean answer(Object from, Object to, final R result, final java.util.function.BiConsumer<OnGetRoutePlanResultListener, R> call) {
        if (listener == null || from == null || to == null) return false;
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        main.post(() -> { if (listener != null) call.accept(listener, result); });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption o) { return answer(o.from, o.to, new WalkingRouteResult(), OnGetRoutePlanResultListener::onGetWalkingRouteResult); }

    public boolean bikingSearch(BikingRoutePlanOption o) { return answer(o.from, o.to, new BikingRouteResult(), OnGetRoutePlanResultListener::onGetBikingRouteResult); }

    public boolean drivingSearch(DrivingRoutePlanOption o) { return answer(o.from, o.to, new DrivingRouteResult(), OnGetRoutePlanResultListener::onGetDrivingRouteResult); }

    public boolean transitSearch(TransitRoutePlanOption o) { return answer(o.from, o.to, new TransitRouteResult(), OnGetRoutePlanResultListener::onGetTransitRouteResult); }

    public boolean masstransitSearch(MassTransitRoutePlanOption o) { return answer(o.from, o.to, new MassTransitRouteResult(), OnGetRoutePlanResultListener::onGetMassTransitRouteResult); }

    public boolean walkingIndoorSearch(IndoorRoutePlanOption o) { return answer(o.from, o.to, new IndoorRouteResult(), OnGetRoutePlanResultListener::onGetIndoorRouteResult); }

    public void destroy() { listener = null; }
}
