/*
 * Starts two area requests for the stored city and search filter, and passes each non-empty result
 * on to observers as its own Message, with what set to 19 for the first request and 20 for the
 * second. Each reply, whether it succeeds or fails, then marks its half done in bothInitModel.
 * Once both halves are marked, a separate Message with what 1 reaches observers. load has to run
 * before requestAreaData, since the city is read with !!.
 */
package app.map.building

import android.os.Handler
import android.os.Message
import android.util.Log
import app.map.search2.AbstractObservable
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.calreria.map.bean.OldHouseAreaBean
import com.alrebex.bao.calreria.search.bean.SearchRequest

/**
 * 获取两组区域数据，并通知
 */
class AreaModel : AbstractObservable<Message>() {
    private var city: CityInfo? = null
    private var searchRequest: SearchRequest? = null
    private val bothInitModel: BothInitModel =
        BothInitModel()

    init {
        // Registered once in init, so each time bothInitModel reports both halves done, this model
        // sends a fresh Message with what 1 to its own observers.
        bothInitModel.addObserver { o, arg ->
            val message = Message.obtain()
            message.what = 1
            setValueAndNotify(message)
        }
    }

    override fun clearObservers() {
        super.clearObservers()
        Log.i("TAG", "free: leo===AreaModel")
    }

    fun load(city: CityInfo?, searchRequest: SearchRequest?) {
        this.city = city
        this.searchRequest = searchRequest
        requestAreaData()
    }

    fun requestAreaData() {
        // Clears both flags, so this round needs two fresh replies before the combined notice
        // fires again.
        bothInitModel.reset()
        MapHouseUtils.loadAreaConditions(
            city!!.id.toString(),
            searchRequest,
            Handler.Callback { msg ->
                if (msg.what == 1) {
                    try {
                        // If obj is null or not a List, the cast throws and the catch only prints
                        // the trace, so no per-list notice goes out, but finishLoad below still
                        // runs.
                        val newHouseAreas = msg.obj as List<OldHouseAreaBean>
                        if (newHouseAreas != null && newHouseAreas.isNotEmpty()) {
                            // The same Message object is relabelled before it is passed on, so
                            // observers tell the two lists apart by what 19 versus 20.
                            msg.what = 19
                            setValueAndNotify(msg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // true marks the first request's half; the second callback passes false for the
                // other half.
                bothInitModel.finishLoad(true)
                false
            })
        MapHouseUtils.loadOldHouseAreas(
            city!!.id.toString(),
            searchRequest,
            Handler.Callback { msg ->
                if (msg.what == 1) {
                    try {
                        val oldHouseAreas = msg.obj as MutableList<OldHouseAreaBean>
                        if (oldHouseAreas != null && oldHouseAreas.isNotEmpty()) {
                            msg.what = 20
                            setValueAndNotify(msg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                bothInitModel.finishLoad(false)
                false
            })
    }
}
