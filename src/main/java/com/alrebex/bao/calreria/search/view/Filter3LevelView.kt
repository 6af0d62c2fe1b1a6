/*
 * Shows a three-column filter: groups on the left, each group's labels in the middle, and the
 * chosen label's items on the right. Taps only change each entity's isChecked flag.
 * getSelectedFilter copies isChecked into isSelected and builds the result map. The selected*
 * positions track what is picked on screen, and the last* positions track what the last
 * getSelectedFilter call committed. clearSelection and resetFilter compare the two sets of
 * positions to restore or drop picks when the panel is reopened or reset.
 */
package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.search.filter.SearchFilterLabelManager
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.LineItemDecoration
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.filter.FilterGroupEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity

/**
 * 描述：三级筛选的View
 */
class Filter3LevelView(context: Context) : BaseFilterView<FilterGroupEntity>(context) {

    /**
     * Index in mLabelDatas of the group checked on screen; it starts at 0 because setup always
     * loads the first group's labels.
     */
    var selectedLevel1Pos = 0
    /**
     * Index of the checked label in the current middle list, or -1 when none is checked;
     * populateLevel2 recomputes it whenever that list changes.
     */
    var selectedLevel2Pos = -1
    lateinit var level1Adapter: CommonAdapter<FilterGroupEntity>
    lateinit var level2Adapter: CommonAdapter<FilterLabelEntity>
    lateinit var level3Adapter: CommonAdapter<FilterLabelItemEntity>

    /**
     * Positions as of the last getSelectedFilter call; when they differ from the selected ones,
     * the older pick has to be cleared.
     */
    var lastLevel1Pos = 0
    var lastLevel2Pos = 0
    /**
     * Label returned by the last getSelectedFilter call; when another label is committed, this one
     * loses both its checked and selected flags.
     */
    var selectedLevel2Entity: FilterLabelEntity? = null

    override fun getFilterLayoutId() = R.layout.view_filter_3_level_selector

    override fun resetFilter() {
        mLabelDatas?.get(lastLevel1Pos)?.isSelected = false
        // Label picks are dropped only when the on-screen label differs from the committed one.
        // The label's own flag is cleared only if the current right-hand list is empty, since
        // otherwise its items carry the choice.
        if (selectedLevel2Pos != lastLevel2Pos) {
            if (level3Adapter.datas.isNullOrEmpty()) {
                selectedLevel2Entity?.isSelected = false
            }
            SearchFilterLabelManager.clearItemSelection(selectedLevel2Entity?.labelInfos)
        }
    }

    override fun initViews() {
        SearchFilterLabelManager.clearGroupSelection(mLabelDatas)
        level1Adapter.notifyDataSetChanged()
        level2Adapter.notifyDataSetChanged()
        level3Adapter.notifyDataSetChanged()
    }

    /**
     * The adapters are built after super.inflateLayout because their init methods look up the
     * three RecyclerViews by id; all three lists share one decoration instance.
     */
    override fun inflateLayout(context: Context) {
        super.inflateLayout(context)

        val decoration = LineItemDecoration(context)
        initLevel1Adapter(decoration)
        initLevel2Adapter(decoration)
        initLevel3Adapter(decoration)
    }

    override fun setup(key: String, labelType: Int, currPos: Int, datas: List<FilterGroupEntity>?) {
        super.setup(key, labelType, currPos, datas)
        // With null or empty data the adapters keep whatever they showed before.
        if (!datas.isNullOrEmpty()) {
            level1Adapter.datas = datas
            populateLevel2(datas[0].labelInfos)
        }
    }

