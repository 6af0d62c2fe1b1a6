/*
 * Pairs building info, which must be set before reading, with an optional consult entry.
 */
package com.alrebex.bao.news.entities

import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity

class BuildingCardEntity {

    lateinit var buildingInfoEntity: BuildingInfoEntity
    var consultEntity: ConsultEntity? = null

}
