/*
 * Binds the generic route-line overlay to biking routes, adding no drawing rules of its own.
 */
package app.common.map.baidu.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.BikingRouteLine;

/** Draws a biking route line. */
public class BikingOverlayBase extends RouteLineOverlay<BikingRouteLine> {
    public BikingOverlayBase(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
