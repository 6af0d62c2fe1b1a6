/*
 * Turns picks in the map filter panel into Message objects sent to
 * FilterCallback.refreshByFilterSpecialBusiness, where what names the kind: 2 for one business, 3
 * for several, 6 for a distance, 7 or 8 for an area and 37 for metro. The business handlers first
 * push the chosen ids through selectBusinessIds, then attach the map position of the business or
 * its parent area as obj. Metro picks keep their own list of stations, whose isShowCircle flags
 * are read back by isAllMetroSelected and selectedMetroPositions. The business handlers catch
 * errors, log them and show a toast, yet still send their message, with a null position.
 */
package app.map.building

import android.os.Message
import android.text.TextUtils
import android.util.Log
import app.push.jpush.JPushHelper
import com.baidu.mapapi.model.LatLng
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.map.bean.MapBusinessDistrictBean
import com.alrebex.bao.calreria.map.bean.MapMetroBean
import com.alrebex.bao.calreria.map.bean.OldHouseAreaBean
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity

class MapFilterHandler(mOnFilterClickListener: FilterCallback) {
    private var callback: FilterCallback
    fun onBusinessClicked(
        filterLabelItemEntities: List<FilterLabelItemEntity>?,
        filterLabelItemEntity: FilterLabelItemEntity
    ) {
        // Passes false to showLoading before any work starts.
        callback.showLoading(false)
        var latLng: LatLng? = null
        try {
            val business = filterLabelItemEntity.extra as MapBusinessDistrictBean
            val businessIds: MutableList<String> = ArrayList()
            businessIds.add(filterLabelItemEntity.getLabelId())
            callback.selectBusinessIds(businessIds)
            latLng = business.location.createLatLng()
            // hasData stays true only when the clicked id is absent from callback.businessList,
            // and that case shows the no-data toast.
            var hasData = true
            for (item in callback.businessList) {
                if (TextUtils.equals(item.businessAreaId, filterLabelItemEntity.getLabelId())) {
                    hasData = false
                }
            }
            if (hasData) {
                //商圈没有数据
                ToastBao.showShort(R.string.selected_business_is_no_data_msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastBao.showShort(R.string.map_filter_data_error)
            Log.i(JPushHelper.tag, "hasBusinessHandle: map filter 点击一项==" + e.message)
        }
        // Sent even after a caught error, so obj is null whenever the cast or the position lookup
        // failed.
        val msg = Message.obtain()
        msg.what = 2
        msg.obj = latLng
        callback.refreshByFilterSpecialBusiness(msg)
    }

    fun onMultiSelected(
        itemEntities: List<FilterLabelItemEntity>,
        selected: Map<String, *>
    ) {
        // A failure while selecting the ids is caught on its own, so the position lookup below
        // still runs.
        try {
            val businessIds: MutableList<String> = ArrayList()
            for (item in itemEntities) {
                businessIds.add(item.getLabelId())
            }
            callback.selectBusinessIds(businessIds)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastBao.showShort(R.string.map_filter_data_error)
            Log.i(JPushHelper.tag, "hasBusinessHandle: map filter 点击多项==" + e.message)
        }
        var latLng: LatLng? = null
        try {
            // A missing parent entry is turned into a thrown exception, which leaves latLng null
            // and shows the error toast.
            val parentEntity =
                selected["select_filter_parent_item"] as FilterLabelItemEntity?
                    ?: throw NullPointerException()

            val business = parentEntity.extra as OldHouseAreaBean
            latLng = business.location.createLatLng()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastBao.showShort(R.string.map_filter_data_error)
            Log.i(JPushHelper.tag, "hasBusinessHandle: map filter 点击多项2==" + e.message)
        }
        val msg = Message.obtain()
        msg.what = 3
        msg.obj = latLng
        callback.refreshByFilterSpecialBusiness(msg)
        // Checked after the refresh message is sent, against the selection that selectBusinessIds
        // left behind.
        if (callback.selectedBusinesses.isEmpty()) {
            //商圈没有数据
            ToastBao.showShort(R.string.selected_business_is_no_data_msg)
        }
    }

    fun onAreaClicked(itemEntity: FilterLabelItemEntity) {
        val area = itemEntity.extra as OldHouseAreaBean
        var isOldHouse = false
        // The area counts as old-house when its areaCode matches any area from
        // getOldHouseAreas(-1, false), which gives what 7; otherwise what is 8.
        for (item in callback.getOldHouseAreas(-1, false)) {
            if (TextUtils.equals(area.areaCode, item.areaCode)) {
                isOldHouse = true
            }
        }
        val msg = Message.obtain()
        msg.what = if (isOldHouse) 7 else 8
        msg.obj = area.location.createLatLng()
        callback.refreshByFilterSpecialBusiness(msg)
    }

    fun onDistanceSelected(itemEntity: FilterLabelItemEntity) {
        var distance = itemEntity.labelName
        // A label of "3km" becomes 3, so arg1 is 3000. A label that is not a whole number once
        // "km" is removed throws here, because this handler has no catch.
        val distancei = distance.replace("km", "").toInt()
        val msg = Message.obtain()
        msg.what = 6
        msg.arg1 = distancei * 1000
        callback.refreshByFilterSpecialBusiness(msg)
    }

    fun onMetroClicked(
        itemEntities: List<FilterLabelItemEntity>?,
        filterLabelItemEntity: FilterLabelItemEntity,
        isAllChecked: Boolean
    ) {
        try {
            val beans: MutableList<MapMetroBean> =
                filterLabelItemEntity.extra as MutableList<MapMetroBean>
            // The clicked line's stations replace the previous list, so earlier metro picks are
            // dropped.
            metroBeans.clear()
            metroBeans.addAll(beans)
            for (bean in beans) {
                // With all checked, every station gets a circle; otherwise only stations whose
                // stationName equals a picked labelId get one.
                if (isAllChecked) {
                    bean.isShowCircle = true
                } else {
                    bean.isShowCircle = false
                    if (itemEntities != null) {
                        for (item in itemEntities) {
                            if (TextUtils.equals(bean.stationName, item.labelId)) {
                                bean.isShowCircle = true
                                break
                            }
                        }
                    }
                }
            }
            val msg = Message.obtain()
            msg.what = 37
            // Sets the "no_clear" flag to true in the message's data bundle for the receiver.
            msg.data.putBoolean("no_clear", true)
            callback.refreshByFilterSpecialBusiness(msg)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(JPushHelper.tag, "clickMetroChild: metro click error :" + e.message)
        }
    }

    /**
     * An empty station list counts as all selected, because 0 equals size 0; 3 circled out of 4
     * returns false.
     */
    fun isAllMetroSelected(): Boolean {
        var select = 0
        for (metroBean in metroBeans) {
            if (metroBean.isShowCircle) {
                select++
            }
        }
        return select == metroBeans.size
    }

    /**
     * Builds a new list on each read, keeping the order of metroBeans and holding only stations
     * that have a circle.
     */
    val selectedMetroPositions: MutableList<LatLng>
        get() {
            val latLngs: MutableList<LatLng> = ArrayList()
            for (metroBean in metroBeans) {
                if (metroBean.isShowCircle) {
                    latLngs.add(metroBean.pos)
                }
            }
            return latLngs
        }
    /**
     * Shared by onMetroClicked and the two readers above, and empty until the first metro click.
     */
    val metroBeans: MutableList<MapMetroBean> = ArrayList()

    /**
     * 特殊商圈点击或者距离
     */
    interface FilterCallback {
        val selectedBusinesses: MutableList<MapBusinessDistrictBean>
        val businessList: MutableList<MapBusinessDistrictBean>
        fun selectBusinessIds(businessIds: MutableList<String>?)
        fun getOldHouseAreas(
            filterAreaId: Long,
            hasAll: Boolean
        ): MutableList<OldHouseAreaBean>

        fun refreshByFilterSpecialBusiness(msg: Message?)
        fun showLoading(show: Boolean?)
    }

    /**
     * Stores the listener passed to the constructor, which every handler above uses.
     */
    init {
        callback = mOnFilterClickListener
    }
}
