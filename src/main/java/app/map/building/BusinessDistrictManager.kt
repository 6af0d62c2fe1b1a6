/*
 * Flattens the business districts nested inside each area from AreaDataSource into one list. It
 * also keeps a separate list of selected districts, which are matched to that list by
 * businessAreaId. collectBusinesses stamps each district with its parent area's code and name on
 * the shared bean objects. buildSelectableList then sets each district's select flag from the
 * selected list, and selectByIds rebuilds that selection from a list of ids.
 */
package app.map.building

import android.text.TextUtils
import com.alrebex.bao.calreria.map.bean.MapBusinessDistrictBean
import com.alrebex.bao.calreria.map.bean.OldHouseAreaBean

class BusinessDistrictManager(private val mOnMetroListener: AreaDataSource) {
    val selectedBusinesses: MutableList<MapBusinessDistrictBean> = ArrayList()
    fun clearSelected() {
        selectedBusinesses.clear()
    }

    /**
     * The flag is written onto the beans themselves: with districts a, b and c and only b in the
     * selection, b ends up true and a and c end up false.
     */
    fun buildSelectableList(): MutableList<MapBusinessDistrictBean> {
        val result: MutableList<MapBusinessDistrictBean> = ArrayList()
        for (business in collectBusinesses()) {
            result.add(business)
            business.isSelectState = false
            for (selected in selectedBusinesses) {
                if (TextUtils.equals(selected.businessAreaId, business.businessAreaId)) {
                    business.isSelectState = true
                    break
                }
            }
        }
        return result
    }

    /**
     * Ids that match no district are dropped, and the break adds each district object at most
     * once, even if its id is repeated in ids.
     */
    fun selectByIds(ids: MutableList<String>) {
        selectedBusinesses.clear()
        val all = collectBusinesses()
        for (business in all) {
            for (businessAreaId in ids) {
                if (TextUtils.equals(businessAreaId, business.businessAreaId)) {
                    selectedBusinesses.add(business)
                    break
                }
            }
        }
    }

    fun collectBusinesses(): MutableList<MapBusinessDistrictBean> {
        val result: MutableList<MapBusinessDistrictBean> = ArrayList()
        for (newHouseAreaBean in mOnMetroListener.data) {
            // Areas with a null or empty district list add nothing.
            if (newHouseAreaBean.businesss == null || newHouseAreaBean.businesss!!.size == 0) {
                continue
            }
            for (business in newHouseAreaBean.businesss!!) {
                // Mutates the district beans in place, so every caller sees the area fields filled
                // in.
                business.areaId = newHouseAreaBean.areaCode
                business.areaName = newHouseAreaBean.areaName
            }
            result.addAll(newHouseAreaBean.businesss!!)
        }
        return result
    }

     interface AreaDataSource {
         val data: MutableList<OldHouseAreaBean>
    }
}
