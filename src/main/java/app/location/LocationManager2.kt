/*
 * Wraps the Baidu LocationClient as a process-wide singleton that takes one high-accuracy fix per
 * start() and passes it to registered listeners. The constructor sets the options and registers
 * the internal callback, but it does not start locating. Callers add a LocationListener and then
 * call start(). In the callback the client is stopped, the BDLocation is copied into a
 * LocationInfo flagged by its locType, and that LocationInfo is delivered to each listener. A fix
 * flagged successful is then reported to Analytics. Listeners stay registered across fixes until
 * removeListener, and a fix that arrives with no listener is dropped without reporting.
 */
package app.location

import android.content.Context
import app.analytics.Analytics
import app.log.Logger
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.alrebex.bao.basebusiness.map.location.LocationInfo
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

class LocationManager2 private constructor(context: Context) {

    companion object {
        private const val TAG = "LocationSDKManager"

        @Volatile
        private var instance: LocationManager2? = null

        /**
         * Only the first call's context builds the client; contexts passed later are ignored. The
         * volatile field checked again under the class lock allows at most one instance.
         */
        fun getInstance(context: Context): LocationManager2 {
            if (null == instance) {
                synchronized(LocationManager2::class) {
                    if (null == instance) {
                        instance = LocationManager2(context)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Keeps the application context rather than the caller's, so the process-long singleton does
     * not hold on to a passed Activity.
     */
    private var client: LocationClient = LocationClient(context.applicationContext)
    /**
     * A copy-on-write list lets listeners be added or removed while a fix is being dispatched
     * without breaking the loop.
     */
    private var listeners = CopyOnWriteArrayList<LocationListener>()
    /**
     * 定位监听
     */
    private var locationListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        // Stopping first makes each start() produce at most one dispatched fix; call start() again
        // for another one.
        override fun onReceiveLocation(location: BDLocation) {
            /*停止定位，获取一次定位就可以了*/
            stop()

            Logger.debug(TAG, "$location")
            if (listeners.isNotEmpty()) {
                val locationInfo = LocationInfo()
                locationInfo.country = location.country
                locationInfo.province = location.province
                locationInfo.city = location.city
                locationInfo.cityCode = location.cityCode
                locationInfo.adCode = location.adCode
                locationInfo.district = location.district
                locationInfo.town = location.town
                locationInfo.street = location.street
                locationInfo.describe = location.locationDescribe
                locationInfo.latitude = location.latitude
                locationInfo.longitude = location.longitude
                locationInfo.radius = location.radius
                locationInfo.direction = location.direction
                locationInfo.isSuccess = isSuccessLocType(location)

                Logger.debug(TAG, "listener size = ${listeners.size}")
                // The try wraps the whole loop, so an exception in one listener skips the
                // listeners after it, but the error is logged and reporting still runs.
                try {
                    for (listener in listeners) {
                        Logger.debug(TAG, "listener = $listener")
                        listener.onReceiveLocation(locationInfo)
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, "dispatch location listener error ：$e")
                    e.printStackTrace()
                }

                // Analytics runs only for dispatched fixes marked successful.
                if (locationInfo.isSuccess) {
                    reportLocation(location)
                }
            }
        }
    }

    /**
     * The options must be set before locating begins, and no fix arrives until start() is called.
     */
    init {
        client.locOption = createOption()
        client.registerLocationListener(locationListener)
    }

    /**
     * 默认配置
     */
    private fun createOption(): LocationClientOption {
        val option = LocationClientOption()

        // 打开GPS
        option.openGps = true

        // 设置坐标系
        option.coorType = "bd09ll"

        // 使用高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)

        option.isIgnoreKillProcess = false

        // 需要设备方向
        option.mIsNeedDeviceDirect = true

        /** 不需要海拔高度信息*/
        option.isNeedAltitude = false

        // 设置是否需要地址信息
        option.setIsNeedAddress(true)

        // 单次定位
        option.setOnceLocation(true)

        // 设置需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationDescribe(true)
        return option
    }

    /**
     * 是否成功的定位类型
     */
    private fun isSuccessLocType(location: BDLocation?): Boolean {
        // A null location maps to 0, which matches none of the four accepted types, so it returns
        // false; GPS, network, cache and offline fixes count as success.
        val locType = location?.locType ?: 0
        return (locType == BDLocation.TypeGpsLocation) or (locType == BDLocation.TypeNetWorkLocation) or (locType == BDLocation.TypeCacheLocation) or (locType == BDLocation.TypeOffLineLocation)
    }

    /**
     * 添加定位监听
     */
    fun addListener(listener: LocationListener) {
        // Adding the same listener twice is a no-op, so it is called only once per fix.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: LocationListener) {
        listeners.remove(listener)
    }

    /**
     * 开始定位
     */
    fun start() {
        client.start()
    }

    /**
     * 停止定位
     */
    fun stop() {
        client.stop()
    }

    interface LocationListener {
        /**
         *  获取定位信息
         *
         * @param location 定位信息
         */
        fun onReceiveLocation(location: LocationInfo)
    }

    /**
     * 埋点上报定位结果
     */
    private fun reportLocation(location: BDLocation?) {
        // Coordinates are stored as strings, and town is reported under "street_var" and district
        // under "position_var".
        location ?: return
        val map = HashMap<String, Any>()
        map["province_var"] = location.province
        map["cityName_var"] = location.city
        map["position_var"] = location.district
        map["street_var"] = location.town
        map["longitude_var"] = location.longitude.toString()
        map["latitude_var"] = location.latitude.toString()
        Analytics.trackEventWithMap("locationSuccess", map)
    }
}
