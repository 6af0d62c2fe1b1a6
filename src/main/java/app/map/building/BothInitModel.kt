/*
 * Holds one done-flag for each of the two requests and sends observers an empty Message when
 * finishLoad sees both set. The flags stay true after notifying, so until reset is called, every
 * later finishLoad sends the notice again.
 */
package app.map.building

import android.os.Message
import android.util.Log
import app.map.search2.ObservableValue

/**
 *两个请求都返回了
 */
class BothInitModel : ObservableValue<Message>() {
    private var areaLoaded = false
    private var businessLoaded = false

    override fun clearObservers() {
        super.clearObservers()
        Log.i("bothinitmodel", "free: leo ===$areaLoaded===$businessLoaded")
    }

    fun markLoaded(areaInit: Boolean) {
        if (areaInit) {
            areaLoaded = true
        } else {
            businessLoaded = true
        }
    }

    fun finishLoad(areaInit: Boolean) {
        markLoaded(areaInit)
        notifyIfBothLoaded()
    }

    val isAreaLoaded: Boolean
        get() = areaLoaded

    fun notifyIfBothLoaded() {
        if (this.areaLoaded && this.businessLoaded) {
            setValueAndNotify(Message.obtain())
        }
    }

    /**
     * Has to be called before a new pair of requests starts.
     */
    fun reset() {
        this.areaLoaded = false
        this.businessLoaded = false
    }
}
