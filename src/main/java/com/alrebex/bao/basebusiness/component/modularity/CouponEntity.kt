/*
 * A claimable coupon built on BaseDiscount, which sets its type to 1 when it is created. Two
 * coupons are equal only when their activityId matches, so a set keeps one coupon per activity.
 * Sorting orders coupons by sort, smallest first, and ignores every other field.
 */
package com.alrebex.bao.basebusiness.component.modularity

import java.util.Objects

/**
 * 可领取的优惠券
 */

class CouponEntity : BaseDiscount(), Comparable<CouponEntity> {

    // 优惠券金额 拼接好的
    var couponAmount: String? = null

    // 券类型 (主)优惠券 ；(副)房贷利率
    var couponType: Int = 0

    // 券活动ID
    var activityId: String = ""

    var couponDiscountType: Int = 0

    /** 优惠券状态0:未开始 1:生效中 2:结束
     */
    var status: Int = 0

    /** 0 领取中(默认)，1 待领取，2 已领取，3 已失效,4 申请资格
     */
    var frontStatus: Int = 0

    /** frontStatus中文
     */
    var frontStatusStr: String? = null

    // 领券后券Id
    var couponThemeIdStr: String = ""

    /**
     * 券主题描述
     */
    var themeTitle: String? = null

    /**
     * 详情描述
     */
    var themeDesc: String? = null

    // 背景图
    var backpicUrl: String? = null

    //文案标签 开发定的暂时是海报标签
    var listDesc: String? = null

    var useRuleRemark: String? = null

    /**
     * 生效时间文案
     */
    var startTime: String? = null

    var endTime: Long = 0

    // 优惠券排序
    var sort = 0

    init {
        // Runs for every new coupon, before any property is assigned from outside.
        setBdType(1)
    }

    override fun getTagTitle(): String {
        return listDesc ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means an instance of a subclass never equals a plain
        // CouponEntity.
        if (other == null || javaClass != other.javaClass) return false
        val that: CouponEntity = other as CouponEntity
        return activityId == that.activityId
    }

    override fun hashCode(): Int {
        // Hashes only activityId, the same field equals uses, so equal coupons always land in the
        // same hash bucket.
        return Objects.hash(activityId)
    }

    override fun compareTo(o: CouponEntity): Int {
        // Returns a negative value when this coupon sorts first: sort 1 against sort 3 gives -2,
        // so the coupon with sort 1 comes first.
        return sort - o.sort
    }
}
