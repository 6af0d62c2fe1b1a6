/*
 * Adds to chunk-change callbacks a count query for a given chunk view.
 */
package customer.chunk

import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.customer.base.BaseCustomerChunkView

interface CustomerChunkListener : ChunkChangeListener {
    fun countChunks(view: BaseCustomerChunkView<*, out IView>): Int
}
