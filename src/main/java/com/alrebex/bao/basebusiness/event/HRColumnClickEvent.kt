package com.alrebex.bao.basebusiness.event

/**
 * A click on a column of the house-resource list, for tracking: the column's name and the page.
 */
data class HRColumnClickEvent(val columnName: String?, val pageName: String?)
