/*
 * Posts a build id to the course-detail endpoint and returns the parsed CourseEntity list, or null
 * when parsing fails or the response is unsuccessful.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.protocal.BaseBaoBuilder
import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.CourseEntity
import com.alrebex.lib.commonkit.utils.GsonUtil

public suspend fun requestBuildingCourse(buildId: String): List<CourseEntity>? {
    val response =
        BaseBaoBuilder<String>("/backapi/banner/appapi/banner/v1/information/queryDetailByBuildId")
            .addBody("buildId", buildId)
            .buildSync()
    val baseResp =
        GsonUtil.jsonToObject<BaseResp<List<CourseEntity>>>(response.response, CourseListType().type)
    // A successful reply can still give null if its data field is absent.
    return if (baseResp != null && baseResp.isSuccessful) baseResp.data else null
}
