/*
 * Pairs a list position with a house item that may be null.
 */
package com.alrebex.bao.basebusiness.event

import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity

data class HRHomeBuildingEven(val position : Int ,val buildingEntity: HouseItemEntity?)
