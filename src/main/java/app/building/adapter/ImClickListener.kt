/*
 * Forwards a tap on the card's chat icon to the onForward callback, passing the consultation and
 * house that were captured when the card was bound.
 */
package app.building.adapter

import android.view.View
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder

/**
 * Description: IM点击事件监听
 */
internal class ImClickListener(
    private val entity: ConsultEntity,
    private val house: HouseItemEntity,
    private val holder: ViewHolder?,
    private val onForward: (entity: ConsultEntity, house: HouseItemEntity) -> Unit
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        onForward(entity, house)
    }
}
