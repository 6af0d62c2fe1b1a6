package com.alrebex.bao.basebusiness.event

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity

/**
 * A click on a building of the home building list, at its position.
 */
data class HomeBuildingEven(val mPosition: Int, val mBuildingEntity: BuildingEntity?)
