/*
 * Base class for the bottom action bar on a project detail page. It stores the building and
 * product id, and binding a building immediately calls initBtnView so subclasses can build buttons
 * from it.
 */
package com.alrebex.bao.housedetail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity

/**
 * 项目详情底部action view 抽象类
 */
abstract class AbsBuildingBottomTrayView : LinearLayout {

    var mBuildInfo: BuildingInfoEntity? = null
    /**
     * Reading it before setProdId runs throws, since it is lateinit.
     */
    lateinit var mProdId: String

    constructor(context: Context?) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr)

    /**
     * 绑定楼盘信息
     */
    fun setBuildingInfo(buildingInfo: BuildingInfoEntity) {
        mBuildInfo = buildingInfo
        // Runs after mBuildInfo is set so initBtnView can read the new building.
        initBtnView()
    }

    /**
     * 设置prodId
     */
    open fun setProdId(prodId: String) {
        mProdId = prodId
    }

    /**
     * 初始化按钮视图界面
     */
    abstract fun initBtnView()

    /**
     * Activiyt onDestroy调用
     */
    abstract fun onActivityDestroy()
}
