/*
 * Moves blocking HTTP builds off the main thread with coroutines and delivers the outcome back on
 * the main thread. request fills a BuilderHolder through a DSL block and wraps it in SyncBuildTask
 * for threadChange. threadChange builds the Message on Dispatchers.Default and passes it to
 * setMessage on Dispatchers.Main. requestWithCallback routes that Message to an Android
 * Handler.Callback, and mergeThread does the same for two messages built in parallel.
 */
package app.map.search2

import android.os.Handler
import android.os.Message
import android.util.Log
import app.map.controller.BuilderHolder
import app.map.controller.DualMessageSource
import app.map.controller.MessageSource
import com.alrebex.lib.http.builder.CommonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * multi-thread layer
 */
object NetworkUtils {

    fun <T : Any> request(dsl: BuilderHolder<T>.() -> Unit) {
        val parcel = BuilderHolder<T>()
        dsl(parcel)
        threadChange(SyncBuildTask(parcel))
    }


    fun <T : Any> requestWithCallback(builder: CommonBuilder<T>, call: Handler.Callback) {
        request<T> {
            this.builder = builder
            onMessage { call.handleMessage(it) }
        }
    }

    /**
     * Builds both messages on the default dispatcher and hands them to the listener on the main thread.
     */
    fun mergeThread(listener: DualMessageSource) {

        GlobalScope.launch(Dispatchers.Main) {
            val oneRe = async(Dispatchers.Default) { listener.getFirstMessage() }
            val twoRe = async(Dispatchers.Default) { listener.getSecondMessage() }
            // Both async blocks start before either await, so awaiting them in order still lets
            // them run concurrently.
            val strings = arrayOf(oneRe.await(), twoRe.await())
            listener.setMessages(strings[0], strings[1])
        }
    }

    /**
     * Builds the message on the default dispatcher and delivers it on the main thread.
     */
    fun threadChange(threadChangeListener: MessageSource) {
        GlobalScope.launch(Dispatchers.Main) {
            val nr = async(Dispatchers.Default) { threadChangeListener.getMessage() }
            threadChangeListener.setMessage(nr.await())
        }
    }

    private class SyncBuildTask(private val holder: BuilderHolder<*>) : MessageSource {

        override fun getMessage(): Message {
            val message = Message.obtain()
            // -1 remains when buildSync throws or fails; 1 marks success.
            message.what = -1
            try {
                val re = holder.builder!!.buildSync()
                // Success needs no exception and a non-null response; the response is then stored
                // under "json" and the whole result as obj.
                val construct = re.exception == null && re.response != null
                if (construct) {
                    message.obj = re
                    message.what = 1
                    message.data.putString("json", re.response)
                } else {
                    message.data.putString("error", re.exception?.message)
                }
            } catch (e: Exception) {
                Log.i("TAG", "onThread: network error :${e.message}")
            }
            return message
        }

        override fun setMessage(message: Message?) {
            holder.messageFilter?.invoke(message!!)
            holder.clear()
        }
    }

}
