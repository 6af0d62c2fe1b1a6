/*
 * Handles a click on the building-info chunk. When the view holds building info, it posts a
 * ModuleClickEvent tagged with the view's product id and opens BuildingInfoActivity, passing that
 * info under the "info" extra. When there is no info, nothing happens.
 */
package housedetail.action

import android.content.Intent
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.housedetail.activity.BuildingInfoActivity
import com.alrebex.bao.housedetail.view.chunk.BdBuildingInfoView
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import org.greenrobot.eventbus.EventBus

class BuildingInfoClickListener(private val view: BdBuildingInfoView): BaseChunkView.ClickListener{
    override fun onClick() {
        view.mBuildInfo?.let {
            EventBus.getDefault().post(ModuleClickEvent("基础信息", view.mProdId))
            val intent = Intent(view.context, BuildingInfoActivity::class.java)
            intent.putExtra("info", it)
            view.context.startActivity(intent)
        }
    }
}
