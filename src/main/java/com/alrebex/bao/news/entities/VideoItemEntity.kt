/*
 * Describes one video item: playback and cover data, like state and count, share text, hyperlink
 * and linked buildings, with nullable fields for values that may be absent.
 */
package com.alrebex.bao.news.entities

class VideoItemEntity {

    var videoUrl:String? = null
    var videoTile:String? = null
    /**
     * dzFlag and dzNum hold the same like state and count that GiveLikeResponse returns.
     */
    var dzFlag = 0
    var dzNum = 0
    /**
     * Defaults to source type 1, which GiveLikeItem's comment gives for discovery-channel videos.
     */
    var sourceType = 1
    var videoId = 0L
    //是否有关联楼盘  0 否 1是
    var isLpInformation = 0
    var videoDescStr:String? = null
    var videoDesc:String? = null
    var lpIds:List<String>? = null
    var hyperLinkUrl:String? = null
    var hyperLinkText:String? = null
    var coverUrlList = ""
    var sharePicture:String? = null
    var shareLead:String? = null
    var informationType = 0
    var orgId:List<String>? = null
    var firstReleaseTime:String? = null
    var informationStyle = 0

    //咨询id
    var sourceId = 0L
    //楼盘关联列表
    var lpInformation:String = ""
    //上面的 lpIds是不对的，因为这个是深圳的楼盘码
    var prodId:String = ""
    var buildingCardEntityList:List<BuildingCardEntity>? = null

    /**
     * Omits videoDescStr, sourceId, prodId and buildingCardEntityList; videoDesc is printed under
     * the label vedioDesc.
     */
    override fun toString(): String {
        return "VideoItemEntity(videoUrl=$videoUrl, videoTile=$videoTile, dzFlag=$dzFlag, dzNum=$dzNum, sourceType=$sourceType, videoId=$videoId, isLpInformation=$isLpInformation, vedioDesc=$videoDesc, lpIds=$lpIds, hyperLinkUrl=$hyperLinkUrl, hyperLinkText=$hyperLinkText, coverUrlList='$coverUrlList', sharePicture=$sharePicture, shareLead=$shareLead, informationType=$informationType, orgId=$orgId, firstReleaseTime=$firstReleaseTime, informationStyle=$informationStyle, lpInformation='$lpInformation')"
    }


}
