/*
 * Runnable that makes a view visible and starts its translate animation when run, so showing it
 * can be posted with a delay.
 */
package com.alrebex.bao.housedetail.view

import android.view.View
import android.view.animation.TranslateAnimation

class DelayedAnimationStarter(private val view: View, private val animation: TranslateAnimation)
    : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }
}
