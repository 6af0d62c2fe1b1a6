/*
 * Asks MapHouseUtils.checkHouseEmpty for the value of configKey and passes the reply Message to
 * observers unchanged. loadConfig stores the key and then requests, while requestConfig on its own
 * reuses the key stored last time.
 */
package app.map.building

import android.os.Handler
import android.os.Message
import android.util.Log
import app.map.search2.AbstractObservable

/**
 * 获取一个配置项
 */
class ConfigModel : AbstractObservable<Message>() {
    var configKey: String? = null
    override fun clearObservers() {
        super.clearObservers()
        Log.i("TAG", "free: leo=== GetConfigModel:" + configKey)
    }

    fun requestConfig() {
        MapHouseUtils.checkHouseEmpty(
            configKey,
            Handler.Callback { msg ->
                setValueAndNotify(msg)
                false
            })
    }

    fun loadConfig(configKey: String?) {
        this.configKey = configKey
        requestConfig()
    }
}
