/*
 * Holds the selected old-house area and paging flags. A load of 10 or more items advances page and
 * a smaller load marks the end; for example, loads of 10, 10 and 4 leave page 3 with the end
 * reached.
 */
package app.map.building

import com.alrebex.bao.calreria.map.bean.OldHouseAreaBean

class OldHouseSelectState {
    var isSelected: Boolean = false
        private set
    var selectedArea: OldHouseAreaBean? = null
        private set
    private var isRefreshing = false
    private var isEnd = false
    var page: Int = 1
        private set

    fun setSelection(selected: Boolean, area: OldHouseAreaBean?) {
        isSelected = selected
        selectedArea = area
    }

    fun onPageLoaded(lastLoadSize: Int) {
        if (lastLoadSize >= 10) page++
        else isEnd = true
    }

    fun checkLoadFinished(): Boolean {
        // When not refreshing, paging resets to page 1 and false is returned; the stored end flag
        // is returned only while refreshing.
        if (!isRefreshing) {
            isEnd = false
            page = 1
            return false
        }
        return isEnd
    }

    fun isNotRefreshing(): Boolean = !isRefreshing
    fun reset() { isEnd = false; isRefreshing = false; page = 1 }

    fun setRefreshing(refreshing: Boolean) { isRefreshing = refreshing }
}
