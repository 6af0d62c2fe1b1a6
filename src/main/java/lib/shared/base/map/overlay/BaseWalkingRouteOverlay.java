/*
 * Walking-route overlay whose colour and markers come from two overridable hooks. lineColor is
 * final, so subclasses customise the colour only through getLineColor, and the markers through
 * isShowStartEndMarker.
 */
package lib.shared.base.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import app.common.map.baidu.overlay.WalkingOverlayBase;

/**
 * A walking route on the map; subclasses choose the line colour and whether the start and end
 * markers show.
 */
public class BaseWalkingRouteOverlay extends WalkingOverlayBase {
    public BaseWalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        setRouteLine(line);
    }

    public int getLineColor() {
        return super.lineColor();
    }

    public boolean isShowStartEndMarker() {
        return true;
    }

    @Override
    public final int lineColor() {
        return getLineColor();
    }

    @Override
    public BitmapDescriptor startIcon() {
        // Both icons are null whenever isShowStartEndMarker returns false.
        return isShowStartEndMarker() ? super.startIcon() : null;
    }

    @Override
    public BitmapDescriptor endIcon() {
        return isShowStartEndMarker() ? super.endIcon() : null;
    }
}
