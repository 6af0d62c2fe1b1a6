/*
 * Holds six nullable String fields used for navigation; each starts as an empty string, not null.
 */
package com.alrebex.bao.basebusiness.component.modularity

/**
 * @ClassName: NavCollectNavigationEntity
 * @Description: 楼盘和房源的实体，用于导航
 */
class NavCollectNavigationEntity {
    var fyName_var: String? = ""

    var fyID_var: String? = ""


    var fyEstate_var: String? = ""

    var estateID_var: String? = ""

    var lpID_var: String? = ""

    var lpName_var: String? = ""
}
