/*
 * Shows a two-column filter: a level-1 list of groups, and a level-2 list holding the items of
 * whichever group is open. mLevel1Index tracks the group being browsed, and appliedLevel1Index
 * tracks the group whose choice getSelectedFilter last committed. Clicks only change the isChecked
 * flags. getSelectedFilter copies them into isSelected and builds the result map. setup has to run
 * after inflateLayout, because the adapters it fills are created there.
 */
package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.search.filter.SearchFilterLabelManager
import app.search.filter2.trackFilterBarClick
import app.search.filter2.trackFilterItemClick
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.LineItemDecoration
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity

class Filter2LevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFilterView<FilterLabelEntity>(context, attrs, defStyleAttr) {
    /**
     * Index of the level-1 row shown open now; it moves on each click in selectLevel1Item.
     */
    private var mLevel1Index: Int = 0
    /**
     * Index of the level-1 row last committed by getSelectedFilter. It differs from mLevel1Index
     * while the user browses another group without applying it.
     */
    private var appliedLevel1Index: Int = 0

    lateinit var mLevel1Adapter: CommonAdapter<FilterLabelEntity>
    lateinit var mLevel2Adapter: CommonAdapter<FilterLabelItemEntity>

    /**
     * Level-2 items committed by the last getSelectedFilter that built a result;
     * isSelectionChanged compares new picks against this list.
     */
    var selectedItems: MutableList<FilterLabelItemEntity>? = null

    override fun getFilterLayoutId(): Int = R.layout.view_filter_2_level_selector

    override fun getSelectedFilter(): Map<String, Any?>? {
            // Returns null when the open group has no items. Otherwise each item's isChecked is
            // copied to isSelected, and the selected ones are kept.
            val selectItems = mLevel2Adapter.datas
                ?.takeIf { it.isNotEmpty() }
                ?.apply { forEach { it.isSelected = it.isChecked } }
                ?.filter { it.isSelected }
                ?.toMutableList()

            var result: Map<String, Any?>? = null

            // A result is built only if the user switched groups or the picked set differs from
            // the stored one; otherwise null is returned.
            if (selectItems != null && (appliedLevel1Index != mLevel1Index || isSelectionChanged(selectItems))) {

                if (appliedLevel1Index != mLevel1Index) {
                    // Leaving the old group clears its row check and passes false to
                    // updateItemChecked for its items, so two groups never look applied at once.
                    unselectLevel1Item(isChecked = false, index = appliedLevel1Index)
                    mLabelDatas?.getOrNull(appliedLevel1Index)?.isSelected = false
                }

                // update default level 1 item checking & selecting status
                appliedLevel1Index = mLevel1Index
                mLabelDatas!![appliedLevel1Index].apply {
                    isChecked = true
                    isSelected = true
                }

                selectedItems = selectItems

                // Example: the applied group is 0, and the user opens group 2 and checks two
                // items. The map then holds count 2, a parent built from row 2, and a list of both
                // items. If nothing is checked, only a count of 0 is put in the map.
                result = hashMapOf()
                result["selected_filter_count"] = selectItems.size

                if (selectItems.isNotEmpty()) {
                    var selectItemParent: FilterLabelItemEntity? = null
                    // The parent is a new item entity built from the level-1 row's id, name, value
                    // and extra, not the row itself.
                    mLevel1Adapter.getItemAtPosition(mLevel1Index)?.let {
                        selectItemParent = FilterLabelItemEntity(it.labelId, it.labelName)
                            .also {item ->
                                item.labelValue = it.labelValue
                                item.labelExtra = it.labelExtra
                            }
                    }
                    result["select_filter_parent_item"] = selectItemParent

                    // A single pick that isInvalid gives no list, only the count and the parent.
                    if (selectItems.size == 1) {
                        selectItems[0].run {
                            if (!this.isInvalid) result["selected_filter_list"] = selectItems
                        }
                    } else {
                        result["selected_filter_list"] = selectItems
                    }
                }
            }

            return result
        }

    override fun inflateLayout(context: Context) {
        super.inflateLayout(context)
        LineItemDecoration(context).apply {
            setupLevel1Adapter(this)
            setupLevel2Adapter(this)
        }
    }

    /**
     * Moves both indices back to the first row, clears all label flags through the manager and
     * empties the committed items, then redraws both lists.
     */
    override fun initViews() {
        mLevel1Index = 0
        appliedLevel1Index = 0
        SearchFilterLabelManager.clearLabelSelection(mLabelDatas)
        selectedItems?.clear()
        mLevel1Adapter.notifyDataSetChanged()
        mLevel2Adapter.notifyDataSetChanged()
    }

