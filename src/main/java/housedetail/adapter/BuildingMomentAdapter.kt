/*
 * Renders building moments as one segmented row. The first position uses left drawables, the last
 * uses right ones and the rest use middle ones, each in a selected or normal form. Selected rows
 * turn the name and time red. Unselected rows get back colours cached in each view's tag by
 * keepNormalColor, so a recycled view returns to its layout colour. Each click opens a moment web
 * page and logs a flow click using the fields that setData fills.
 */
package housedetail.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.BuildingTracker
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.BuildingMomentDataList

class BuildingMomentAdapter(context: Context, layoutId: Int, datas: List<BuildingMomentDataList>) :
    CommonAdapter<BuildingMomentDataList>(context, layoutId, datas) {
    /**
     * Stays empty until setData is called. A click before then builds a path with an empty
     * segment, e.g. "/building//details/moment#5".
     */
    private var prodId = ""
    private var buildInfo: BuildingInfoEntity? = null
    private var sourcePage:String ? = null
    override fun convert(holder: ViewHolder?, data: BuildingMomentDataList, position: Int) {
        val tvName = holder?.getView<TextView>(R.id.tv_name)
        val tvTime = holder?.getView<TextView>(R.id.tv_time)
        val constraintLayout = holder?.getView<ConstraintLayout>(R.id.ly_building_moment)
        tvName?.text = data.groupDes
        tvTime?.text = data.groupDate
        // These run before any recolouring in this bind, so the first bind of a fresh view caches
        // the colour the layout gave it.
        val normalNameColor = keepNormalColor(tvName)
        val normalTimeColor = keepNormalColor(tvTime)
        // Position 0 is tested first. In a one-item list, size 1 makes the last index also 0, so
        // that single row takes the left drawables.
        when {
            position == 0 -> {
                // Selected rows have their text recoloured; unselected rows get back the colour
                // the layout first gave the view.
                if (data.isSelect) {
                    if (tvName != null) tvName.setTextColor(ContextCompat.getColor(mContext,R.color.color_E50010))
                    if (tvTime != null) tvTime.setTextColor(ContextCompat.getColor(mContext,R.color.color_E50010))
                    constraintLayout?.background = ContextCompat.getDrawable(mContext,R.drawable.bg_left_selected)
                }else{
                    normalNameColor?.let { tvName?.setTextColor(it) }
                    normalTimeColor?.let { tvTime?.setTextColor(it) }
                    constraintLayout?.background = ContextCompat.getDrawable(mContext,R.drawable.bg_left_normal)
                }
            }
            // The cast throws if tvName is null, because a null layoutParams cannot be cast to
            // a non-null type.
            position == datas.size - 1 -> {
                (tvName?.layoutParams as ConstraintLayout.LayoutParams).leftMargin = 22
                if (data.isSelect) {
                    if (tvName != null) tvName.setTextColor(ContextCompat.getColor(mContext,R.color.color_E50010))
                    if (tvTime != null) tvTime.setTextColor(ContextCompat.getColor(mContext,R.color.color_E50010))
                    constraintLayout?.background = ContextCompat.getDrawable(mContext,R.drawable.bg_right_selected)
                }else{
                    normalNameColor?.let { tvName?.setTextColor(it) }
                    normalTimeColor?.let { tvTime?.setTextColor(it) }
                    constraintLayout?.background = ContextCompat.getDrawable(mContext,R.drawable.bg_right_normal)
                }
            }
            else -> {
                (tvName?.layoutParams as ConstraintLayout.LayoutParams).leftMargin = 22
                if (data.isSelect) {
                    if (tvName != null) tvName.setTextColor(ContextCompat.getColor(mContext,R.color.color_E50010))
                    if (tvTime != null) tvTime.setTextColor(ContextCompat.getColor(mContext,R.color.color_E50010))
                    constraintLayout?.background = ContextCompat.getDrawable(mContext,R.drawable.bg_middle_selected)
                }else{
                    normalNameColor?.let { tvName?.setTextColor(it) }
                    normalTimeColor?.let { tvTime?.setTextColor(it) }
                    constraintLayout?.background = ContextCompat.getDrawable(mContext,R.drawable.bg_middle_normal)
                }
            }
        }
        // The listener is set again on every bind so it captures this row's data. prodId,
        // buildInfo and sourcePage are read only at click time. For example, prodId "123" and id 7
        // open "/building/123/details/moment#7".
        holder?.itemView?.setOnClickListener {
            ARouterUtil.openWebPage(String.format("/building/%s/details/moment#%s", prodId,data.id.toString()))
            BuildingTracker.trackFlowClick(prodId, buildInfo,"抢房时光机时刻列",sourcePage)
        }
    }
    /**
     * Only stores values for later clicks and does not redraw rows already bound.
     */
    fun setData(prodId: String, buildInfo: BuildingInfoEntity?, sourcePage:String?) {
        this.prodId = prodId
        this.buildInfo = buildInfo
        this.sourcePage = sourcePage
    }

    /**
     * The first call on a view stores its textColors under the tag key R.id.tv_name, and later
     * calls return that stored value. Because of this, a view already turned red is never cached
     * as its normal colour. A null view yields null, so callers skip the restore.
     */
    private fun keepNormalColor(textView: TextView?): ColorStateList? {
        if (textView == null) return null
        return textView.getTag(R.id.tv_name) as? ColorStateList
            ?: textView.textColors.also { textView.setTag(R.id.tv_name, it) }
    }
}
