/*
 * Binds forecast rows whose reminder button toggles between set and cancel according to
 * entity.isSubscribe. convert fills in the text through CityCodeProvider and paints the sales
 * status badge through setSalesStatus. It routes clicks to the ReminderListener: the button raises
 * either prepare plus set, or cancel, with the bound position. The row raises an item click before
 * opening the building detail page. Client B alone decides whether the special-aisle marker and an
 * empty category label are touched.
 */
package app.housedetail.welririx.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.context.AppContextHolder
import app.core.HouseViewBinder
import app.housedetail.welririx.operate.CityCodeProvider
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.module.welririx.entity.WelriRixItem
import com.alrebex.lib.commonkit.utils.DataUtils

/**
 * Binds one forecast row per WelriRixItem. Client C and client B layouts use different
 * view ids for the status badge and the category label.
 */
class WelriRixAdapter(context: Context, layoutId: Int, datas: MutableList<WelriRixItem>, val clickListener: ReminderListener<WelriRixItem>) : CommonAdapter<WelriRixItem>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, entity: WelriRixItem, position: Int) {
        (holder.getView<CommonImageView>(R.id.new_estate_img)).loadImage(entity.buildCover)
        holder.getView<TextView>(R.id.new_estate_name_text).text = entity.buildName
        // Client C shows the sales status in tv_state, while other clients reuse
        // new_estate_name_type for it.
        val tvState: TextView = if (ENV.isClientC()) {
            holder.getView(R.id.tv_state)
        } else {
            holder.getView(R.id.new_estate_name_type)
        }
        setSalesStatus(tvState, entity.buildSalesStatus)

        holder.getView<TextView>(R.id.new_estate_subscription_time_text).text = CityCodeProvider.getEstateSubscriptionTime(entity.buildSubDate)
        holder.getView<TextView>(R.id.new_estate_opening_time_text).text = CityCodeProvider.getOpenTimeText(entity.buildOpenDate, entity.distinguishDateTypes)
        holder.getView<TextView>(R.id.new_estate_location_text).text = CityCodeProvider.getLocation(entity.belongProvinceName, entity.belongCityName)
        if (ENV.isClientB()) {
            // The marker is shown only when isSpecialAisle equals 1; any other value, including 0,
            // hides it, and non-B clients never touch this view.
            holder.getView<View>(R.id.new_estate_special_aisle).visibility = if (entity.isSpecialAisle == 1) View.VISIBLE else View.GONE
        }


        val remindView: TextView = holder.getView(R.id.new_estate_remind_text)
        // An unsubscribed item gets the set-reminder text, a white text colour and the remind
        // background. A subscribed one gets the same set-state styling as OpenReminderAdapter and
        // a cancel action.
        if (!entity.isSubscribe) {
            remindView.setText(R.string.new_estate_forecast_set_remind)
            remindView.setTextColor(ContextCompat.getColor(AppContextHolder.getInstance(),R.color.color_FFFFFF))
            remindView.background = ContextCompat.getDrawable(AppContextHolder.getInstance(), R.drawable.new_estate_list_item_remind_bg)
            remindView.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View) {
                    // The click is ignored while entity.isRequesting is set; otherwise
                    // onRemindPrepare always runs before onRemindSet for the same item.
                    if (entity.isRequesting) return
                    clickListener.onRemindPrepare(entity)
                    clickListener.onRemindSet(entity, position)
                }
            })
        } else {
            remindView.setText(R.string.new_estate_forecast_remind_setted)
            remindView.setTextColor(ContextCompat.getColor(AppContextHolder.getInstance(),R.color.color_272D38))
            remindView.background = ContextCompat.getDrawable(AppContextHolder.getInstance(), R.drawable.new_estate_list_item_reminded_bg)
            remindView.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View) {
                    if (entity.isRequesting) return
                    clickListener.onRemindCancel(entity, position)
                }
            })
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                clickListener.onItemClick(entity)
                // Unlike OpenReminderAdapter, the id is passed as it is, together with a fixed
                // source label.
                ARouterUtil.openBuildingDetailFrom(entity.id,"新房预告")
            }
        })

        val tvBuildEstate = holder.getView<TextView>(if (ENV.isClientC()) R.id.forecast_estate_item_type_c else R.id.forecast_estate_item_type)
        // Only the first buildEstates entry is shown, cast to String. An empty list hides the
        // label on client B and leaves it unchanged everywhere else.
        if (DataUtils.isListNotEmpty(entity.buildEstates)) {
            HouseViewBinder.bindCategory(tvBuildEstate, entity.buildEstates[0] as String, entity.buildDevType)
        }else{
            if (ENV.isClientB()){
                tvBuildEstate.visibility = View.GONE
            }
        }
    }

    /**
     * Maps status 1, 2 and 3 to a fixed label, background and text colour each. Any other value
     * sets nothing, so the view keeps whatever text and styling it already had.
     */
    fun setSalesStatus(tvState: TextView, buildSalesStatus: Int) {
        when (buildSalesStatus) {
            1 -> {
                tvState.text = "未开盘"
                tvState.setBackgroundResource(R.drawable.bg_yellow)
                tvState.setTextColor(ContextCompat.getColor(AppContextHolder.getInstance(), R.color.color_FF8800))
            }
            2 -> {
                tvState.text = "在售"
                tvState.setBackgroundResource(R.drawable.bg_blue)
                tvState.setTextColor(ContextCompat.getColor(AppContextHolder.getInstance(), R.color.color_4B78FF))
            }
            3 -> {
                tvState.text = "售罄"
                tvState.setBackgroundResource(R.drawable.bg_gray)
                tvState.setTextColor(ContextCompat.getColor(AppContextHolder.getInstance(), R.color.color_5B616C))
            }
        }
    }
}
