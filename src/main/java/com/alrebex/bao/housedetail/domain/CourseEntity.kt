/*
 * Course record whose fields are all nullable but default to an empty string or zero.
 */
package com.alrebex.bao.housedetail.domain

data class CourseEntity(
    var coverUrl: String? = "",
    var informationId: String? = "",
    var studyNum: Int? = 0,
    var title: String? = "",
    var userName: String? = ""
)
