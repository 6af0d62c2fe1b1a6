/*
 * Carries a clicked item's list position, its building entity and its product id, where entity and
 * id may be null.
 */
package com.alrebex.bao.basebusiness.event

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity

/**
 * 你可能喜欢事件
 */
class GuessLikeClickEvent (position: Int, entity: BuildingEntity?, prodId: String?) {
    val entity:BuildingEntity?;
    val prodId:String?;
    val position:Int;

    /**
     * The fields are assigned only here.
     */
    init {
        this.position = position;
        this.entity = entity;
        this.prodId = prodId;
    }
}