    override fun getSelectedFilter(): Map<String, Any?> {
        val level3Items = level3Adapter.datas

        val level3SelectItems = if (!level3Items.isNullOrEmpty()) {
            // Commits every item's on-screen check state, so items that were unchecked lose their
            // selection here too.
            level3Items.forEach { it.setSelected(it.isChecked) }

            level3Items.filterTo(ArrayList()) { it.isSelected }
        } else {
            null
        }

        val level2Labels = level2Adapter.datas
        // singleOrNull gives null both when no label is checked and when several are, and either
        // case ends with a count of 0.
        val checkedLevel2 = level2Labels?.filter { it.isChecked }?.singleOrNull()
                ?: return emptySelectionMap()

        if (checkedLevel2 != selectedLevel2Entity) {
            selectedLevel2Entity?.isChecked = false
            selectedLevel2Entity?.setSelected(false)
            selectedLevel2Entity = checkedLevel2
        }

        if (lastLevel1Pos != selectedLevel1Pos) {
            clearLevel1Selection(lastLevel1Pos)
            lastLevel1Pos = selectedLevel1Pos
            lastLevel2Pos = selectedLevel2Pos
        }
        val level1Entity = mLabelDatas?.get(selectedLevel1Pos)
        level1Entity?.let { it.setSelected(it.isChecked) }

        // An invalid middle label stands for the whole group, so the group is reported as the
        // parent with labelExtra "1" and a count of 1.
        return if (checkedLevel2.isInvalid) {
            // 二级选中的是无效标签：以一级标签作为父项
            checkedLevel2.setSelected(checkedLevel2.isChecked)

            if (lastLevel2Pos != selectedLevel2Pos) {
                clearLevel2Entity(level2Adapter.datas?.get(lastLevel2Pos))
            }
            lastLevel2Pos = selectedLevel2Pos

            HashMap<String, Any?>().apply {
                put("selected_filter_count", 1)
                put("select_filter_parent_item", level1Entity?.let {
                    FilterLabelItemEntity(it.labelId, it.labelName).apply {
                        labelValue = it.labelValue
                        labelExtra = "1"
                        TYPE_WHAT = it.TYPE_WHAT
                        extra = it.extra
                    }
                })
            }
        } else {
            if (!level3SelectItems.isNullOrEmpty()) {
                checkedLevel2.setSelected(checkedLevel2.isChecked)
                lastLevel2Pos = selectedLevel2Pos

                HashMap<String, Any?>().apply {
                    put("selected_filter_count", level3SelectItems.size)
                    if (level3SelectItems.isNotEmpty()) {
                        put("select_filter_parent_item", FilterLabelItemEntity(checkedLevel2.labelId, checkedLevel2.labelName).apply {
                            labelValue = checkedLevel2.labelValue
                            labelExtra = "2"//用于标识多选项情况
                            TYPE_WHAT = checkedLevel2.TYPE_WHAT
                            extra = checkedLevel2.extra
                        })
                        // Example: items B and C checked gives count 2 and the list [B, C]; only
                        // an invalid item checked gives count 1 and no list.
                        if (level3SelectItems.size != 1 || !level3SelectItems[0].isInvalid) {
                            put("selected_filter_list", level3SelectItems)
                        }
                    }
                }
            } else {
                checkedLevel2.setSelected(checkedLevel2.isChecked)
                lastLevel2Pos = selectedLevel2Pos

                HashMap<String, Any?>().apply {
                    // A label with no items is a leaf and counts as one pick; a label whose items
                    // are all unchecked counts 0.
                    if (level3Adapter.datas.isNullOrEmpty()) {
                        put("selected_filter_count", 1)
                        put("selected_filter_list", listOf(checkedLevel2))
                    } else {
                        put("selected_filter_count", 0)
                    }
                }
            }
        }
    }

    override fun clearSelection() {
        val groups = mLabelDatas
        //本次(上次)打开的仍为上次选择的一级目录（用户没点击过一级目录）
        val index = groups?.takeIf { it.size > 0 }?.get(lastLevel1Pos)?.labelInfos
                ?.indexOfFirst { it.isChecked || it.isSelected } ?: -1
        if (index >= 0) {
            // Returns to the committed group. Otherwise the group the user browsed to stays, with
            // no label picked.
            selectedLevel1Pos = lastLevel1Pos
        } else {
            lastLevel1Pos = selectedLevel1Pos
            selectedLevel2Pos = -1
        }
        groups?.get(selectedLevel1Pos)?.isChecked = true

        level1Adapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.search_filter_level_1)?.scrollToPosition(selectedLevel1Pos)

