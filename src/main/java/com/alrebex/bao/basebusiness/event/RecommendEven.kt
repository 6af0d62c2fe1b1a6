/*
 * Wraps a single building entity, which may be null, for sending as an event.
 */
package com.alrebex.bao.basebusiness.event

import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity

/**
 * 你可能喜欢事件
 */
class RecommendEven (entity:BuildingEntity?){
    val entity:BuildingEntity?;

    init {
        this.entity = entity;
    }
}
