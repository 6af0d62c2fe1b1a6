package com.alrebex.bao.basebusiness.component.modularity

//客户推荐
data class ExtData(
    var nextTermDoc: String?,
    var rewardPic:String?,
    var expandPic:String?,
    var retractPic:String?,
    var enterPic:String?,
    var activity_url:String?,
    var signIcon:String?
)
