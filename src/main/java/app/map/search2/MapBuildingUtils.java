/*
 * Static helpers for the building map search. They copy and convert building lists, merge short
 * building data from a JSON response into existing items, resolve and compare cities, format
 * distances, refresh marker icons, report tracking events and open the map screen. They keep no
 * state of their own. toSimpleBuildings passes its input through filterValidBuildings, and
 * openMapActivity writes CacheHolder's static fields before it navigates.
 */
package app.map.search2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo;
import com.alrebex.bao.basebusiness.map.location.LocationInfo;
import com.alrebex.bao.calreria.map.bean.MapBuildingBean;
import com.alrebex.bao.calreria.map.bean.MapSimpleBuildingBean;
import com.alrebex.bao.calreria.map.bean.ShortBuildingItemBean;
import com.alrebex.lib.commonkit.utils.DataUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.analytics.BuildingTracker;
import app.city.manager.CityInfoManager;
import app.core.AddressFormatterKt;
import app.map.building.ui.MarkerFactory;
import app.map.controller.MessageSource;
import app.routing.CacheHolder;

public class MapBuildingUtils {
    /**
     * Returns a new list holding every element of mapBuildings, so callers can change the result
     * without touching the input; null or empty input gives an empty list.
     */
    public static List<MapBuildingBean.MapBuildingItemBean> filterValidBuildings(long mapCityId, boolean isEnclose, List<MapBuildingBean.MapBuildingItemBean> mapBuildings) {
        if (DataUtils.isListEmpty(mapBuildings)) {
            return new ArrayList<>();
        }

        List<MapBuildingBean.MapBuildingItemBean> list = new ArrayList<>();
        list.addAll(mapBuildings);
        return list;
    }

    /**
     * Drops one trailing 市. Then, only when needEncloseCache is set and more than four characters
     * remain, it keeps the first three plus "...". For example, a six-character name ending in 市
     * becomes five characters, then three characters plus "...". Null or empty input gives an
     * empty string.
     */
    public static String shortenCityName(String cityName, boolean needEncloseCache) {
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }

        if (cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }

