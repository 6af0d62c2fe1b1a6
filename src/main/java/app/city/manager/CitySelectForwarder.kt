/*
 * Forwards non-null city selections to a wrapped CitySelectionListener inside a freshly launched
 * coroutine, then logs which thread delivered the call.
 */
package app.city.manager

import app.log.Logger
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CitySelectForwarder(
    val realListener: CitySelectionListener,
    var useMainDispatcher: Boolean
) : CitySelectionListener {

    override fun citySelected(info: CityInfo?) {
        if (info != null) {
            // Read on every call, so toggling it changes later deliveries; Unconfined starts the
            // listener on the caller's thread.
            val dispatcher = if (useMainDispatcher) Dispatchers.Main else Dispatchers.Unconfined
            CoroutineScope(dispatcher).launch {
                realListener.citySelected(info)
                val thread = Thread.currentThread()
                Logger.debug("citySelected: current thread = ${thread.name}")
            }
        }
    }

}
