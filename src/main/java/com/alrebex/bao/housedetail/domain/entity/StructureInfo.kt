/*
 * Holds one floor-plan record as a Serializable bean. Every field is a nullable String or List and
 * stays null until it is assigned. The VR and video lists share the nested item type.
 */
package com.alrebex.bao.housedetail.domain.entity

import java.io.Serializable

class StructureInfo : Serializable {

    //户型的id
    var id: String? = null
    //户型的名称
    var name: String? = null
    //产品id
    var prodId: String? = null
    //户型的朝向
    var forward: String? = null
    //户型的价格
    var housePrice: String? = null
    //户型的缩略图
    var pic: String? = null
    //户型结构
    var structure: String? = null
    //户型区域
    var pos: String? = null
    //户型的面积
    var area: String? = null
    var sellState: String? = null
    //户型描述
    var descript: String? = null
    var hdPics: List<String>? = null
    //vr
    var vrUrls: List<InnerItem>? = null

    //视频
    var videosUrls: List<InnerItem>? = null

    var areaType: String? = null

    //结构类型
    var structureType: String? = null

    /**
     * This type is Serializable as well, so a StructureInfo that holds vrUrls or videosUrls
     * entries can be serialized as a whole; elements that were not serializable would make that
     * fail.
     */
    class InnerItem : Serializable {
        //id
        var id: String? = null
        //名称
        var name: String? = null
        //url
        var url: String? = null
        //子Type
        var subType: String? = null
        //封面URL
        var coverPisUrl: String? = null
    }

}
