/*
 * Binds rows whose type is 1 and whose tag is 1 into the new building layout, filling name, price,
 * category, location, selling point, sale status and tags from the prod* and build* fields. For
 * these rows the new-house badge is always shown and the live broadcast block is always hidden. A
 * click reports the prodId. bindConfigItems runs last and outside the null-safe block, so it is
 * called even when the holder is null.
 */
package app.building.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.VRIconImageView
import com.alrebex.bao.basebusiness.ui.widget.getVRState
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.basebusiness.ui.widget.tagview.TagContainerLayout
import com.alrebex.lib.commonkit.utils.DataUtils
import app.core.HouseViewBinder

class NewBuildingDelegate(viewType: Int) : HouseItemDelegate(viewType) {


    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_building_item_2_c
    }

    override fun convert(holder: ViewHolder?, item: HouseItemEntity?, position: Int) {
        holder?.run {
            val imageView = getView<CommonImageView>(R.id.estate_item_img)
            // The .app suffix is appended only when prodDetailPicUrl is non-null; a null URL
            // reaches loadImage as null.
            imageView?.loadImage(item?.prodDetailPicUrl?.plus(".app"))
            setText(R.id.estate_item_name, item?.prodName)
            setText(R.id.estate_item_unit_price, item?.prodPrice)
            setVisible(R.id.estate_item_new_house, true)
            setVisible(R.id.estate_live_broadcast_layout, false)
            // A missing isVr or isQj flag counts as false when the VR icon state is chosen.
            getView<VRIconImageView>(R.id.estate_item_vr)?.state = getVRState(item?.isVr ?: false, item?.isQj ?: false)
            getView<ConstraintLayout>(R.id.cl_parent)?.apply {
                val backgroundColor = context.run { resources.getColor(R.color.chat_background_color) }
                setBackgroundColor(backgroundColor)
            }
            val typeView = getView<TextView>(R.id.estate_item_type_c)
            // Only the first buildEstates entry is used for the category; with no entries, null is
            // passed alongside buildDevType.
            when (DataUtils.isListNotEmpty(item?.buildEstates)) {
                true -> HouseViewBinder.bindCategory(typeView, item?.buildEstates?.get(0), item?.buildDevType)
                false -> HouseViewBinder.bindCategory(typeView, null, item?.buildDevType)
            }

            setText(R.id.estate_item_location_text, joinAreaLocation(item?.areaName, item?.areaScope))
            setText(R.id.estate_item_sell_point_text, item?.prodSellPoint)
            setText(R.id.estate_item_sale_status, item?.buildSalesStatusName)
            bindTagStyle(holder, R.id.estate_item_sale_status,
                    !item?.buildSalesStatusName.isNullOrEmpty(),
                    item?.buildSalesStatus)
            bindTags(getView<TagContainerLayout>(R.id.estate_item_tag_container), item?.labels)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    reportPageAd(item?.prodId)
                    onItemClick(position, item)
                }
            })
        }
        bindConfigItems(holder, item)
    }

    // Joins the non-blank parts as "area | scope"
    private fun joinAreaLocation(areaName: String?, areaScope: String?): String? {
        // Blank means null, empty or whitespace only. Non-blank parts are returned untrimmed, and
        // two blank parts give an empty string, not null. For example, ("A", " ") gives "A" and
        // (null, "B") gives "B".
        return when {
            areaName.isNullOrBlank() && areaScope.isNullOrBlank() -> ""
            areaName.isNullOrBlank() -> areaScope
            areaScope.isNullOrBlank() -> areaName
            else -> "$areaName | $areaScope"
        }
    }

    override fun isForViewType(entity: HouseItemEntity?, position: Int): Boolean {
        return entity?.type == 1
                && entity.tag == 1
    }

    private fun onItemClick(position: Int, entity: HouseItemEntity?) {

    }
}
