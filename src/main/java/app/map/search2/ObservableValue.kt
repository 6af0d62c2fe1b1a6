/*
 * Holds a value and the one before it on top of java.util.Observable. setValue only records the
 * change, while setValueAndNotify also calls setChanged, without which Observable would skip
 * notifying its observers.
 */
package app.map.search2

import app.map.search.ObservableRegistry
import java.util.Observable

open class ObservableValue<T> : Observable() {

    private var value: T? = null
    private var previousValue: T? = null

    fun attachManager(manager: ObservableRegistry) {
        manager.register(this)
    }

    fun setValue(v: T) {
        previousValue = value
        value = v
    }

    fun setValueAndNotify(v: T) {
        previousValue = value
        value = v
        notifyChanged()
    }

    fun notifyChanged() {
        setChanged()
        notifyObservers()
    }

    open fun clearObservers(){
        deleteObservers()
    }

    fun getValue(): T? {
        return value
    }

    fun getPreviousValue():T?{
        return previousValue
    }
}
