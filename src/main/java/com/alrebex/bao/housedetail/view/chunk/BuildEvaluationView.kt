/*
 * Shows a product's evaluation data without the standard chunk title. setProdId asks
 * BuildingEvaluationDelegate to load the appraisal list. The delegate answers through onSuccess,
 * which fills EvaluationBigAndSmallView and reports the outcome to mChunkLister under code 18. The
 * delegate is attached in init and detached in onActivityDestroy.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.BuildingAppraiseBean
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.BuildingEvaluationDelegate
import com.alrebex.bao.housedetail.wideget.EvaluationBigAndSmallView

/**
 * 说明：楼盘评价View
 */
class BuildEvaluationView(context: Context) : BaseChunkView(context), BuildingEvaluationDelegate.ImplView {

    var mDelegate: BuildingEvaluationDelegate
    var mTitleView: TextView? = null
    var mBigAndSmallView: EvaluationBigAndSmallView? = null

    init {

        mDelegate = BuildingEvaluationDelegate()
        mDelegate.onAttachView(this)
        showTitleView(false)
        setLeftMargin(0)
        mTitleView = findViewById(R.id.build_evaluation_title)
        mBigAndSmallView = findViewById(R.id.build_horizontal_big_and_small)

    }

    override fun getTAG(): String = "4"

    override fun initChunkContentView(): View {
        return ViewGroup.inflate(context, R.layout.building_evaluation_view, null)
    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    /**
     * 加载楼盘评价数据回调
     */
    override fun onSuccess(success: Boolean, data: List<BuildingAppraiseBean>?) {
        // On failure the inner view keeps whatever it showed before, while the chunk is still
        // reported with false.
        if (success) {
            mBigAndSmallView?.setData(data)
        }
        mChunkLister?.onBuildChunkChange(18, success)
    }


    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        mDelegate.loadAppraiseList(prodId)
    }

}