        if (cityName.length() > 4 && needEncloseCache) {
            return cityName.substring(0, 3).concat("...");
        } else {
            return cityName;
        }
    }

    /**
     * Builds the smallest bounds containing every building's lat/lng; the list is iterated
     * directly, so it must not be null.
     */
    public static LatLngBounds boundsOf(List<MapBuildingBean.MapBuildingItemBean> mapBuildings) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MapBuildingBean.MapBuildingItemBean item : mapBuildings) {
            builder.include(new LatLng(item.getLat(), item.getLng()));
        }
        return builder.build();
    }

    /**
     * Compares by city code when both sides have one. Otherwise it checks whether the located city
     * name starts with the current city name, so a located "X市" matches a current "X". Returns
     * false when currentCityInfo is null or when neither the codes nor the names are both present.
     */
    public static boolean isSameCity(LocationInfo locationInfo, CityInfo currentCityInfo) {
        if (currentCityInfo == null) return false;
        if (!TextUtils.isEmpty(currentCityInfo.getCityCode()) && !TextUtils.isEmpty(locationInfo.getCityCode())) {
            return TextUtils.equals(currentCityInfo.getCityCode(), locationInfo.getCityCode());
        } else if (!TextUtils.isEmpty(currentCityInfo.getCityName()) && !TextUtils.isEmpty(locationInfo.getCity())) {
            return locationInfo.getCity() != null && locationInfo.getCity().startsWith(currentCityInfo.getCityName());
        }
        return false;
    }

    /**
     * Converts each building into a simple bean whose selected flag is false. prodId must parse as
     * a long; an item whose conversion throws, such as one with a non-numeric id, is logged and
     * left out instead of failing the whole list.
     */
    public static List<MapSimpleBuildingBean> toSimpleBuildings(long mapCityId, boolean isEnclose, List<MapBuildingBean.MapBuildingItemBean> buildings) {
        if (DataUtils.isListEmpty(buildings)) {
            return new ArrayList<>();
        }
        List<MapBuildingBean.MapBuildingItemBean> mapBuildings = filterValidBuildings(mapCityId, isEnclose, buildings);
        List<MapSimpleBuildingBean> list = new ArrayList<>();
        for (MapBuildingBean.MapBuildingItemBean mapBuilding : mapBuildings) {
            try {
                MapSimpleBuildingBean simpleBuildingBean = new MapSimpleBuildingBean(Long.parseLong(mapBuilding.getProdId()), mapBuilding.getProdName(), false, mapBuilding.getLat(), mapBuilding.getLng(), mapBuilding.getBuildCount());
                list.add(simpleBuildingBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 根据id、城市编码或城市名查找城市，补全经纬度和城市编码
     */
    public static void resolveCityInfo(CityInfo currentCityInfo) {
        if (currentCityInfo == null) return;
        CityInfo cityInfo = null;
        // Lookups go from id, to code, to name, and each later lookup runs only while nothing has
        // been found; an id of zero or below skips the first lookup.
        if (currentCityInfo.getId() > 0) {
            cityInfo = CityInfoManager.getInstance().findCityById(currentCityInfo.getId());
        }
        String cityCode = currentCityInfo.getCityCode();
        if (cityInfo == null && !TextUtils.isEmpty(cityCode)) {
            cityInfo = CityInfoManager.getInstance().findCityByCode(cityCode);
        }
        String cityName = currentCityInfo.getCityName();
        if (cityInfo == null && !TextUtils.isEmpty(cityName)) {
            cityInfo = CityInfoManager.getInstance().findCityByName(cityName);
            // Retries the name without a trailing 市, so "X市" can match a stored "X"; the length
            // check keeps a lone 市 from turning into an empty lookup.
            if (cityInfo == null && cityName.length() > 1 && cityName.endsWith("市")) {
                String contract = cityName.substring(0, cityName.length() - 1);
                cityInfo = CityInfoManager.getInstance().findCityByName(contract);
            }
        }
        // Only lat, lng and city code are copied into the caller's object; id and name stay as
        // they were, and with no match nothing changes.
        if (cityInfo != null) {
            currentCityInfo.setLat(cityInfo.getLat());
            currentCityInfo.setLng(cityInfo.getLng());
            currentCityInfo.setCityCode(cityInfo.getCityCode());
        }
    }

    /**
     * Parses the body as JSON, reads its "data" member as a string and decodes that string as a
     * list of short building items; a body that is not JSON or lacks "data" throws to the caller.
     * Each building is updated in place from the first short item with an equal prodId, and
     * buildings with no match keep their values.
     */
    public static void applyShortBuildingData(String body, List<MapBuildingBean.MapBuildingItemBean> mapBuildings) throws Exception {
        String json = new JSONObject(body).getString("data");
        List<ShortBuildingItemBean> shortBuildingItemBeanList = new Gson().fromJson(json, new ShortBuildingItemBean.ListType().getType());
        if (DataUtils.isListNotEmpty(shortBuildingItemBeanList)) {
            for (MapBuildingBean.MapBuildingItemBean buildingItemBean : mapBuildings) {
                for (ShortBuildingItemBean shortBuildingItemBean : shortBuildingItemBeanList) {
                    if (TextUtils.equals(buildingItemBean.getProdId(), shortBuildingItemBean.getProdId())) {
                        // prodId一致后更新对应值。
                        buildingItemBean.setAreaScope(shortBuildingItemBean.getAreaScope());
                        buildingItemBean.setCityCode(shortBuildingItemBean.getCityCode());
                        buildingItemBean.setProdPrice(shortBuildingItemBean.getProdPrice());
                        // 增加楼盘销售状态
                        buildingItemBean.setBuildSalesStatusName(shortBuildingItemBean.getBuildSalesStatusName());
                        try {
                            // Coordinates are parsed apart from the other fields. A bad number
                            // keeps the earlier coordinates, while area, code, price and status
                            // are already updated. If lng parses and lat does not, only lng
                            // changes.
                            buildingItemBean.setLng(Double.parseDouble(shortBuildingItemBean.getLng()));
                            buildingItemBean.setLat(Double.parseDouble(shortBuildingItemBean.getLat()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stops at the first matching short item, so any later item with the same
                        // prodId is ignored.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Passes the message source to NetworkUtils.INSTANCE.threadChange, which does all the work.
     */
    public static void dispatchMessage(MessageSource messageSource) {
        NetworkUtils.INSTANCE.threadChange(messageSource);
    }

    /**
     * Stores the location string, and the city serialised by Gson, in CacheHolder's static fields,
     * and only then starts navigation to the inner map route.
     */
    public static void openMapActivity(String currentLocation, CityInfo currentCityInfo) {
        CacheHolder.beanListJson = currentLocation;
        CacheHolder.cityJson = new Gson().toJson(currentCityInfo);
        ARouter.getInstance()
                .build("/map/MapsShowInnerActivity")
                .navigation();
    }

    /**
     * Picks the house type label sent to BuildingTracker. For rent searches the enclose flag
     * chooses it. Otherwise houseType 2 or 4 gives "二手房" and any other value, such as 3, gives
     * "新房".
     */
    public static void reportHouseType(boolean isEnclose, boolean isRentSearch, int houseType, String prodId, String cityName) {
        String houseTypeStr;
        if (isRentSearch) {
            houseTypeStr = isEnclose ? "二手房" : "新房";
        } else {
            houseTypeStr = houseType == 2 || houseType == 4 ? "二手房" : "新房";
        }
        BuildingTracker.trackMapFindLp(prodId, cityName, houseTypeStr);
    }

    /**
     * 格式化距离【米】，并拼接上单位。
     *
     * @param distance 距离， 米为单位。
     * @return 格式化之后的距离。
     */
    public static String formatDistanceMeters(double distance) {
        // Any negative distance shows as "0m".
        if (distance < 0) {
            return "0m";
        } else if (distance < 1000) {
            // Below 1000 the value is truncated toward zero, so 999.9 shows as "999m".
            return String.format("%dm", (int) distance);
        } else {
            // From 1000 up the value is divided into kilometres and passed through formatDecimal,
            // and every ".0" substring is removed; a formatted "2.0" becomes "2km".
            return String.format("%skm", AddressFormatterKt.formatDecimal(distance / 1000).replace(".0", ""));
        }
    }

    /**
     * 格式化距离【米】，并拼接上单位。
     *
     * @param distance 距离， 米为单位。
     * @return 格式化之后的距离。
     */
    @SuppressLint("DefaultLocale")
    public static String formatDistanceInt(int distance) {
        String format = "%d米";
        // Negative input shows "1米", not the "0m" that formatDistanceMeters gives.
        if (distance < 0) {
            return "1米";
        } else if (distance < 1000) {
            return String.format(format, distance);
        } else {
            // Same kilometre path as formatDistanceMeters but with the 公里 unit; for example, 1500
            // goes to formatDecimal as 1.5.
            return String.format("%s公里", AddressFormatterKt.formatDecimal(distance * 1.0 / 1000).replace(".0", ""));
        }
    }

    /**
     * 更新指定楼盘marker的选中状态图标，并记录新生成的bitmap以便之后释放
     */
    public static void refreshMarkerIcons(String selectedProdId, Context context, Marker selectedMarker, List<Overlay> markerOverlays, List<BitmapDescriptor> oldBitmaps) {
        // Each overlay must carry extra info; an overlay without a building bean under
        // "map_mark_info" is skipped.
        for (Overlay overlay : markerOverlays) {
            MapBuildingBean.MapBuildingItemBean mapBuildingItemBean = overlay.getExtraInfo().getParcelable("map_mark_info");
            if (mapBuildingItemBean == null) continue;
            if (TextUtils.equals(selectedProdId, mapBuildingItemBean.getProdId()) && overlay instanceof Marker) {
                BitmapDescriptor newBitmapDescriptor = null;
                Marker orighinalMarker = ((Marker) overlay);
                // Every marker of the selected building is redrawn: the marker that is
                // selectedMarker gets the pop icon, and any other marker with the same prodId gets
                // the normal icon.
                if (overlay == selectedMarker) {
                    newBitmapDescriptor = MarkerFactory.createSimplePopMarker(context, mapBuildingItemBean);
                } else {
                    newBitmapDescriptor = MarkerFactory.createMarkerIcon(context, mapBuildingItemBean);
                }
                // The new descriptor goes into oldBitmaps before it is set on the marker, so every
                // icon created here is tracked.
                MarkerFactory.collectBitmap(newBitmapDescriptor, oldBitmaps);
                orighinalMarker.setIcon(newBitmapDescriptor);
            }
        }
    }
}
