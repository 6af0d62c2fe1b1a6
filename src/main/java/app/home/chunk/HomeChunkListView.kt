package app.home.chunk

import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.calreria.home.base.BaseHomeChunkView

/**
 * 首页分块列表视图接口
 * 定义下拉刷新、上拉加载的视图操作
 */
interface HomeChunkListView : ChunkChangeListener {

    /**
     * 结束刷新
     */
    fun finishRefresh()

    /**
     * 设置无更多数据
     */
    fun setNoMoreData(noMore: Boolean)

    /**
     * 设置是否可以上拉加载
     */
    fun setEnableLoadMore(enable: Boolean)

    /**
     * 结束加载更多
     */
    fun finishLoadMore(success: Boolean)

    /**
     * 获取分块数量
     */
    fun getChunkCount(): Int

    /**
     * 获取指定分块的索引
     */
    fun getChunkIndex(chunk: BaseHomeChunkView<*, out IView>): Int

    /**
     * 隐藏加载提示
     */
    fun hideLoadingView()
}
