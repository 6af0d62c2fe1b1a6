/*
 * Binds a building list row with a collect icon on top of the base adapter's binding: the icon
 * shows the entity's collected flag, its touch area is widened through the parent's TouchDelegate,
 * and a click posts an event with the product id and the toggled flag to the default EventBus.
 */
package app.building.adapter

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingGuessLikeCollectEvent
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import org.greenrobot.eventbus.EventBus

class BuildingCollectItem(bindType:Int, bindName:String) : BuildingItemCAdapter(bindType, bindName) {

    override fun getItemViewLayoutId(): Int = R.layout.adapter_building_item_2_c

    override fun convert(holder: ViewHolder?, entity: BuildingEntity, position: Int) {
        // Base binding runs first, then the icon is looked up by id and all icon setup is skipped
        // when holder or view is null.
        super.convert(holder, entity, position)
        val collect = holder?.getView<CommonImageView>(R.id.estate_item_collect)
        collect?.let {
            bindCollectState(it, entity)
            expandTouchArea(it)
            it.setOnClickListener(CollectClickListener(entity))
        }
    }

    /**
     * description : 扩大收藏功能区域
     */
    fun expandTouchArea(img: CommonImageView) {
        val rect = Rect()
        img.getHitRect(rect)
        // The hit box grows 30 pixels to the right and downward only, e.g. a rect spanning 0 to 48
        // on both axes becomes 0 to 78 on both.
        rect.right += 30
        rect.bottom += 30
        val delegate = TouchDelegate(rect, img)
        // getHitRect gives parent coordinates, so the delegate goes on the parent, and only when
        // that parent is a View.
        if(View::class.java.isInstance(img.parent)) {
            (img.parent as View).touchDelegate = delegate
        }

    }

    /**
     * description : 收藏按钮状态设置
     */
    fun bindCollectState(img: CommonImageView, entity: BuildingEntity) {
        img.visibility = View.VISIBLE
        if (entity.isCollected) {
            img.loadImage(R.mipmap.collect_red)
        } else {
            img.loadImage(R.mipmap.collect_gray)
        }
    }

    /**
     * description : 收藏按钮点击事件
     */
    class CollectClickListener(private val entity: BuildingEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The event carries the opposite of the current flag; the listener itself changes
            // neither the entity nor the icon.
            EventBus.getDefault().post(BuildingGuessLikeCollectEvent(entity.prodId, !entity.isCollected))
        }
    }

}
