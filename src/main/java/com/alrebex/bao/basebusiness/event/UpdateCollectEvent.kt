package com.alrebex.bao.basebusiness.event

/**
 * A building was collected (isCollection true) or uncollected, so every view showing it updates.
 */
data class UpdateCollectEvent(val prodId: String?, val isCollection: Boolean)
