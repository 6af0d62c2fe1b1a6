// Stand-in for the Baidu Map SDK (not served by Maven Central), written from the app's callers: only the members the app calls.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * POI search. Baidu's search service is not reachable from here, so the nearby search answers from the points
 * of pois.json beside this class (on the class path): those whose name or tag holds the keyword, within the
 * radius of the centre, nearest first, the page pageNum (from 0) of pageCapacity points; none is
 * RESULT_NOT_FOUND. The detail search finds nothing (RESULT_NOT_FOUND). Answers come on the main thread, as the
 * SDK's do.
 */
public class PoiSearch {
    /** A point of the data file: the POI and its tag ("category;sub-category"), matched with the name. */
    private static final class Point {
        final PoiInfo poi = new PoiInfo();
        String tag;
    }

    private static List<Point> points;
    private OnGetPoiSearchResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (listener == null || option == null || option.location == null || option.keyword == null) return false;
        final LatLng centre = option.location;
        List<PoiInfo> found = new ArrayList<>();
        for (Point p : points()) {
            if ((p.poi.name.contains(option.keyword) || p.tag.contains(option.keyword))
                    && DistanceUtil.getDistance(centre, p.poi.location) <= option.radius) found.add(p.poi);
        }
        // Results here are always sorted nearest first; the SDK's nearby search ranks by its
        // comprehensive sort unless distance order is asked for.
        found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(centre, p.location)));
        final PoiResult r = new PoiResult();
        int from = option.pageNum * option.pageCapacity;
        if (from < found.size()) r.getAllPoi().addAll(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        if (r.getAllPoi().isEmpty()) r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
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

    private static synchronized List<Point> points() {
        if (points != null) return points;
        List<Point> read = new ArrayList<>();
        try (InputStream in = PoiSearch.class.getResourceAsStream("pois.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            JSONArray pois = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("pois");
            for (int i = 0; i < pois.length(); i++) {
                JSONObject o = pois.getJSONObject(i);
                Point p = new Point();
                p.poi.uid = o.getString("uid");
                p.poi.name = o.getString("name");
                p.poi.province = o.getString("province");
                p.poi.city = o.getString("city");
                p.poi.area = o.getString("area");
                p.poi.address = o.getString("address");
                p.poi.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                p.tag = o.getString("tag");
                read.add(p);
            }
        } catch (Exception e) {
            throw new IllegalStateException("pois.json of the POI search stand-in", e);
        }
        return points = read;
    }
}
