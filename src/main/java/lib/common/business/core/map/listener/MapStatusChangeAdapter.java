/*
 * Implements both onMapStatusChangeStart overloads, the plain one and the one with a reason, and
 * neither forwards to the other. A subclass must therefore override the form it expects to
 * receive.
 */
package lib.common.business.core.map.listener;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * No-op map status listener so callers override only the events they need.
 */
public class MapStatusChangeAdapter implements BaiduMap.OnMapStatusChangeListener {
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
    }
}
