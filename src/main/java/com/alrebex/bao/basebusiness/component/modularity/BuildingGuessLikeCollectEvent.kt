/*
 * Carries a product id and whether it is now collected; no data-class equality.
 */
package com.alrebex.bao.basebusiness.component.modularity

class BuildingGuessLikeCollectEvent(
        var prodId: String,
        var isCollected: Boolean)
