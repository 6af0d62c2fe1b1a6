/*
 * Shows a row of filter group tabs and an optional horizontal row of quick tags, and keeps their
 * checked states in step with a popup picker. SearchFilterLabelManager loads labels per page type
 * and hands them back through onLabelsLoaded, which binds both lists. Tapping a tab opens the
 * FilterPopup anchored on the divider. The popup's result comes back through onFilterConfirmed,
 * which updates that tab's count and alias, re-syncs the quick tags and forwards the params to
 * FilterListener. initFilterViewType must run before any path that reads mFilterViewType, such as
 * onLabelsLoaded or detaching, because a notNull delegate throws when read before it is set.
 */
package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.SpacesItemDecoration
import com.alrebex.bao.basebusiness.ui.widget.textview.DrawableCenterTextView
import com.alrebex.bao.calreria.R
import app.search.filter.SearchFilterLabelManager
import app.search.filter2.trackFastLabelClick
import app.search.filter2.displayLabel
import app.search.filter2.indexOfLabel
import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterGroupEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity
import search.filter2.FilterPopup
import kotlinx.android.synthetic.main.view_search_filter.view.*
import kotlin.properties.Delegates

/**
 * 搜索筛选View
 */
open class SearchFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), SearchFilterLabelManager.LabelCallback, FilterPopup.FilterListener {
    /**
     * GroupAdapter is an inner class, so its click handling reads this view's popupHelper,
     * filterChangedListener and mFilterViewType directly.
     */
    private val mFilterGroupAdapter by lazy { GroupAdapter(getContext()) }

    /**
     * Assigned in initView during construction, so every later method can use it.
     */
    private lateinit var filterTagAdapter: CommonAdapter<FilterFastLabelEntity>
    /**
     * Also gates tag binding in onLabelsLoaded: while false, loaded tags are not handed to
     * filterTagAdapter.
     */
    private var showFastLabel=false

    private var filterChangedListener: FilterListener? = null
    private var dataInitListener: DataInitListener? = null

    /**
     * Set during a move gesture and cleared on ACTION_DOWN or on any action other than move or up;
     * while true, dispatchTouchEvent consumes events itself.
     */
    private var intercepting = false
    /**
     * Screen coordinates of the last ACTION_DOWN, used to measure drag distance.
     */
    private var touchDownFloatX = 0f
    private var touchDownFloatY = 0f

    /**
     * Declared before the init block, so it already exists when initView registers this view as
     * its listener.
     */
    private val popupHelper = FilterPopup(getContext())

    // 页面类型
    var mFilterViewType: Int by Delegates.notNull()

