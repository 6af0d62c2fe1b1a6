/*
 * Shows a horizontal row of equally weighted text tabs, with one tab marked as selected and drawn
 * in bold. showTitles inflates one TextView per title and tags it with its index. It must run
 * before any click, because it sets titles and the callback. Clicks and selectTab both go through
 * updateSelectedView, which moves the selected state and bold typeface from the old tab to the new
 * one. The stored callback receives the chosen index.
 */
package com.alrebex.lib.commonkit.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

import com.alrebex.lib.commonkit.R

import app.display.ScreenUtils

class TitleSelector : LinearLayout, View.OnClickListener {

    lateinit var titles: Array<String>
    private var selectedView: TextView? = null
    var callback: ((Int) -> Unit)? = null
    @LayoutRes private var itemLayoutRes = R.layout.default_title_selector_text_view
    @DrawableRes private var backgroundRes = R.drawable.bg_title_selector
    var padding = ScreenUtils.dp2px(2f).toInt()

    constructor(context: Context) : super(context) {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    /**
     * A callback fires only when callback is true. If index has no TextView child, getChildAt
     * gives null, so the previous tab is deselected and nothing becomes selected.
     */
    fun selectTab(index: Int, callback: Boolean? = false) {
        val selectedView = getChildAt(index) as? TextView
        updateSelectedView(selectedView)
        if (callback == true) {
            this.callback?.invoke(index)
        }
    }

    fun showTitles(titles: Array<String>, selected: Int = 0, callback: (index: Int) -> Unit) {
        this.titles = titles
        this.callback = callback
        // Every tab has weight 1 with MATCH_PARENT, so three titles, for example, split the width
        // into thirds.
        for (i in titles.indices) {
            val view = LayoutInflater.from(context).inflate(itemLayoutRes, null) as TextView
            view.text = titles[i]
            // The tag stores the position so that onClick can recover the index.
            view.tag = i
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            layoutParams.weight = 1f
            addView(view, layoutParams)
            view.setOnClickListener(this)
        }
        updateSelectedView(getChildAt(selected) as? TextView)
        setBackgroundResource(backgroundRes)
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Returns early when the view is already selected, so selecting the same tab again changes no
     * styles.
     */
    private fun updateSelectedView(view: TextView?) {
        if (view == selectedView) return
        view?.isSelected = true
        view?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        selectedView?.isSelected = false
        selectedView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        selectedView = view
    }

    override fun onClick(v: View?) {
        val index = v?.tag
        // Ignores views whose tag is not an in-range Int index. The callback fires before the
        // selection moves, and it also fires when the tapped tab is already selected.
        if (index is Int && index < titles.size) {
            callback?.invoke(index)
            updateSelectedView(v as? TextView)
        }
    }

}
