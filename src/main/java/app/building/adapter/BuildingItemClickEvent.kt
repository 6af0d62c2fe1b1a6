package app.building.adapter

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity

/** Posted on the EventBus when a building row of list type 2 is clicked. */
data class BuildingItemClickEvent(val entity: BuildingEntity?)
