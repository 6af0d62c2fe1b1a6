package com.alrebex.bao.basebusiness.component.modularity

/**
 * 项目详情拉取成功状态
 */
data class CommunityStatus(
    var relationIds: MutableList<String>
)
