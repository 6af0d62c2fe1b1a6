/*
 * Binds the B-side collect row. After the parent binding, it sets the VR icon state from the
 * entity's isVr and isQj flags, draws the collect icon and widens the icon's tap area. A tap does
 * not change the entity; it posts an event with the product id and the flipped collected state, so
 * the icon changes only when the row is rebound with updated data. The top-line margin depends on
 * viewType, which BuildingAdapter.setType can change.
 */
package app.building.adapter

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingGuessLikeCollectEvent
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.VRIconImageView
import com.alrebex.bao.basebusiness.ui.widget.getVRState
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.display.ScreenUtils
import org.greenrobot.eventbus.EventBus

/**
 * VR和实景
 */
class VrCollectDelegate(type: Int, text: String) : BuildingItemAdapter(type, text) {

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_building_item
    }

    override fun convert(holder: ViewHolder?, t: BuildingEntity?, position: Int) {
        super.convert(holder, t, position)

        holder?.run {
            adjustTopLine(this)
            val v = getView<VRIconImageView>(R.id.estate_item_vr)
            // A null entity passes false for both flags.
            val vrState = getVRState(t?.isVr ?: false, t?.isQj ?: false)
            v.state = vrState
        }
        val ivCollect = holder?.getView<CommonImageView>(R.id.estate_item_collect)
        if (ivCollect != null && t != null) {
            bindCollect(ivCollect, t)
            setExpandedTouchArea(ivCollect)
            ivCollect.setOnClickListener(CollectClickListener(t))
        }
    }

    private fun setExpandedTouchArea(targetView: CommonImageView) {
        // The hit rect is in the parent's coordinates and grows 30 pixels, not dp, to the right
        // and bottom only; for example, a 40x40 rect becomes 70x70.
        val extraSize = 30
        val globalVisibleRect = Rect()
        targetView.getHitRect(globalVisibleRect)
        globalVisibleRect.right += extraSize
        globalVisibleRect.bottom +=extraSize
        // A parent holds only one touch delegate, so this replaces any delegate set earlier on the
        // same parent.
        val touchDelegate=TouchDelegate(globalVisibleRect,targetView)
        (targetView.parent as? View)?.touchDelegate=touchDelegate
    }

    private fun bindCollect(ivCollect: CommonImageView, entity: BuildingEntity) {
        ivCollect.visibility = View.VISIBLE
        // The icon reflects the entity's current isCollected value and is redrawn on every bind.
        if (entity.isCollected) {
            ivCollect.loadImage(R.mipmap.collect_red)
        } else {
            ivCollect.loadImage(R.mipmap.collect_gray)
        }
    }

    private class CollectClickListener(private val entity: BuildingEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(
                BuildingGuessLikeCollectEvent(
                    entity.prodId,
                    !entity.isCollected
                )
            )
        }
    }

    // 调整TopLine的右边界
    private fun adjustTopLine(holder: ViewHolder) {
        val label = holder.getView<ConstraintLayout>(R.id.top_line_layout)
        val layoutParams = label.layoutParams as ConstraintLayout.LayoutParams
        // Type 4 gives the top line no end margin, while every other type keeps 18dp, converted to
        // pixels by dp2px.
        if (viewType == 4) {
            layoutParams.marginEnd = ScreenUtils.dp2px(0F)
        } else {
            layoutParams.marginEnd = ScreenUtils.dp2px(15F + 3F)
        }
        // Reassigning the mutated params makes the view request a new layout, so the margin change
        // takes effect.
        label.layoutParams = layoutParams
    }
}
