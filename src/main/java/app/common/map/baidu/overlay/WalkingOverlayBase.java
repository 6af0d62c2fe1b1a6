/*
 * Binds the generic route-line overlay to walking routes, adding no drawing rules of its own.
 */
package app.common.map.baidu.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/** Draws a walking route line. */
public class WalkingOverlayBase extends RouteLineOverlay<WalkingRouteLine> {
    public WalkingOverlayBase(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
