/*
 * Binds the generic route-line overlay to driving routes, adding no drawing rules of its own.
 */
package app.common.map.baidu.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/** Draws a driving route line. */
public class DrivingOverlayBase extends RouteLineOverlay<DrivingRouteLine> {
    public DrivingOverlayBase(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