        populateLevel2(mLabelDatas?.get(selectedLevel1Pos)?.labelInfos)
    }

    override fun setExpanded(expanded: Boolean) {
        setLevel2CheckedAll(expanded, selectedLevel1Pos)
        level2Adapter.notifyDataSetChanged()
        level3Adapter.notifyDataSetChanged()
    }

    override fun getFilterGroupKey(): String {
        // For label type 6 the key is the name of the single checked group; it falls back to
        // mLabelKey when no group, or more than one, is checked.
        return if (mLabelType == 6) {
            // 此处要依据用户选中的一级标签来判断分组key
            level1Adapter.datas?.filter { it.isChecked }?.singleOrNull()?.labelName
                    ?: mLabelKey
        } else {
            super.getFilterGroupKey()
        }
    }

    fun uncheckFirstLevel3() {
        level3Adapter.getDatas()?.get(0)?.apply {
            isChecked = false
            level3Adapter.notifyItemChanged(0)
        }
    }

    fun uncheckLevel3ExceptFirst() {
        level3Adapter.getDatas()?.let {
            it.forEachIndexed { index, filterLabelItemEntity ->
                if (index > 0) {
                    it[index].isChecked = false
                }
            }
            // For a one-item list the count is 0, so nothing is redrawn.
            level3Adapter.notifyItemRangeChanged(1, it.size - 1)
        }
    }

    fun initLevel1Adapter(decoration: RecyclerView.ItemDecoration) {
        level1Adapter = object : CommonAdapter<FilterGroupEntity>(context, R.layout.adapter_filter_level_1_item) {
            public override fun convert(holder: ViewHolder, entity: FilterGroupEntity, index: Int) {
                holder.getView<AppCompatCheckedTextView>(R.id.province_name)?.apply {
                    text = entity.labelName
                    isChecked = entity.isChecked
                    // Checked rows are drawn in bold; the check mark is removed so the first list
                    // shows none.
                    paint.isFakeBoldText = isChecked
                    checkMarkDrawable = null
                }
                holder.itemView.setOnClickListener { selectLevel1(entity, index) }
            }
        }
        findViewById<RecyclerView>(R.id.search_filter_level_1)?.apply {
            addItemDecoration(decoration)
            adapter = level1Adapter
        }
    }

    fun initLevel2Adapter(decoration: RecyclerView.ItemDecoration) {
        level2Adapter = object : CommonAdapter<FilterLabelEntity>(context, R.layout.adapter_filter_level_1_item) {
            public override fun convert(holder: ViewHolder, entity: FilterLabelEntity, index: Int) {
                holder.getView<AppCompatCheckedTextView>(R.id.province_name)?.apply {
                    setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                    text = entity.labelName
                    isChecked = entity.isChecked
                    paint.isFakeBoldText = isChecked
                    // Only an invalid label that is checked shows a check mark; other picks are
                    // shown by bold text alone.
                    if (entity.isChecked && entity.isInvalid) {
                        setCheckMarkDrawable(R.drawable.filter_list_item_checkbox_bg)
                    } else {
                        setCheckMarkDrawable(null)
                    }
                }
                holder.itemView.setOnClickListener { selectLevel2Item(entity, index) }
            }

            override fun setDatas(datas: List<FilterLabelEntity>?) {
                super.setDatas(datas)
            }
        }
        findViewById<RecyclerView>(R.id.search_filter_level_2)?.apply {
            addItemDecoration(decoration)
            adapter = level2Adapter
        }
    }

    fun initLevel3Adapter(decoration: RecyclerView.ItemDecoration) {
        level3Adapter = object : CommonAdapter<FilterLabelItemEntity>(context, R.layout.adapter_filter_level_2_item) {
            public override fun convert(holder: ViewHolder, entity: FilterLabelItemEntity, index: Int) {
                holder.setText(R.id.city_name, entity.labelName)
                holder.setChecked(R.id.city_name, entity.isChecked)
                // The first item excludes all others. Example: with B and C checked, tapping the
                // first item checks it and unchecks B and C; tapping B afterwards unchecks the
                // first item.
                holder.itemView.setOnClickListener {
                    entity.toggle()
                    notifyItemChanged(index)

                    if (index == 0) {
                        uncheckLevel3ExceptFirst()
                    } else {
                        uncheckFirstLevel3()
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.search_filter_level_3)?.apply {
            addItemDecoration(decoration)
            adapter = level3Adapter
        }
    }

    /**
     * 清除二级标签的选中状态，返回选中数为0的结果
     */
    fun emptySelectionMap(): Map<String, Any?> {
        SearchFilterLabelManager.clearLabelSelection(level2Adapter.datas)
        return HashMap<String, Any?>().apply {
            put("selected_filter_count", 0)
        }
    }

    fun clearLevel1Selection(position: Int) {
        // takeIf guards against an empty list; the group loses both flags and its labels are
        // cleared.
        mLabelDatas?.takeIf { it.isNotEmpty() }?.get(position)?.apply {
            this.isChecked = false
            this.isSelected = false
            SearchFilterLabelManager.clearLabelSelection(labelInfos)
        }
    }

    /**
     * 级联选择: 改变对应二，三级数据
     */
    fun setLevel2CheckedAll(checked: Boolean, selectedLevel1Pos: Int) {
        if (mLabelDatas.isNullOrEmpty()) {
            return
        }
        SearchFilterLabelManager.updateLabelChecked(mLabelDatas?.get(selectedLevel1Pos)?.labelInfos, checked)
    }

    /**
     * Used only when an invalid label replaces an earlier pick in the same group, so that the
     * earlier label and its items lose their flags.
     */
    fun clearLevel2Entity(entity: FilterLabelEntity?) {
        entity?.apply {
            this.setSelected(false)
            this.isChecked = false
            SearchFilterLabelManager.clearItemSelection(labelInfos)
        }
    }

    /**
     * 将之前选中的一级标签置为未选状态，并还原当前二级标签的选中状态
     */
    fun clearLevel1Entity(entity: FilterGroupEntity?) {
        entity?.isChecked = false

        // getItemAtPosition receives -1 when no second-level label is picked; toggleLevel2Entity
        // skips the null it then gets.
        toggleLevel2Entity(level2Adapter.getItemAtPosition(selectedLevel2Pos), false)
    }

    /**
     * 还原二级标签的选中状态（isCurrentExpanded为true时置为未选），并清除其三级标签的选中
     */
    fun toggleLevel2Entity(entity: FilterLabelEntity?, isCurrentExpanded: Boolean) {
        entity?.apply {
            this.isChecked = !isCurrentExpanded && this.isSelected
            SearchFilterLabelManager.updateItemChecked(labelInfos, false)
        }
    }

    fun selectLevel1(selectedEntity: FilterGroupEntity, position: Int) {
        // Tapping the current group does nothing. The third list is hidden first, and
        // populateLevel2 shows it again only if the new group has a checked label.
        if (selectedLevel1Pos != position) {
            findViewById<RecyclerView>(R.id.search_filter_level_3)?.apply { visibility = View.GONE }
            //先清除之前选中项
            clearLevel1Entity(level1Adapter.getItemAtPosition(selectedLevel1Pos))
            level1Adapter.notifyItemChanged(selectedLevel1Pos)
            // 更新当前点击的选中项
            selectedEntity.isChecked = true
            level1Adapter.notifyItemChanged(position)

            populateLevel2(selectedEntity.labelInfos)
            selectedLevel1Pos = position
        }
    }

    fun selectLevel2Item(entity: FilterLabelEntity, position: Int) {
        if (selectedLevel2Pos != position) {

            // Passing true unchecks the old label outright, which keeps at most one label checked
            // in the middle list.
            toggleLevel2Entity(level2Adapter.getItemAtPosition(selectedLevel2Pos), true)
            level2Adapter.notifyItemChanged(selectedLevel2Pos)
            entity.isChecked = true
            level2Adapter.notifyItemChanged(position)
            populateLevel3(entity.labelInfos)

            selectedLevel2Pos = position
        }
    }

    fun populateLevel2(items: List<FilterLabelEntity>?) {
        level2Adapter.datas = items

        selectedLevel2Pos = -1
        if (!items.isNullOrEmpty()) {
            // The first checked label becomes the current one. Example: labels [X, Y checked, Z]
            // gives position 1, scrolls there and loads Y's items on the right.
            selectedLevel2Pos = items.indexOfFirst { it.isChecked }

            // With no checked label the third list is hidden and no third-level items are
            // loaded.
            if (selectedLevel2Pos >= 0) {
                findViewById<RecyclerView>(R.id.search_filter_level_2)?.scrollToPosition(selectedLevel2Pos)
                populateLevel3(items[selectedLevel2Pos].labelInfos)
            } else {
                findViewById<RecyclerView>(R.id.search_filter_level_2)?.scrollToPosition(0)
                findViewById<RecyclerView>(R.id.search_filter_level_3)?.visibility = View.GONE
            }
        }
    }

    fun populateLevel3(items: List<FilterLabelItemEntity>?) {
        level3Adapter.datas = items
        // An empty or null list hides the third column; otherwise it is shown and scrolled to its
        // first checked item, if any.
        if (items.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.search_filter_level_3)?.apply {
                visibility = View.GONE
            }
        } else {
            findViewById<RecyclerView>(R.id.search_filter_level_3)?.apply {
                visibility = View.VISIBLE
            }
            val selectedItemPos = items.indexOfFirst { it.isChecked }
            if (selectedItemPos >= 0) {
                findViewById<RecyclerView>(R.id.search_filter_level_3)?.apply { scrollToPosition(selectedItemPos) }
            }
        }
    }
}
