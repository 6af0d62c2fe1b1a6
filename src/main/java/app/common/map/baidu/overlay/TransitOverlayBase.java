/*
 * Binds the generic route-line overlay to transit routes, adding no drawing rules of its own.
 */
package app.common.map.baidu.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/** Draws a transit route line. */
public class TransitOverlayBase extends RouteLineOverlay<TransitRouteLine> {
    public TransitOverlayBase(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
