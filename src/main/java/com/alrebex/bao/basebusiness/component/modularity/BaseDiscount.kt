/*
 * Base for discount kinds: subclasses supply a tag title, and setBdType records which of the two
 * kinds applies.
 */
package com.alrebex.bao.basebusiness.component.modularity

/**
 * Description : 基础业务模块 折扣类
 */
abstract class BaseDiscount {

    companion object {
        //优惠券类型
        const val BD_TYPE_COUPON = 1
        //降价所类型，推广价
        const val BD_TYPE_PROMOTION = 2
    }

  //优惠券类型和降价所类型
  private var bdType: Int = 0

  abstract fun getTagTitle(): String

  /**
   * Stores any Int unchecked; until called, getBdType returns 0, which matches neither constant.
   */
  fun setBdType(bdType: Int) {
    this.bdType = bdType
  }

  fun getBdType(): Int {
    return bdType
  }
}
