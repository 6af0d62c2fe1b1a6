/*
 * Extends BuildingItemAdapter for recommended buildings. The base class binds the row, and this
 * class adds a recommend button that posts a RecommendEven with the row's entity over EventBus. It
 * also overrides bindShareButton with an empty body, so calls to it on this delegate do nothing.
 */
package app.building.adapter

import android.view.View
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.event.RecommendEven
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder

class RecommendBuildingDelegate(type: Int) : BuildingItemAdapter(type) {
    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_recommend_building_item
    }

    override fun convert(holder: ViewHolder?, entity: BuildingEntity?, position: Int) {
        // super.convert runs first, so the shared fields are bound before the button listener is
        // set.
        super.convert(holder, entity, position)
        holder?.setOnClickListener(R.id.estate_recommend_button, RecommendClickListener(entity))
    }

    override fun bindShareButton(holder: ViewHolder?, show: Boolean) {
    }

    private class RecommendClickListener(private val entity: BuildingEntity?) : View.OnClickListener {
        override fun onClick(v: View?) {
            org.greenrobot.eventbus.EventBus.getDefault().post(RecommendEven(entity))
        }
    }
}
