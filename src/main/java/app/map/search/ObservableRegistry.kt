/*
 * Keeps a list of observable values without duplicates, so freeAll can clear every observer at
 * once and then empty the list.
 */
package app.map.search

import android.util.Log
import app.map.search2.ObservableValue

class ObservableRegistry  {
    private val observables = arrayListOf<ObservableValue<*>>()
    fun register(observeItem : ObservableValue<*>){
        // Membership is an equals check over the whole list.
        if(observeItem in observables){
            return
        }
        observables.add(observeItem)
    }
    fun freeAll(){
        Log.i("TAG", "free: clear all observable and bind free ${observables.size}")
        observables.forEach {
            it.clearObservers()
        }
        observables.clear()
    }
}
