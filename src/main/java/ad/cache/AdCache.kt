/*
 * Holds cached ads: per-page lists in tabAds, one flat list in allAds.
 */
package ad.cache

import android.util.SparseArray
import com.alrebex.bao.basebusiness.ad.AdInfo

class AdCache {
    var tabAds: SparseArray<List<AdInfo>>? = null
    var allAds: List<AdInfo>? = null
}
