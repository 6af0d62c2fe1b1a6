package com.alrebex.bao.basebusiness.map.location

/**
 * @content  定位的实体信息
 */
class LocationInfo {

    //定位是否成功
    var isSuccess : Boolean = false

    //国家
    var country : String = ""

    //省份
    var province : String = ""

    //城市
    var city : String = ""

    //城市code
    var cityCode : String = ""

    //区域code
    var adCode : String = ""

    //区县
    var district : String = ""

    //街道
    var town : String = ""

    //位置描述
    var street : String = ""

    //具体描述
    var describe : String = ""

    //纬度
    var latitude : Double? = 0.0

    //经度
    var longitude : Double? = 0.0

    //定位精度
    var radius : Float? = 0.0f

    //偏移角度
    var direction : Float? = 0.0f

}
