/*
 * Orders cities by pinyin; null cities or null pinyin sort before any value.
 */
package app.city.manager

import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo

class PinyinComparator : Comparator<CityInfo> {
    override fun compare(o1: CityInfo?, o2: CityInfo?): Int {
        return compareValues(o1?.pinyin, o2?.pinyin)
    }
}
