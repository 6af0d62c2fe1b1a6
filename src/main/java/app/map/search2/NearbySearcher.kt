/*
 * Runs nearby POI searches over six localized category keywords in a fixed order, stopping at the
 * first keyword whose search returns a non-empty list and reporting that keyword's position to a
 * SearchListener. search stores the context, location and listener, builds the keyword array, and
 * starts with the keyword at index. The PoiSearcher callback then advances index after each empty
 * or missing result and issues the next search. stop clears the active flag so late callbacks are
 * ignored, drops the listener and releases the searcher.
 */
package app.map.search2

import android.content.Context
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.alrebex.bao.calreria.R
import com.alrebex.lib.commonkit.utils.DataUtils
import java.util.concurrent.atomic.AtomicBoolean

class NearbySearcher {

    /**
     * Starts true; once stop sets it false, every pending callback returns at once.
     */
    private val active = AtomicBoolean(true)

    private var context: Context? = null
    private var location: LatLng? = null
    private var listener: SearchListener? = null
    private var searchTask: PoiSearcher? = null
    private var index: Int = 0
    private lateinit var keys: Array<String>

    fun stop() {
        if (!active.get())
            return
        active.set(false)
        listener = null
        searchTask?.release()
    }

    fun search(context: Context?, location: LatLng?, listener: SearchListener?): NearbySearcher {
        this.context = context
        this.location = location
        this.listener = listener
        val names = Array(6) { "" }
        names[0] = this.context!!.getString(R.string.metro)
        names[1] = this.context!!.getString(R.string.transit)
        names[2] = this.context!!.getString(R.string.school)
        names[3] = this.context!!.getString(R.string.hospital)
        names[4] = this.context!!.getString(R.string.bank)
        names[5] = this.context!!.getString(R.string.shopping)
        keys = names
        searchTask = PoiSearcher()
        searchTask!!.setResultListener(object : PoiSearcher.PoiResultListener {
            override fun onPoiFound(list: List<PoiInfo>) {
                if (!active.get())
                    return
                if (DataUtils.isListEmpty(list)) {
                    onPoiNotFound()
                } else {
                    this@NearbySearcher.listener!!.onIndex(index)
                }
            }

            // Nothing found for the current keyword: try the next one, or report the last index
            override fun onPoiNotFound() {
                if (!active.get())
                    return
                index++
                if (index < keys.size) {
                    searchTask!!.searchNearby(keys[index], this@NearbySearcher.location!!)
                } else {
                    // After the sixth keyword also finds nothing, index reaches 6 and the listener
                    // is given 5, the last valid index.
                    this@NearbySearcher.listener!!.onIndex(keys.size - 1)
                }
            }

        })
        searchTask!!.searchNearby(keys[index], this.location!!)
        return this
    }

    interface SearchListener {
        fun onIndex(index:Int)
    }
}
