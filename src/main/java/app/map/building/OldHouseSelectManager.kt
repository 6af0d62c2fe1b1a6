/*
 * Keeps a private list of selected garden areas and mirrors it into the isClicked flags of the
 * list the listener supplies, matching items by garden code.
 */
package app.map.building

import android.text.TextUtils
import com.alrebex.bao.calreria.map.bean.OldHouseAreaBean
import com.alrebex.lib.commonkit.utils.DataUtils

class OldHouseSelectManager(private val mOnOldHouseSelectListener: OnOldHouseSelectListener) {
    private val selectedAreas = mutableListOf<OldHouseAreaBean>()

    interface OnOldHouseSelectListener {
        fun getData(): MutableList<OldHouseAreaBean>
    }

    fun clearSelection() { selectedAreas.clear(); syncClickedState() }

    fun syncClickedState() {
        // Every item is reset to false, then set true if any selected area shares its garden code.
        // The method returns early when DataUtils reports the data empty.
        if (DataUtils.isListEmpty(mOnOldHouseSelectListener.getData())) return
        mOnOldHouseSelectListener.getData().forEach { areaBean ->
            areaBean.isClicked = false
            for (selectedBean in selectedAreas) {
                if (TextUtils.equals(areaBean.getGardenCode(), selectedBean.getGardenCode())) {
                    areaBean.isClicked = true; break
                }
            }
        }
    }

    fun isGardenSelected(code: String?): Boolean =
        selectedAreas.any { TextUtils.equals(it.getGardenCode(), code) }

    /**
     * Already-selected codes are ignored. Only the first item with a matching code is flagged and
     * stored, and an unknown id changes nothing.
     */
    fun selectGarden(id: String) {
        if (isGardenSelected(id)) return
        mOnOldHouseSelectListener.getData().firstOrNull { TextUtils.equals(it.getGardenCode(), id) }?.apply {
            isClicked = true; selectedAreas.add(this)
        }
    }
}
