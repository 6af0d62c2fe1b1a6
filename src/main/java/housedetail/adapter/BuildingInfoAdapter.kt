/*
 * Binds a list of BuildingInfo rows, choosing a layout by each item's type: 1 is a title, 2 and 4
 * are key/value rows, 3 is a divider and 5 is a footer. MultiItemTypeAdapter picks, for each item,
 * the registered delegate whose isForViewType accepts it. Type 4 rows are tappable and open
 * BdGalleryActivity for the product id held in buildingEntity, which setBuildingEntity supplies.
 * Because holders are reused across rows, DescDelegate undoes in its non-type-4 branch everything
 * the type 4 branch changes.
 */
package housedetail.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.BuildingInfo
import com.alrebex.bao.housedetail.picture.GalleryExtraBean
import com.alrebex.bao.housedetail.picture.gallery.BdGalleryActivity
import com.alrebex.bao.housedetail.wideget.AlignTextView
import app.housedetail.consult.ProductCache

class BuildingInfoAdapter(
        context: Context,
        mDataList: MutableList<BuildingInfo>
) : MultiItemTypeAdapter<BuildingInfo>(context, mDataList) {

    /**
     * Optional state read only by the type 4 click handler, which checks isInitialized and uses an
     * empty product id when setBuildingEntity was never called.
     */
    private lateinit var buildingEntity: BuildingInfoEntity
    fun setBuildingEntity(buildingEntity: BuildingInfoEntity) {
        this.buildingEntity = buildingEntity
    }

    /**
     * The keys 0–3 are the adapter's own view-type ids, not BuildingInfo.type values; each
     * delegate's isForViewType does the mapping from item type.
     */
    init {
        addItemViewDelegate(0, TitleDelegate())
        addItemViewDelegate(1, DescDelegate())
        addItemViewDelegate(2, LineDelegate())
        addItemViewDelegate(3, BottomDelegate())
    }

    inner class TitleDelegate : ItemViewDelegate<BuildingInfo?> {
        override fun isForViewType(buildingVo: BuildingInfo?, i: Int): Boolean {
            // A null item never matches, since the safe call yields null and null is not 1.
            return buildingVo?.type == 1
        }
        override fun getItemViewLayoutId(): Int {
            return R.layout.adapter_item_building_info_act_title
        }

        override fun convert(holder: ViewHolder?, info: BuildingInfo?, position: Int) {
            holder?.getView<TextView>(R.id.adapter_item_building_info_act_des_title_tv)?.text = info?.key
        }
    }

    inner class DescDelegate : ItemViewDelegate<BuildingInfo> {
        override fun isForViewType(buildingVo: BuildingInfo?, i: Int): Boolean {
            // Holders can move between type 2 and type 4 rows, so convert must set or reset each
            // view property on both paths.
            return buildingVo?.type == 2 || buildingVo?.type == 4
        }
        override fun getItemViewLayoutId(): Int {
            return R.layout.adapter_item_building_info_act_des
        }

        override fun convert(holder: ViewHolder?, bean: BuildingInfo, i: Int) {
            val keyTv = holder?.getView<AlignTextView>(R.id.adapter_item_building_info_act_des_key_tv)
            val valueTv = holder?.getView<TextView>(R.id.adapter_item_building_info_act_des_value_tv)
            val moreTv = holder?.getView<TextView>(R.id.more_tv)
            keyTv?.text = bean.key
            valueTv?.text = bean.value
            // Rows with either presale label always stay one ellipsized line; the key check in the
            // else branch keeps that branch from undoing this.
            if (bean.key == "预售许可证" || bean.key == "预售证") {
                valueTv?.setSingleLine()
                valueTv?.ellipsize = TextUtils.TruncateAt.END
            }
            if (bean.type == 4) {
                // On the C client the "more" view marks the row as tappable; otherwise a leading
                // icon with 3dp padding is shown instead.
                if (ENV.isClientC()) {
                    moreTv?.visibility = View.VISIBLE
                } else {
                    moreTv?.visibility = View.GONE
                    valueTv?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.yushow), null, null, null)
                    valueTv?.compoundDrawablePadding = ScreenUtils.dp2px(3F)
                }
                // Single line is set here and undone for other row types in the else branch.
                valueTv?.setSingleLine()
                valueTv?.ellipsize = TextUtils.TruncateAt.END
                holder?.itemView?.setOnClickListener {
                    // Read at tap time, so an entity set after binding is still used.
                    val prodId = if (::buildingEntity.isInitialized) buildingEntity.prodId else ""
                    val intent = Intent(mContext, BdGalleryActivity::class.java)
                    // Gallery type 0 opens with the value ProductCache.getCoverUrl returns for the
                    // product id, and the same id is passed again inside a GalleryExtraBean.
                    intent.putExtra("gallery_type", 0)

                    intent.putExtra("entry_url", ProductCache.getCoverUrl(prodId))
                    intent.putExtra("gallery_extra_bean", GalleryExtraBean(prodId))
                    mContext.startActivity(intent)
                }
            } else {
                // Reset what a type 4 row may have left on a reused holder.
                moreTv?.visibility = View.GONE
                valueTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                holder?.itemView?.setOnClickListener(null)
                // Presale rows keep the single line set earlier; all other rows get multi-line,
                // unellipsized text back.
                if (bean.key != "预售许可证" && bean.key != "预售证") {
                    valueTv?.setSingleLine(false)
                    valueTv?.ellipsize = null
                }
            }
        }

    }

    /**
     * Divider rows carry no data, so nothing is bound.
     */
    inner class LineDelegate : ItemViewDelegate<BuildingInfo?> {
        override fun isForViewType(buildingVo: BuildingInfo?, i: Int): Boolean {
            return buildingVo?.type == 3
        }
        override fun getItemViewLayoutId(): Int {
            return R.layout.adapter_item_building_info_act_line
        }

        override fun convert(holder: ViewHolder?, info: BuildingInfo?, position: Int) {
        }
    }

    /**
     * Footer rows for type 5 use a static layout with nothing to bind.
     */
    inner class BottomDelegate : ItemViewDelegate<BuildingInfo?> {
        override fun isForViewType(buildingVo: BuildingInfo?, i: Int): Boolean {
            return buildingVo?.type == 5
        }
        override fun getItemViewLayoutId(): Int {
            return R.layout.adapter_item_building_info_act_bottom
        }

        override fun convert(holder: ViewHolder?, info: BuildingInfo?, position: Int) {
        }
    }
}
