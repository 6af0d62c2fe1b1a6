/*
 * Starts driving navigation in an external map app or, when that app is not installed, in the
 * provider's web page, for three providers selected by the ids 1, 2 and 3. navigate dispatches on
 * the id, each dispatcher checks installation at call time, and the leaf methods build a URI
 * string and start an ACTION_VIEW intent. Input points are Baidu LatLng values: the Baidu targets
 * take them as they are, while the Amap and Tencent targets first pass them through
 * CoordTrans.baiduToGcj. listNaviApps offers the installed apps as the id and label-resource pairs
 * that navigate accepts.
 */
package app.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.util.CoordTrans;
import com.alrebex.bao.basebusiness.R;
import com.alrebex.lib.commonkit.utils.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class MapNavigator {

    /**
     * Immutable longitude/latitude pair; the private constructor means instances come only from
     * toCoord.
     */
    public final static class Coord {
        public final double longitude;
        public final double latitude;

        private Coord(double longitudeVal, double latitudeVal) {
            this.longitude = longitudeVal;
            this.latitude = latitudeVal;
        }

    }

    //baidu bd09
    public static Coord toCoord(LatLng pt) {
        // A null point yields null. The app-launching methods dereference the result, so the
        // destination must not be null, while the web methods accept a null start.
        if (pt != null) {
            double latitude = pt.latitude;
            double longitude = pt.longitude;
            // The constructor takes longitude first, latitude second.
            return new Coord(longitude, latitude);
        }
        return null;
    }

    /**
     * @param isContainTencent 是否包含腾讯地图.
     * @return 第一个int是地图appId; 第二个是对应的应用名的资源id
     */
    public static List<Pair<Integer, Integer>> listNaviApps(boolean isContainTencent) {
        // Entries are added in Baidu, Amap, Tencent order and only for installed apps, so the list
        // may be empty; Tencent is considered only when isContainTencent is true.
        List<Pair<Integer, Integer>> naviApps = new ArrayList<>();
        if (isAppInstalled("com.baidu.BaiduMap")) {
            naviApps.add(new Pair<>(1,
                                    R.string.map_navi_for_baidu));
        }
        if (isAppInstalled("com.autonavi.minimap")) {
            naviApps.add(new Pair<>(2,
                                    R.string.map_navi_for_gaode));
        }
        if (isContainTencent) {
            if (isAppInstalled("com.tencent.map")) {
                naviApps.add(new Pair<>(3,
                                        R.string.map_navi_for_tencent));
            }
        }
        return naviApps;
    }

    //检查app是否安装
    public static boolean isAppInstalled(String uri) {
        // Asks the package manager for the package (the manifest's <queries> names the map apps,
        // as another app's data directory cannot be seen).
        return AppInfoUtils.isAppInstalled(uri);
    }

    //跳转到百度导航
    public static void naviToBaidu(Context context, LatLng latLng,
                                   String address) {
        Coord endCoord = toCoord(latLng);
        double dendLatitude = endCoord.latitude;
        double dendLongitude = endCoord.longitude;

        String packageName = context.getPackageName();
        // The URI declares bd09ll coordinates, so the point is used without conversion. The
        // destination is latitude then longitude with the address as its display name, and the
        // caller's package name is sent as the source.
        String uri = "baidumap://map/direction?destination=latlng:"
                + dendLatitude + "," + dendLongitude + "|name:" + address + "&mode=driving&coord_type=bd09ll&" + "src=" + packageName;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage restricts the intent to the Baidu app, and startActivity throws
        // ActivityNotFoundException if it cannot be resolved; this is why naviBaiduOrWeb checks
        // installation first.
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent); //启动调用
    }


    //跳转到百度地图的网页
    public static void naviToBaiduWeb(Context context, LatLng myLatlng, LatLng endLatlng,
                                      String name) {

        Coord myCoord = toCoord(myLatlng);
        Coord endCoord = toCoord(endLatlng);

        StringBuilder uriBuilder = new StringBuilder("http://api.map.baidu.com/direction?");
        // With a start point, the query opens with origin and the label from navi_my_position;
        // without one, only the destination is sent.
        if (myCoord != null) {
            uriBuilder.append("origin=latlng:").append(myCoord.latitude)
                      .append(",").append(myCoord.longitude).append("|name:")
                      .append(context.getString(R.string.navi_my_position))
                      .append("&destination=latlng:");
        } else {
            uriBuilder.append("destination=latlng:");
        }
        uriBuilder.append(endCoord.latitude).append(",").append(endCoord.longitude).
                append("|name:")
                  .append(name).
                append("&mode=driving").
                append("&output=html").
                append("&src=webapp.").append(context.getPackageName());
        // No target package is set, so any app that handles the web URI can open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBuilder.toString()));

        context.startActivity(intent);  //启动调用
    }

    //跳到高德地图
    public static void naviToAmap(Context context, LatLng latLng,
                                  String name) {
        // The destination is converted with CoordTrans.baiduToGcj before use; the Baidu methods
        // skip this step.
        Coord endCoord = toCoord(CoordTrans.baiduToGcj(latLng));
        String packName = context.getPackageName();

        // Example: a converted destination at latitude 39.9, longitude 116.4 gives
        // dlat=39.9&dlon=116.4, with name as dname.
        String uri = "amapuri://route/plan/?" + packName + "&dlat=" +
                endCoord.latitude + "&dlon=" + endCoord.longitude + "&dname=" + name + "&dev=0" + "&style=0";

        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(uri));
        intent.addCategory("android.intent.category.DEFAULT");
        // As with the Baidu app, the intent only resolves to the installed Amap app, so
        // naviAmapOrWeb checks installation first.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent); //启动调用
    }

    //跳到高德的网页
    public static void naviToAmapWeb(Context context, LatLng myLatlng, LatLng endLatlng,
                                     String name) {

        Coord myCoord = toCoord(CoordTrans.baiduToGcj(myLatlng));
        Coord endCoord = toCoord(CoordTrans.baiduToGcj(endLatlng));

        StringBuilder uriBuilder = new StringBuilder("http://m.amap.com/navigation/carmap/");
        if (myCoord != null) {
            // Points here are longitude, latitude and label, comma-separated, e.g.
            // saddr=116.4,39.9,<my position>, the reverse of the order used in the Baidu URIs.
            uriBuilder.append("saddr=").append(myCoord.longitude).
                    append(",").append(myCoord.latitude).append(",")
                      .append(context.getString(R.string.navi_my_position))
                      .append("&daddr=");
        } else {
            uriBuilder.append("daddr=");
        }
        // The source is the app's display name from app_name, not the package name.
        uriBuilder.append(endCoord.longitude).append(",").append(endCoord.latitude).append(",")
                  .append(name).append("&src=").append(context.getString(R.string.app_name));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBuilder.toString()));

        context.startActivity(intent);  //启动调用
    }


    //跳到腾讯地图
    public static void naviToTencent(Context context, LatLng latLng,
                                     String name) {
        // The destination is converted like the Amap one, and the result must be non-null because
        // its fields are read directly.
        Coord endCoord = toCoord(CoordTrans.baiduToGcj(latLng));
        double dendLatitude = endCoord.latitude;
        double dendLongitude = endCoord.longitude;
        String packName = context.getPackageName();

        // The start is given as CurrentLocation rather than a coordinate, so only the destination
        // comes from the arguments; tocoord is latitude then longitude.
        String uri = "qqmap://map/routeplan?type=drive" + "&from=" + "&fromcoord=CurrentLocation" + "&to=" + name
                + "&tocoord=" + dendLatitude + "," + dendLongitude + "&policy=1" + "&referer=" + packName;

        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(uri));
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.tencent.map");
        context.startActivity(intent); //启动调用
    }


    //跳到腾讯的网页
    public static void naviToTencentWeb(Context context, LatLng myLatlng, LatLng endLatlng,
                                        String name) {

        Coord myCoord = toCoord(CoordTrans.baiduToGcj(myLatlng));
        Coord endCoord = toCoord(CoordTrans.baiduToGcj(endLatlng));

        StringBuilder uriBuilder = new StringBuilder("https://apis.map.qq.com/uri/v1/routeplan?");
        // With a start point, fromcoord carries its converted latitude and longitude; otherwise
        // the query starts at tocoord.
        if (myCoord != null) {
            uriBuilder.append("from=").append("=").append(context.getString(R.string.navi_my_position))
                      .append("&fromcoord=").append(myCoord.latitude).
                    append(",").append(myCoord.longitude).
                    append("&tocoord=");
        } else {
            uriBuilder.append("tocoord=");
        }
        // coord_type and type are sent as fixed values, along with the destination name and the
        // app's display name as referer.
        uriBuilder.append(endCoord.latitude).append(",").append(endCoord.longitude).
                append("&to=").append(name).append("&coord_type=1").
                append("&type=drive")
                  .append("&referer=").append(context.getString(R.string.app_name));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBuilder.toString()));

        context.startActivity(intent);  //启动调用
    }


    //百度地图导航(分发到app或者网页)
    public static void naviBaiduOrWeb(Context context, LatLng myLatlng, LatLng endLatlng,
                                      String name) {
        // Installation is checked on every call, so an app removed after listNaviApps ran falls
        // back to the web page.
        if (isAppInstalled("com.baidu.BaiduMap")) {
            naviToBaidu(context, endLatlng, name);
        } else {
            naviToBaiduWeb(context, myLatlng, endLatlng, name);
        }
    }

    //高德地图导航(分发到app或者网页)
    public static void naviAmapOrWeb(Context context, LatLng myLatlng, LatLng endLatlng,
                                     String name) {
        if (isAppInstalled("com.autonavi.minimap")) {
            // Only the destination reaches the app; the start point is used only by the web page.
            naviToAmap(context, endLatlng, name);
        } else {
            naviToAmapWeb(context, myLatlng, endLatlng, name);
        }
    }

    //腾讯地图导航，(分发到app或者网页)
    public static void navigateWithTencent(Context context, LatLng myLatlng, LatLng endLatlng,
                                           String name) {
        if (isAppInstalled("com.tencent.map")) {//若有腾讯地图，则跳到腾讯地图
            // As with Amap, the app call passes only the destination, and myLatlng matters only
            // for the web fallback.
            naviToTencent(context, endLatlng, name);
        } else {//否则跳到腾讯地图网页
            naviToTencentWeb(context, myLatlng, endLatlng, name);
        }
    }

    //根据appId分发导航: 1百度, 2高德, 3腾讯
    public static void navigate(Context context, LatLng myLatlng, LatLng endLatlng,
                                String name, int appId) {

        // The ids match the first values of listNaviApps' pairs; any other id does nothing and
        // raises no error.
        switch (appId) {
            case 1:
                naviBaiduOrWeb(context, myLatlng, endLatlng, name);
                break;
            case 2:
                naviAmapOrWeb(context, myLatlng, endLatlng, name);
                break;
            case 3:
                navigateWithTencent(context, myLatlng, endLatlng, name);
                break;
            default:
                break;
        }

    }

    /**
     * 不传入出发点，只传目的地
     */
    public static void navigateFromHere(Context context, LatLng endLatlng, String name, int appId) {
        // A null start makes each web variant send only the destination; the app variants ignore
        // the start anyway.
        navigate(context, null, endLatlng, name, appId);
    }
}
