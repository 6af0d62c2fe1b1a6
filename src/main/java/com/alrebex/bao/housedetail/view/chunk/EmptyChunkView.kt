/*
 * A chunk with no content: it hides the inherited title container and returns no content view, so
 * only the base chunk frame remains.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView

class EmptyChunkView(context: Context) : BaseChunkView(context) {

    init {
        val titleContainer = findViewById<RelativeLayout>(R.id.chunk_title_container)
        titleContainer.visibility = View.GONE
    }

    override fun initChunkContentView(): View? {
        return null
    }

    override fun getTAG(): String = "0"

}
