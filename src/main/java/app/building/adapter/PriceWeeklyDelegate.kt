/*
 * Binds type 5 rows to a PriceWeeklyView when the row's entity payload is a PriceWeeklyBean. When
 * the view's detail link is clicked, it posts a SearchCounselorClickEvent carrying the row.
 */
package app.building.adapter

import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.event.SearchCounselorClickEvent
import com.alrebex.bao.basebusiness.priceweekly.bean.PriceWeeklyBean
import com.alrebex.bao.basebusiness.priceweekly.view.PriceWeeklyView
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder

class PriceWeeklyDelegate : ItemViewDelegate<HouseItemEntity?> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_market_weekly_item
    }

    override fun isForViewType(entity: HouseItemEntity?, position: Int): Boolean {
        return entity?.type == 5
    }

    override fun convert(holder: ViewHolder?, entity: HouseItemEntity?, position: Int) {
        entity?.run {
            val priceWeeklyView = holder?.getView<PriceWeeklyView>(R.id.price_weekly_view)
            // Inside run, this.entity is the row's payload field and this@run is the row itself; a
            // row with any other payload leaves the view unbound.
            if (this.entity is PriceWeeklyBean) {
                priceWeeklyView?.setData(this.entity as PriceWeeklyBean)
                priceWeeklyView?.setViewDetailClickListener(PriceWeeklyClickListener(this@run))
            }
        }
    }

    private class PriceWeeklyClickListener(private val itemEntity: HouseItemEntity?): PriceWeeklyView.OnViewDetailClickListener {
        override fun onViewDetailClick() {
            // The second argument of the event is always null here.
            org.greenrobot.eventbus.EventBus.getDefault().post(SearchCounselorClickEvent(itemEntity, null))
        }
    }

}
