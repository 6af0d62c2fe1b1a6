/*
 * Base for filter-label widgets: the constructor inflates the subclass's layout into this
 * ConstraintLayout, and setup later supplies the group key, label type, view type and data.
 * Because init calls inflateLayout, overrides of inflateLayout and getFilterLayoutId run before
 * the subclass's own properties are set.
 */
package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import kotlin.properties.Delegates

/**
 * 搜索的标签组件
 */
abstract class BaseFilterView<T : FilterLabelItemEntity> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 标签组的名称Key的名称
    lateinit var mLabelKey: String

    // label 显示的类型
    var mLabelType by Delegates.notNull<Int>()

    // 布局显示的类型，列表展示，竖值滚动展示
    var mViewType by Delegates.notNull<Int>()

    // 标签的数据集
    var mLabelDatas: List<T>? = null

    init {
        // 添加布局内容
        inflateLayout(context)
    }

    // 初始化参数信息
    open fun setup(key: String, labelType: Int, viewType: Int, data: List<T>?) {
        // Until setup runs, reading the key (including through getFilterGroupKey) or either type
        // field throws, because these use lateinit and Delegates.notNull.
        this.mLabelKey = key
        this.mLabelType = labelType
        this.mViewType = viewType
        this.mLabelDatas = data
    }

    /**
     * 加载布局内容到当前的组件中
     */
    open fun inflateLayout(context: Context) {
        // Inflates with this view as the root and attaches the children directly, so subclasses
        // look up their views on this.
        View.inflate(context, getFilterLayoutId(), this)
    }

    /**
     * 获取筛选的KEY
     */
    open fun getFilterGroupKey(): String = mLabelKey

    /**
     * 获取筛选项的布局
     */
    open fun getFilterLayoutId(): Int = R.layout.view_filter_label

    /**
     * 初始化View项
     */
    abstract fun initViews()

    /**
     * 获取选中的筛选
     */
    abstract fun getSelectedFilter(): Map<String, Any?>?

    /**
     * 展开或隐藏
     */
    abstract fun setExpanded(expanded: Boolean)

    /**
     * 清空父列表的选中
     */
    abstract fun clearSelection()

    /**
     * 重置筛选信息
     */
    open fun resetFilter() {}
}
