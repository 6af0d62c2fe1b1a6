package app.home.chunk

import com.alrebex.bao.calreria.home.bean.MarketingListItemEntity

/**
 * 项点击事件监听器
 */
interface ItemClickListener {
    /**
     * Item点击回调
     * @param position 点击位置
     * @param entity 实体数据
     */
    fun onItemClick(position: Int, entity: MarketingListItemEntity)
}
