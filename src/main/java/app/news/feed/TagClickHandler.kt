/*
 * Forwards a tag click to the enclosing row by calling performClick on the holder's item view. The
 * other tag callbacks do nothing.
 */
package app.news.feed

import androidx.recyclerview.widget.RecyclerView
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagView

class TagClickHandler(var holder: RecyclerView.ViewHolder) : TagView.OnTagClickListener {

    override fun onSelectedTagDrag(position: Int, text: String?) {
    }

    override fun onTagCrossClick(position: Int) {
    }

    override fun onTagLongClick(position: Int, text: String?) {
    }

    override fun onTagClick(position: Int, text: String?) {
        holder.itemView.performClick()
    }

}
