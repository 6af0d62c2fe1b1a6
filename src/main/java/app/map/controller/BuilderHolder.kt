/*
 * Holds an optional builder and a message predicate set through onMessage; clear drops both so
 * neither stays referenced.
 */
package app.map.controller

import android.os.Message
import com.alrebex.lib.http.builder.CommonBuilder

class BuilderHolder<T : Any> {
    var builder : CommonBuilder<T>? = null
    var messageFilter : ((Message) -> Boolean)? = null
        private set

    fun clear(){
        builder = null
        messageFilter = null
    }

    fun onMessage(block: (Message) -> Boolean) {
        messageFilter = block
    }

}
