// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> routeLines = new ArrayList<>();

    /** Null when the search found no route (error other than NO_ERROR), as the SDK answers. */
    public List<DrivingRouteLine> getRouteLines() { return error == SearchResult.ERRORNO.NO_ERROR ? routeLines : null; }
}
