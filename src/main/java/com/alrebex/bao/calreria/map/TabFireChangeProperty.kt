/*
 * Int delegate that calls the activity's trackEventFrom when the value changes to anything other
 * than default, so resets to default stay silent.
 */
package com.alrebex.bao.calreria.map

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TabFireChangeProperty(private val default:Int,value:Int,private val activity:MapBuildingActivity) :
        ObservableProperty<Int>(value) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        if (oldValue != newValue && newValue != default) {
            activity.trackEventFrom()
        }
    }
}
