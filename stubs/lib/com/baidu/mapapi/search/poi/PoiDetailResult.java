// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** The old single-POI detail result (superseded by PoiDetailSearchResult). */
public class PoiDetailResult extends SearchResult {
}
