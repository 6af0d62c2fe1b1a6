/*
 * Property delegate for a Boolean flag of MapNewHouseView: only a change from true to false posts
 * initFilterInnerMarker(true) to the view's mHandler 888 ms later. Any other assignment does
 * nothing, and MapNewHouseView.stopRunning cancels a pending post.
 */
package com.alrebex.bao.calreria.map.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * MapNewHouseView.isFirstLoadingScreen的属性委托
 * 由true变为false时，延迟刷新内部列表按钮
 */
class FirstLoadingDelegate internal constructor(
        private val initialField: Boolean,
        initialValue: Boolean,
        private val view: MapNewHouseView
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue && !newValue) {
            view.mHandler.postDelayed({
                view.initFilterInnerMarker(true)
            }, 888)
        }
    }
}
