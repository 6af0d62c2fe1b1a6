/*
 * Sets left and right insets on each item so that every item gives up the same total width and
 * each gap between neighbours adds up to spaceSize, with no inset on the outer edges. The parent
 * must use a LinearLayoutManager, or the cast fails.
 */
package app.building.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display.ScreenUtils

class SpaceItemDecoration(val spaceSize: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val count = layoutManager.itemCount
        // 每项左右间距之和为 (count - 1) / count * spaceSize，按位置分配到左右两侧
        val spaceWidth = (count - 1).toFloat() / count * spaceSize
        // The right inset shrinks and the left inset grows with position. For example, count 3 and
        // spaceSize 30 give spaceWidth 20: position 0 gets right 20 and left 0, position 1 gets 10
        // and 10, and position 2 gets 0 and 20, so each gap is 20+10 or 10+20, which is 30.
        val right = spaceWidth - position.toFloat() / count * spaceSize
        outRect.right = right.toInt()
        outRect.left = (spaceWidth - outRect.right).toInt()
        println("position = $position count = $count spaceSize = ${ScreenUtils.px2dp(spaceSize.toFloat())} right value = ${outRect.right} left value = ${outRect.left}")
    }

}
