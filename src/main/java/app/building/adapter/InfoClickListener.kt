/*
 * Hands a tap on the card's info block to onForward with the stored consultation and house;
 * ConsultCardDelegate passes a lambda that opens the counselor page.
 */
package app.building.adapter

import android.view.View
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder

internal class InfoClickListener(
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
