/*
 * Finds a group entry that matches a fast label and copies the fast label's checked and selected
 * state onto it, updating the group's checked count and alias name as it goes, with
 * findSelectedItem and displayLabel supplying the alias text.
 */
package app.search.filter2

import com.alrebex.bao.calreria.search.bean.SearchFilterGroupBean
import com.alrebex.bao.calreria.search.bean.filter.FilterFastLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelEntity
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity

internal fun Any?.displayLabel(): String? {
    // A nested entity shows the name of its first selected child if it has one, otherwise its own
    // name, and any other non-null value gives an empty string.
    return when (this) {
        null -> null
        is FilterLabelEntity -> filterSelectLabelItems()?.let { it[0].labelName } ?: labelName
        is FilterLabelItemEntity -> labelName
        else -> ""
    }
}

internal fun SearchFilterGroupBean<out FilterLabelItemEntity>.findSelectedItem(): FilterLabelItemEntity? {
    return filterList
        ?.let { it.takeIf { lst -> lst.isNotEmpty() } }
        ?.asSequence()
        ?.mapNotNull {
            // Takes the first selected item, whether it sits inside an entity's labelInfos or
            // directly in the list, and gives null for a null or empty list.
            when (it) {
                is FilterLabelEntity -> it.labelInfos.find { info -> info.isSelected }
                is FilterLabelItemEntity -> it.takeIf { info -> info.isSelected }
                else -> null
            }
        }
        ?.firstOrNull()
}

internal fun FilterFastLabelEntity.indexOfLabel(bean: SearchFilterGroupBean<out FilterLabelItemEntity>?): Int {
    if (bean == null) return -1
    // Lazy so that labels after the first match are left untouched
    return bean.filterList
        ?.let { it.takeIf { lst -> lst.isNotEmpty() } }
        ?.asSequence()
        ?.mapIndexed { index, any: FilterLabelItemEntity ->
            when (any) {
                is FilterLabelEntity -> any.labelClass == className
                        && !any.labelInfos.isNullOrEmpty()
                        && any.labelInfos.any { labelItem -> applyFastLabel(labelItem, bean) }
                is FilterLabelItemEntity -> bean.groupName == this.className && applyFastLabel(any, bean)
                else -> null
            }?.run {
                // Turns a match into its position, so the first non-null index wins and no match
                // gives -1.
                if (this) index else null
            }
        }
        ?.filterNotNull()
        ?.firstOrNull() ?: -1
}

private fun FilterFastLabelEntity.applyFastLabel(
    item: FilterLabelItemEntity,
    bean: SearchFilterGroupBean<out FilterLabelItemEntity>
): Boolean {
    // An item matches only on both id and name. On a match, the alias is set only when the group's
    // checked count is exactly 1 and is cleared to null otherwise.
    return if (item.labelId == labelId && item.labelName == labelName) {
        item.isChecked = isChecked
        item.isSelected = isSelected
        bean.plusCheckedCount(item.isSelected)
        bean.groupAliasName =
            if (bean.checkedCount == 1)
                if (isChecked) labelName else bean.findSelectedItem().displayLabel()
            else
                null
        true
    } else {
        false
    }
}
