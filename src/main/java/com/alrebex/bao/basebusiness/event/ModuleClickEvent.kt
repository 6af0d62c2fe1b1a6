package com.alrebex.bao.basebusiness.event

/**
 * A click on a module (section) of a detail page, for tracking: the module's name and the
 * product (building) it belongs to, or the page it was on.
 */
data class ModuleClickEvent(val moduleName: String?, val prodId: String?)
