package com.alrebex.bao.basebusiness.event

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity

/**
 * A click on a hot building of the home page, at its position.
 */
data class HotEstateEvent(val mPosition: Int, val mBuildingEntity: BuildingEntity?)