    /**
     * Property initializers and init blocks run in declaration order, so the fields above are
     * ready before the view is inflated.
     */
    init {
        initView(context, attrs)
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {

        // Inflates into this layout; the synthetic search_filter_* accessors only resolve after
        // this call.
        View.inflate(context, R.layout.view_search_filter, this)

        // Starts with one span; setFilterGroupList and onLabelsLoaded set the span count to the
        // number of groups, so all tabs share one row equally, e.g. four groups give four
        // quarter-width cells.
        search_filter_group?.layoutManager = GridLayoutManager(context, 1)
        search_filter_group?.adapter = mFilterGroupAdapter
        search_filter_group?.setHasFixedSize(true)

        // tag筛选适配
        search_filter_tags?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        search_filter_tags?.addItemDecoration(SpacesItemDecoration(9, ScreenUtils.dp2px(8f), true))
        // Tapping a chip flips its checked state, redraws only that chip, then runs the shared
        // quick-filter path.
        filterTagAdapter = object : CommonAdapter<FilterFastLabelEntity>(context, R.layout.adapter_tag_filter_item) {
            override fun convert(holder: ViewHolder, entity: FilterFastLabelEntity, position: Int) {
                holder.setText(R.id.tag_filter_item, entity.labelName)
                holder.setChecked(R.id.tag_filter_item, entity.isChecked)
                // 18dp side padding together with WRAP_CONTENT width lets each chip size itself to
                // its label.
                holder.itemView.setPadding(ScreenUtils.dp2px(18f), 0, ScreenUtils.dp2px(18f), 0)
                holder.itemView.setOnClickListener {
                    entity.toggle()
                    filterTagAdapter.notifyItemChanged(position)
                    onFastFilterSelected(entity)
                }
                holder.itemView.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        search_filter_tags?.adapter = filterTagAdapter
        search_filter_tags?.setHasFixedSize(true)

        // Both attributes default to true when absent; the typed array is recycled once they are
        // read.
        val array = context?.obtainStyledAttributes(attrs, R.styleable.SearchFilterView)
        array?.apply {
            // 先初始化标签
            setShowFastLabel(getBoolean(R.styleable.SearchFilterView_show_fast_label, true))
            // 分割线是否显示
            val show = getBoolean(R.styleable.SearchFilterView_show_divider, true)
            setDividerVisible(show)
            recycle()
        }
        popupHelper.setListener(this)
    }

    /**
     * 分割线是否展示
     */
    fun setDividerVisible(show: Boolean) {
        // INVISIBLE rather than GONE keeps the divider's space, and the divider is also the popup
        // anchor passed to selectGroup.
        search_filter_divider
            ?.apply { visibility = if (show) View.VISIBLE else View.INVISIBLE }
    }


    /**
     * 是否展示快速选项
     */
    fun setShowFastLabel(showFastLabel: Boolean) {
        this.showFastLabel = showFastLabel
        // 是否显示快速选项
        search_filter_tags?.visibility = if (showFastLabel) View.VISIBLE else View.GONE
    }

    /**
     * data must not be empty, because GridLayoutManager rejects a span count below 1.
     */
    fun setFilterGroupList(data: List<SearchFilterGroupBean<out FilterLabelItemEntity>>) {
        (search_filter_group?.layoutManager as? GridLayoutManager)?.spanCount = data.size
        mFilterGroupAdapter.datas = data
        search_filter_group?.visibility = View.VISIBLE
    }

    /**
     * Redraws only the first group for which indexOfLabel gives a non-negative index, then
     * notifies the listener and records the click with the current page type.
     */
    fun onFastFilterSelected(item: FilterFastLabelEntity) {
        mFilterGroupAdapter.datas?.takeIf { it.isNotEmpty() }?.let { groups ->
            for ((index, group) in groups.withIndex()) {
                if (item.indexOfLabel(group) >= 0) {
                    mFilterGroupAdapter.notifyItemChanged(index)
                    break
                }
            }
        }
        filterChangedListener?.onFastFilterClick(item)
        trackFastLabelClick(item, mFilterViewType)
    }

    fun setFilterChangedListener(listener: FilterListener?) {
        filterChangedListener = listener
    }

    fun setDataInitListener(listener: DataInitListener?) {
        dataInitListener = listener
    }

    /**
     * 根据筛选类型初始化筛选组件
     */
    fun initFilterViewType(filterViewType: Int, imei: Long? = null) {
        // Clears old data, then stores the type before loading, so that onLabelsLoaded's type
        // check accepts the result for this request.
        clearAll()
        mFilterViewType = filterViewType
        SearchFilterLabelManager.registerCallback(filterViewType, this)
        SearchFilterLabelManager.loadLabels(filterViewType, imei)
    }

    /**
     * 重置筛选并重新加载标签
     */
    fun refresh(imei: Long?) {
        // Resets the popup, groups and tags, then reloads with the type already set by
        // initFilterViewType.
        revertAll(true)
        SearchFilterLabelManager.loadLabels(mFilterViewType, imei)
    }

    override fun onLabelsLoaded(
        filterViewType: Int,
        datas: List<SearchFilterGroupBean<out FilterLabelItemEntity>>?,
        tags: List<FilterFastLabelEntity>?
    ) {
        // Drops results for another page type, e.g. a late result for type 1 after the view
        // switched to type 2.
        if (filterViewType != mFilterViewType) return
        // The whole view is hidden only when both lists are empty; if either has data, the view
        // stays visible.
        if (datas.isNullOrEmpty() && tags.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Binding is posted to the view's message queue, so adapter updates run on the UI thread
        // after the current frame's work.
        post {
            if (datas.isNullOrEmpty()) {
                search_filter_group?.visibility = View.GONE
            } else {
                (search_filter_group?.layoutManager as? GridLayoutManager)?.spanCount = datas.size
                mFilterGroupAdapter.datas = datas
                search_filter_group?.visibility = View.VISIBLE
            }
            // 判断是否显示快速筛选
            if (showFastLabel) {
                if (tags.isNullOrEmpty()) {
                    search_filter_tags?.visibility = View.GONE
                } else {
                    // Quick tags are bound only when showFastLabel is true; otherwise the tag list
                    // keeps its current data and visibility.
                    filterTagAdapter.datas = tags
                    search_filter_tags?.visibility = View.VISIBLE
                }
            }
            // Fires only after both lists have been bound inside the posted block.
            dataInitListener?.onFilterDataInit()
        }
    }

    /**
     * singleOrNull yields nothing when zero or several groups share groupName, so the call does
     * nothing in that case. A negative innerIndex leaves the group fully reverted with no item
     * checked.
     */
    fun revertByKey(groupName: String, innerIndex: Int = 0) {
        mFilterGroupAdapter.datas?.singleOrNull { it.groupName == groupName }?.run {
            revert()
            if (innerIndex >= 0) {
                filterList?.get(innerIndex)?.checked()
            }
            mFilterGroupAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 设置tab别名，与groupName相同时恢复显示groupName
     */
    fun resetGroupNameByIndex(aliasName: String, index: Int = 0) {
        // An alias equal to groupName clears the alias and count, so the tab shows its plain name
        // again. Any other alias is shown with a count of 1. Example: for groupName "Area", alias
        // "Area" gives "" and 0, while alias "North" shows "North".
        mFilterGroupAdapter.datas?.let {
            if (index < it.size) {
                it[index]?.let { list ->
                    val toGroupName = TextUtils.equals(aliasName, list.groupName)
                    list.groupAliasName = if (toGroupName) "" else aliasName
                    list.checkedCount = if (toGroupName) 0 else 1
                    mFilterGroupAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Looks for an item equal to filterItem in the group named labelClass, falling back to the 更多
     * group. It then leaves that group with only this item checked, using its name as the tab
     * text.
     */
    fun checkLabel(labelClass: String, filterItem: FilterLabelItemEntity) {
        val pair = mFilterGroupAdapter.datas?.singleOrNull { it.groupName == labelClass }
            ?.let { group -> group.filterList?.singleOrNull { it == filterItem }?.let { group to it } }
            ?: findMoreLabelItem(labelClass, filterItem)
        pair?.run {
            first.revert()
            first.checkedCount = 1
            first.groupAliasName = filterItem.labelName
            second.checked()
            mFilterGroupAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Clears every selection first, so the found label ends up as the only one selected. It
     * reports the selection with viewType 0 and a params map shaped like a popup result. Returns
     * false when no unique match exists in the named group or in the 更多 group.
     */
    fun selectLabelByName(labelClass: String, labelName: String): Boolean {
        revertAll()
        val pair = mFilterGroupAdapter.datas?.singleOrNull { it.groupName == labelClass }
            ?.let { group -> group.filterList?.singleOrNull { it.labelName == labelName }?.let { group to it } }
            ?: findMoreLabelByName(labelClass, labelName)
        return if (pair != null) {
            pair.first.checkedCount = 1
            pair.first.groupAliasName = labelName
            pair.second.checked()
            mFilterGroupAdapter.notifyDataSetChanged()
            filterChangedListener?.onFilterChanged(labelClass, 0, hashMapOf("selected_filter_count" to 1, "selected_filter_list" to mutableListOf(pair.second)))
            true
        } else {
            false
        }
    }

    /**
     * Filter types 0 and 1 hold a flat list of labels. Types 2 and 6 hold nested entities matched
     * by labelClass, whose labelInfos hold the labels. The parent is matched by both labelId and
     * labelName. Any other type, or no unique match, returns without changes. In the pair, first
     * is the nested entity (null for types 0 and 1) and second is the parent label.
     */
    fun checkChildLabel(labelClass: String, parentLabel: FilterLabelItemEntity, childLabel: FilterLabelItemEntity?) {
        val group = mFilterGroupAdapter.datas?.singleOrNull { it.groupName == labelClass } ?: return
        val pair: Pair<FilterGroupEntity?, FilterLabelEntity?> = when (group.filterType) {
            0, 1 -> (group.filterList as? List<FilterLabelEntity>)?.singleOrNull {
                it.labelId == parentLabel.labelId && it.labelName == parentLabel.labelName
            }?.let { null to it }
            2, 6 -> (group.filterList as? List<FilterGroupEntity>)?.singleOrNull { it.labelClass == labelClass }
                ?.let { groupEntity ->
                    groupEntity.labelInfos?.singleOrNull { label ->
                        label.labelId == parentLabel.labelId && label.labelName == parentLabel.labelName
                    }?.let { groupEntity to it }
                }
            else -> null
        } ?: return
        // With no child, the parent alone is selected, together with its first entry when that
        // entry is marked invalid.
        if (childLabel == null) {
            group.revert()
            group.checkedCount = 1
            group.groupAliasName = parentLabel.labelName
            pair.first?.checked()
            pair.second?.let {
                // 首项为“全部”类选项时一并选中
                it.labelInfos?.getOrNull(0)?.takeIf { info -> info.isInvalid }?.checked()
                it.checked()
            }
            mFilterGroupAdapter.notifyDataSetChanged()
            return
        }
        // The child must equal one of the parent's labelInfos, otherwise nothing changes.
        val child = pair.second?.labelInfos?.singleOrNull { it == childLabel } ?: return
        group.revert()
        group.checkedCount = 1
        group.groupAliasName = childLabel.labelName
        pair.first?.checked()
        pair.second?.let {
            // With a real child, the leading invalid entry is unchecked so that it is not selected
            // alongside the child.
            it.labelInfos?.get(0)?.takeIf { info -> info.isInvalid }?.unchecked()
            it.checked()
        }
        child.checked()
        mFilterGroupAdapter.notifyDataSetChanged()
    }

    /**
     * Closing the popup clears the open-tab highlight but keeps the counts and aliases.
     */
    override fun onFilterDismissed() {
        mFilterGroupAdapter.clearSelection()
    }

    /**
     * Empty or null params are ignored. With a count of 1, the tab shows the selected item's
     * label, or the parent's label when the list is empty. If the single choice is a default
     * option or an invalid parent, the count falls back to 0 and the plain name shows. With more
     * than one, the alias is "", so the name shows with the count, e.g. "Area(3)".
     */
    override fun onFilterConfirmed(key: String, viewType: Int, params: Map<String, Any>?) {
        if (params.isNullOrEmpty()) {
            return
        }
        val selectedData = params["selected_filter_list"] as? MutableList<*>
        val parentItem = params?.get("select_filter_parent_item") as? FilterLabelItemEntity
        // The group at the position recorded by the last selectGroup call.
        mFilterGroupAdapter.getSelectedGroup()?.also {
            val count = params["selected_filter_count"] as? Int ?: 0
            it.checkedCount = count
            var alias = ""
            if (count == 1) {
                if (selectedData.isNullOrEmpty()) {
                    if (parentItem != null && !parentItem.isInvalid) {
                        alias = parentItem.labelName ?: ""
                    } else {
                        it.checkedCount = 0
                    }
                } else {
                    if (isDefaultFilter(key, selectedData[0] as FilterLabelItemEntity)) {
                        it.checkedCount = 0
                    } else {
                        alias = selectedData[0].displayLabel() ?: ""
                    }
                }
            }
            it.groupAliasName = alias
        }
        mFilterGroupAdapter.refreshSelected()

        // 处理列表
        refreshTagStates(key, selectedData, params["filter_more_contains_keys"] as? MutableList<String>)
        // Called only after the tab and tags reflect the new selection.
        filterChangedListener?.onFilterChanged(key, viewType, params)
    }


    /**
     * On a move, the check fires once vertical travel exceeds horizontal travel by more than 5px,
     * or horizontal exceeds vertical by more than 20px. Example: a down at (100,100) and a move to
     * (103,110) give 10-3=7>5, which triggers the check. A move to (115,102) gives 15-2=13, under
     * 20, so it does not. Once the check succeeds, the rest of the gesture is consumed here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                intercepting = false
                touchDownFloatX = (ev.rawX)
                touchDownFloatY = (ev.rawY)
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = Math.abs(ev.rawX - touchDownFloatX)
                val offsetY = Math.abs(ev.rawY - touchDownFloatY)
                if (offsetY - offsetX > 5f || offsetX - offsetY > 20f) {
                    intercepting = intercepting || shouldInterceptTouch()
                }
                return if (intercepting) true else super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_UP->{
                // An up event ending an intercepted gesture is consumed without any child handling
                // a click.
                return if (intercepting || super.dispatchTouchEvent(ev)) true else false
            }
            else -> {
                // Any other action resets interception before dispatching normally.
                intercepting = false
                return super.dispatchTouchEvent(ev)
            }



        }
    }

    // 清除tag选中状态 传null表示清除所有标签
    private fun clearTagsByClass(clsName: String?) {
        // A null clsName clears every tag. A single full redraw follows and is skipped when there
        // are no tags.
        filterTagAdapter.datas?.takeIf { it.isNotEmpty() }?.also {
            it.forEach { tag ->
                if (clsName == null || clsName == tag.className) {
                    tag.isChecked = false
                    tag.setSelected(false)
                }
            }
            filterTagAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Clears only tags whose className appears exactly in clsNames.
     */
    private fun clearTagsByClasses(clsNames: List<String>) {
        filterTagAdapter.datas?.takeIf { it.isNotEmpty() }?.also {
            it.forEach { tag ->
                if (clsNames.contains(tag.className)) {
                    tag.isChecked = false
                    tag.setSelected(false)
                }
            }
            filterTagAdapter.notifyDataSetChanged()
        }
    }

    // 是否为默认选项，默认选项不计入已选数量
    private fun isDefaultFilter(key: String, label: FilterLabelItemEntity): Boolean {
        // These three key and label pairs count as "nothing chosen", so onFilterConfirmed resets
        // the tab count for them.
        return (key == "排序" && label.labelName == "默认排序")
                || (key == "状态" && label.labelName == "全部")
                || (key == "小区" && label.labelName == "全部")
    }

    /**
     * Returns dismissIfShowing's result, so a drag that closes the popup starts interception.
     */
    fun shouldInterceptTouch(): Boolean {
        return popupHelper.dismissIfShowing()
    }

    // 在“更多”分组中按标签类别查找选项
    private fun findMoreLabelItem(
        labelClass: String,
        filterItem: FilterLabelItemEntity
    ): Pair<SearchFilterGroupBean<out FilterLabelItemEntity>, FilterLabelItemEntity>? {
        // Searches the group named 更多, then its entry for labelClass, then an item equal to
        // filterItem. A duplicate at any level yields null.
        return mFilterGroupAdapter.datas?.singleOrNull { it.groupName == "更多" }?.let { group ->
            (group.filterList as? List<FilterLabelEntity>)?.singleOrNull { it.labelClass == labelClass }
                ?.labelInfos?.singleOrNull { it == filterItem }?.let { group to it }
        }
    }

    // 在“更多”分组中按标签类别和名称查找选项
    private fun findMoreLabelByName(
        labelClass: String,
        labelName: String
    ): Pair<SearchFilterGroupBean<out FilterLabelItemEntity>, FilterLabelItemEntity>? {
        // Same path as findMoreLabelItem, but matches the final item by labelName.
        return mFilterGroupAdapter.datas?.singleOrNull { it.groupName == "更多" }?.let { group ->
            (group.filterList as? List<FilterLabelEntity>)?.singleOrNull { it.labelClass == labelClass }
                ?.labelInfos?.singleOrNull { it.labelName == labelName }?.let { group to it }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks the parent not to intercept touches, so moves reach this view's dispatchTouchEvent.
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resets selections and removes the callback registered under the current type; this
        // requires initFilterViewType to have been called.
        revertAll(true)
        SearchFilterLabelManager.removeCallback(mFilterViewType)
        filterChangedListener = null
        dataInitListener = null
    }

    /**
     * Empties both lists and hides them, but the view itself stays visible.
     */
    fun clearAll() {
        mFilterGroupAdapter.clearData()
        filterTagAdapter.clearData()
        search_filter_group?.visibility = View.GONE
        search_filter_tags?.visibility = View.GONE
    }

    fun revertAll(notify: Boolean = false) {
        popupHelper.removeAllFilters(notify)
        mFilterGroupAdapter.datas?.let {
            it.forEach {
                // Groups with filterType -1 open no popup and are never selected, so they are
                // skipped.
                if (it.filterType != -1) {
                    it.revert()
                }
            }
            mFilterGroupAdapter.notifyDataSetChanged()
        }
        clearTagsByClass(null)
    }

    /**
     * First clears the tags of the affected classes: the key alone, or every class listed in
     * moreContainsKeys. It then re-checks tags that match the selected items. Nested labels are
     * matched under their own labelClass, and plain items under key.
     */
    private fun refreshTagStates(key: String, data: MutableList<*>?, moreContainsKeys: List<String>?) {
        if (moreContainsKeys.isNullOrEmpty()) {
            clearTagsByClass(key)
        } else {
            clearTagsByClasses(moreContainsKeys)
        }
        if (data.isNullOrEmpty()) {
            filterTagAdapter.notifyDataSetChanged()
        } else {
            data.forEach {
                when (it) {
                    is FilterLabelEntity -> it.labelInfos?.takeIf { it.isNotEmpty() }?.forEach { item -> checkFastTag(it.labelClass, item) }
                    is FilterLabelItemEntity -> checkFastTag(key, it)
                }
            }
        }
    }

    /**
     * A tag matches only when className, labelId and labelName all agree with the key and item.
     */
    fun checkFastTag(key: String?, item: FilterLabelItemEntity?) {
        item?.also {
            filterTagAdapter.datas?.takeIf { it.isNotEmpty() }?.also {
                it.forEachIndexed { index, filterLabelEntity ->
                    if (key == filterLabelEntity.className && item.labelId == filterLabelEntity.labelId && item.labelName == filterLabelEntity.labelName) {
                        filterLabelEntity.isChecked = true
                        filterLabelEntity.setSelected(true)
                        filterTagAdapter.notifyItemChanged(index)
                        return@forEachIndexed
                    }
                }
            }
        }
    }

    /**
     * Binds one tab per group. selectedPosition is -1 while no tab's popup is open.
     */
    inner class GroupAdapter(context: Context?) :
        CommonAdapter<SearchFilterGroupBean<out FilterLabelItemEntity>>(context, R.layout.adapter_filter_group_item) {
        private var selectedPosition = -1

        override fun convert(
            holder: ViewHolder?,
            item: SearchFilterGroupBean<out FilterLabelItemEntity>,
            position: Int
        ) {
            (holder?.getView(R.id.filter_group_item) as DrawableCenterTextView?)?.let {
                // isChecked marks the tab whose popup is open. Selected and bold also cover tabs
                // that have a non-zero count.
                it.isChecked = item.isChecked
                it.isSelected = item.isChecked || item.checkedCount > 0
                it.paint.isFakeBoldText = it.isSelected
                it.setTextCompat(getGroupDisplayName(item))
            }
            holder?.itemView?.setOnClickListener {
                filterChangedListener?.onFilterGroupClick(item)
                // Tabs of type -1 only close an open popup.
                if (item.filterType == -1) {
                    popupHelper.dismissIfShowing()
                } else {
                    // Tapping another tab closes the previous highlight and opens this tab's
                    // popup. Tapping the same tab closes its popup if it is open, or reopens it
                    // otherwise.
                    if (getSelectedPosition() != position) {
                        clearSelection()
                        selectGroup(item, position, search_filter_divider)
                    } else {
                        if (item.isChecked) {
                            // 关闭筛选
                            popupHelper.dismissIfShowing()
                        } else {
                            selectGroup(item, position, search_filter_divider)
                        }
                    }
                }
            }
        }

        fun getSelectedGroup(): SearchFilterGroupBean<out FilterLabelItemEntity>? {
            return getItemAtPosition(selectedPosition)
        }

        fun getGroupDisplayName(item: SearchFilterGroupBean<out FilterLabelItemEntity>): String {
            val label = item.groupAliasName
            // An alias wins. Without one, the count is appended only above 1, e.g. "Price" with 2
            // shows "Price(2)", but with 1 shows "Price".
            if (label.isNullOrEmpty()) return if (item.checkedCount > 1) "${item.groupName}(${item.checkedCount})" else item.groupName
            return label
        }

        fun getSelectedPosition(): Int {
            return selectedPosition
        }

        fun refreshSelected() {
            notifyItemChanged(selectedPosition)
        }

        fun selectGroup(
            item: SearchFilterGroupBean<out FilterLabelItemEntity>,
            position: Int,
            anchor: View
        ) {
            // The popup is shown before the position is recorded, and the group is toggled to
            // checked, then only this tab is redrawn.
            popupHelper.show(item.filterList, item.groupName, item.filterType, mFilterViewType, anchor)
            selectedPosition = position
            item.toggle()
            notifyItemChanged(position)
        }

        fun clearSelection() {
            // Unchecks and redraws the recorded tab before forgetting its position.
            getSelectedGroup()?.also {
                it.isChecked = false
                refreshSelected()
            }
            selectedPosition = -1
        }
    }

    /**
     * Receives tab taps, confirmed popup selections, selections made by selectLabelByName, and
     * quick-tag taps.
     */
    interface FilterListener {

        fun onFilterGroupClick(group: SearchFilterGroupBean<out FilterLabelItemEntity>)

        fun onFilterChanged(key: String, viewType: Int, params: Map<String, Any>)

        fun onFastFilterClick(filterLabel: FilterFastLabelEntity)
    }

    interface DataInitListener {
        /**
         * Called once both lists have been bound after a load.
         */
        fun onFilterDataInit()
    }
}
