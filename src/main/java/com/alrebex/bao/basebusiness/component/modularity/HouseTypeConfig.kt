/*
 * Holds two required, non-null String flags marking whether second-hand and new-house data are
 * empty.
 */
package com.alrebex.bao.basebusiness.component.modularity

data class HouseTypeConfig(
                           var isSecondHandRoomEmpty: String,
                           var isNewHouseEmpty: String
                                                                                ) {
}
