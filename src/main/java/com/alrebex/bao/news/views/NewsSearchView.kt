/*
 * Inflates the news search layout into itself when built with a context and attributes.
 */
package com.alrebex.bao.news.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.alrebex.bao.news.R

class NewsSearchView : LinearLayout {

    /**
     * Forwards with defStyle 0, so only the three-argument constructor inflates.
     */
    constructor(context: Context?, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(
        context: Context?,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(context, attributeSet, defStyle) {
        inflateSearchLayout(context)
    }

    private fun inflateSearchLayout(context: Context?) {
        inflate(context, R.layout.view_news_search_layout, this)
    }
}
