package com.alrebex.bao.recommend.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 推荐结果
 */
@Parcelize
data class RecommendResultEntity(
    val name: String,
    val phone: String,
    val idCard: String,
    val result: String,
    val message: String?,
    val path: String?,
    val recommendSuccess: Boolean,
    val prodId: String?
) :Parcelable
