/*
 * Binds list rows for estates whose opening reminder is already set. Each row always shows the
 * set-reminder state, and its button only offers cancelling. convert fills in the image, name,
 * subscription, opening and location text through CityCodeProvider. It then wires two clicks to
 * the ReminderListener: the button reports a cancel with the bound position, and the row reports a
 * click and then opens the building detail page.
 */
package app.housedetail.welririx.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.HouseViewBinder
import app.image.AppHolder
import app.context.AppContextHolder
import app.housedetail.welririx.operate.CityCodeProvider
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.module.welririx.entity.OpenReminderItem
import com.alrebex.lib.commonkit.utils.DataUtils

class OpenReminderAdapter(private val context: Context, layoutId: Int, datas: MutableList<OpenReminderItem>, val clickListener: ReminderListener<OpenReminderItem>) : CommonAdapter<OpenReminderItem>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, entity: OpenReminderItem, position: Int) {
        // The image is loaded with the adapter's own context, while the colours and drawables
        // below come from the application context holder.
        AppHolder.getInstance().loadImage(context, entity.buildCover, holder.getView(R.id.new_estate_img) as ImageView)
        holder.getView<TextView>(R.id.new_estate_name_text).text = entity.buildName
        holder.getView<TextView>(R.id.new_estate_subscription_time_text).text = CityCodeProvider.getEstateSubscriptionTime(entity.buildSubDate)
        holder.getView<TextView>(R.id.new_estate_opening_time_text).text = CityCodeProvider.getOpenTimeText(entity.buildOpenDate, entity.distinguishDateTypes)
        holder.getView<TextView>(R.id.new_estate_location_text).text = CityCodeProvider.getLocation(entity.belongProvinceName, entity.belongCityName)
        val remindView: TextView = holder.getView(R.id.new_estate_remind_text)
        remindView.setText(R.string.new_estate_forecast_remind_setted)
        remindView.setTextColor(ContextCompat.getColor(AppContextHolder.getInstance(), R.color.color_272D38))
        remindView.background = ContextCompat.getDrawable(AppContextHolder.getInstance(), R.drawable.new_estate_list_item_reminded_bg)
        remindView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View) {
                // The click is ignored while entity.isRequesting is set; otherwise the cancel is
                // reported with the position captured when this row was bound.
                if (entity.isRequesting) return
                clickListener.onRemindCancel(entity, position)
            }
        })
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                clickListener.onItemClick(entity)
                // The listener is told first, then navigation uses the id converted to a string.
                ARouterUtil.openBuildingDetail(entity.id.toString())
            }
        })

        // Client C and other clients use different view ids for the category label.
        val tvBuildEstate = holder.getView<TextView>(if (ENV.isClientC()) R.id.forecast_estate_item_type_c else R.id.forecast_estate_item_type)
        // Only the first buildEstates entry is shown, cast to String. When the list is empty,
        // client C binds nulls, client B hides the label, and any other client leaves it
        // untouched.
        if (DataUtils.isListNotEmpty(entity.buildEstates)) {
            HouseViewBinder.bindCategory(tvBuildEstate, entity.buildEstates[0] as String , entity.buildDevType)
        }else {
            if (ENV.isClientC()) {
                HouseViewBinder.bindCategory(tvBuildEstate, null , null)
            }else{
                if (ENV.isClientB()) {
                    tvBuildEstate.visibility = View.GONE
                }
            }
        }
    }
}
