/*
 * Gives a RecyclerView a pixel scroll offset built from real row heights: each completed layout
 * stores the heights of visible rows by position, and offset queries add up the stored heights
 * above the first visible row.
 */
package com.alrebex.bao.news.businness

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OffsetLinearLayoutManager(context:Context):LinearLayoutManager(context) {
    private val heightMap = HashMap<Int,Int>()

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0)
            return 0
        try {
            val firstPosition = findFirstVisibleItemPosition()
            val firstVisibleChartView = findViewByPosition(firstPosition)
            var previousHeight = 0
            for (i in 0 until firstPosition)
                previousHeight += (heightMap[i]?: 0 )
            // Example: rows 0 and 1 stored as 200 and 300, first visible row 2 with top at -50
            // gives 500 + 50 = 550; rows never laid out add 0.
            return previousHeight - (firstVisibleChartView?.top ?: 0)
        } catch (e: Exception) {
        }
        return 0
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        val firstPosition = findFirstVisibleItemPosition()
        val lastPosition = findLastVisibleItemPosition()
        if(firstPosition>=0  && lastPosition>=0 && lastPosition >= firstPosition)
            for (i in firstPosition..lastPosition) {
                findViewByPosition(i)?.apply {
                    heightMap[i] = this.height
                }
            }
    }
}