    override fun setup(key: String, viewType: Int, labelType: Int, labelDataList: List<FilterLabelEntity>?) {
        super.setup(key, viewType, labelType, labelDataList)
        labelDataList?.takeIf { it.isNotEmpty() }?.let { data ->
            mLevel1Index = findDefaultLevel1Index(data)
            appliedLevel1Index = mLevel1Index
            mLevel1Adapter.datas = data
            findViewById<RecyclerView>(R.id.search_filter_level_1)?.scrollToPosition(mLevel1Index)
            // true makes updateLevel2Items scroll to the first checked item rather than to the
            // top.
            updateLevel2Items(data[mLevel1Index].labelInfos, true)
        }
    }

    override fun resetFilter() {
        // Runs only when the browsed group differs from the applied one. It marks the applied row
        // unselected and clears the flags of the committed items through the manager.
        if (appliedLevel1Index != mLevel1Index) {
            mLabelDatas?.get(appliedLevel1Index)?.isSelected = false
            SearchFilterLabelManager.clearItemSelection(selectedItems)
        }
    }

    override fun clearSelection() {
        // Goes back to the first row flagged selected or checked. It falls back to row 0 when none
        // is flagged (-1) or the list is null.
        mLevel1Index = mLabelDatas?.indexOfFirst { it.isSelected || it.isChecked } ?: 0
        mLevel1Index = if (mLevel1Index < 0) 0 else mLevel1Index
        mLabelDatas?.getOrNull(mLevel1Index)?.isChecked = true
        mLevel1Adapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.search_filter_level_1)?.scrollToPosition(mLevel1Index)
        updateLevel2Items(mLabelDatas?.getOrNull(mLevel1Index)?.labelInfos, true)
    }

    override fun setExpanded(expanded: Boolean) {
        // Unchecks the open row and passes expanded to updateItemChecked for that row's items.
        unselectLevel1Item(isChecked = expanded, index = mLevel1Index)
        mLevel2Adapter.notifyDataSetChanged()
    }

    private fun uncheckLevel2ItemsFromSecond() {
        mLevel2Adapter.datas?.let {
            for (index in 1 until it.size) {
                it[index].isChecked = false
            }

            // Notifies count size - 1 from position 1; for a one-item list the count is 0.
            mLevel2Adapter.notifyItemRangeChanged(1, it.size - 1)
        }
    }

    private fun uncheckFirstItem() {
        mLevel2Adapter.datas?.let {
            it[0].isChecked = false
            mLevel2Adapter.notifyItemChanged(0)
        }
    }

    /**
     * With no current city, this returns the first row flagged selected or checked, or checks row
     * 0 and returns 0. With a city, the lookup goes by province.
     */
    private fun findDefaultLevel1Index(labelDataList: List<FilterLabelEntity>?): Int {
        val city = SearchFilterLabelManager.getCurrentCity()
        return if (city == null) {
            val index = labelDataList?.indexOfFirst { it.isSelected || it.isChecked } ?: 0
            if (index < 0) {
                labelDataList?.get(0)?.isChecked = true
                0
            } else {
                index
            }
        } else {
            findCityLevel1Index(city)
        }
    }

    // Marks the given city and its province as chosen and returns the province's index, or 0 if not found
    private fun findCityLevel1Index(city: CityInfo): Int {
        return mLabelDatas?.let {
            // singleOrNull also gives 0 when two rows share the province name, and then nothing is
            // marked.
            it.singleOrNull { label -> label.labelName == city.province }?.let { cityLabel ->
                cityLabel.labelInfos?.firstOrNull { cityItem -> cityItem.labelId == city.id.toString() }?.let { cityItem ->
                    cityLabel.apply {
                        isChecked = true
                        isSelected = true
                    }
                    cityItem.apply {
                        isChecked = true
                        isSelected = true
                    }
                    // Row 0 is cleared only once the city item has been found.
                    it[0].apply {
                        isChecked = false
                        isSelected = false
                    }
                    it.indexOf(cityLabel)
                } ?: 0
            } ?: 0
        } ?: 0
    }

    /**
     * Example: stored [A] and new [A] gives false. Stored [A] and new [] gives true. Stored null
     * and new [] gives false. Lists are compared with the elements' equals.
     */
    private fun isSelectionChanged(currentSelectedItems: List<FilterLabelItemEntity>?): Boolean {
        val newItemsIsEmpty = currentSelectedItems == null || currentSelectedItems.isEmpty()
        return if (selectedItems == null) {
            newItemsIsEmpty.not()
        } else {
            newItemsIsEmpty || selectedItems != currentSelectedItems
        }
    }

    /**
     * Only the row's isChecked is reset here; isSelected is left alone, and callers clear it
     * separately where needed.
     */
    private fun unselectLevel1Item(isChecked: Boolean, index: Int) {
        mLabelDatas?.takeIf { it.isNotEmpty() }?.let {
            it[index].isChecked = false
            SearchFilterLabelManager.updateItemChecked(it[index].labelInfos, isChecked)
        }
    }

    private fun selectLevel1Item(item: FilterLabelEntity, index: Int) {
        // Clicking the row that is already open does nothing.
        if (mLevel1Index != index) {
            unselectLevel1Item(isChecked = false, index = mLevel1Index)
            mLevel1Adapter.notifyItemChanged(mLevel1Index)

            item.isChecked = true
            mLevel1Adapter.notifyItemChanged(index)
            // false scrolls level 2 to the top. The applied index is left alone until
            // getSelectedFilter runs.
            updateLevel2Items(item.labelInfos, false)

            mLevel1Index = index
        }
    }

    private fun updateLevel2Items(labelItems: List<FilterLabelItemEntity>?, isExpanded: Boolean) {
        // The level-2 adapter holds the group's own item list, so toggling an item changes the
        // flags on that group's entities.
        mLevel2Adapter.datas = labelItems
        labelItems?.takeIf { it.isNotEmpty() }?.also {
            if (isExpanded) {
                val index = it.indexOfFirst { item -> item.isChecked }
                if (index >= 0) findViewById<RecyclerView>(R.id.search_filter_level_2)?.scrollToPosition(index)
            } else {
                findViewById<RecyclerView>(R.id.search_filter_level_2)?.scrollToPosition(0)
            }
        }
    }

    private fun setupLevel1Adapter(decoration: RecyclerView.ItemDecoration) {
        mLevel1Adapter = object : CommonAdapter<FilterLabelEntity>(context, R.layout.adapter_filter_level_1_item) {
            override fun convert(holder: ViewHolder, entity: FilterLabelEntity, position: Int) {
                holder.getView<AppCompatCheckedTextView>(R.id.province_name)?.let {
                    it.run {
                        text = entity.labelName
                        isChecked = entity.isChecked
                        // Checked rows are drawn in fake bold, and the check mark drawable is
                        // removed, so only bold and checked state show the choice.
                        paint.isFakeBoldText = isChecked
                        checkMarkDrawable = null
                    }
                }

                holder.itemView.setOnClickListener {
                    // The click handler uses the position captured when this row was bound.
                    selectLevel1Item(entity, position)
                }
            }
        }

        findViewById<RecyclerView>(R.id.search_filter_level_1)?.let {
            it.run {
                addItemDecoration(decoration)
                adapter = mLevel1Adapter
            }
        }
    }

    private fun setupLevel2Adapter(decoration: RecyclerView.ItemDecoration) {
        mLevel2Adapter = object : CommonAdapter<FilterLabelItemEntity>(context, R.layout.adapter_filter_level_2_item) {
            override fun convert(holder: ViewHolder, entity: FilterLabelItemEntity, position: Int) {
                holder.run {
                    setText(R.id.city_name, entity.labelName)
                    setChecked(R.id.city_name, entity.isChecked)
                }

                holder.itemView.setOnClickListener {
                    // After the toggle, a newly checked first item unchecks all the others, and a
                    // newly checked other item unchecks the first. Unchecking an item changes
                    // nothing else.
                    entity.toggle()
                    notifyItemChanged(position)

                    if (entity.isChecked) {
                        if (position == 0) {
                            uncheckLevel2ItemsFromSecond()
                            // Checking the first item logs a bar click for the open level-1 row;
                            // other items log an item click for the entity.
                            trackFilterBarClick(
                                mLevel1Adapter.getItemAtPosition(mLevel1Index), mLabelKey, mViewType)

                        } else {
                            uncheckFirstItem()

                            trackFilterItemClick(entity, mLabelKey, mViewType)
                        }
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.search_filter_level_2)?.let {
            it.run {
                addItemDecoration(decoration)
                adapter = mLevel2Adapter
            }
        }
    }

}
