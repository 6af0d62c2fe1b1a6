/*
 * Builds the adapter for the building list. Each constructor picks one item delegate from the
 * numeric type and from whether ENV.isClientC() is true. It registers that delegate alongside two
 * inner delegates, which claim entities whose type is 100 (the empty-result row) or 101 (the tips
 * row). mBuildingAdapterType is shared with those inner delegates, and the value 5 switches both
 * of them to search wording. setType keeps that field and the item delegate's viewType in step,
 * and refreshAll resets the delegate before every row is redrawn.
 */
package app.building.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import kotlin.properties.Delegates

/**
 * 楼盘Adapter，含推荐和无结果，分“C”端和“B”端
 */
class BuildingAdapter : MultiItemTypeAdapter<BuildingEntity> {

    // Adapter页面对应的类型
    private var mBuildingAdapterType: Int by Delegates.notNull<Int>() // 不能空对象



    constructor(
            context: Context, datas: MutableList<BuildingEntity>,
            type: Int
    ) : super(context, datas) {
        // The notNull delegate throws IllegalStateException if the field is read before this
        // assignment, so both constructors set it first.
        mBuildingAdapterType = type
        this.itemDelegate = if (ENV.isClientC()) {
            when (type) {
                // On the C side, types 1, 2, 3, 7 and 8 get the coupon row; any other type, for
                // example 5, falls to BuildingItemCAdapter.
                1, 3, 7, 2, 8 -> BuildingItemCouponAdapter(type)
                else -> BuildingItemCAdapter(type)
            }
        } else {
            // On the B side, type 8 is not listed, so it ends in BuildingItemAdapter, while type 6
            // gets the recommend row.
            when (type) {
                6 -> {
                    RecommendBuildingDelegate(type)
                }
                1, 3, 7, 2 -> {
                    BuildingItemDelegate2(type) // 含优惠券
                }
                else -> {
                    BuildingItemAdapter(type)
                }
            }
        }
        // The chosen item delegate is registered together with the empty and tips delegates, so
        // one list can mix normal rows with type 100 and type 101 rows.
        addItemViewDelegate(itemDelegate)
        addItemViewDelegate(NoDataDelegate())
        addItemViewDelegate(TipsDelegate())
    }

    /**
     * This variant also passes text into the delegate, and only type 4 picks a special row here:
     * the collect item on C and VrCollectDelegate on B.
     */
    constructor(
            context: Context, datas: MutableList<BuildingEntity>,
            type: Int, text: String
    ) : super(context, datas) {
        mBuildingAdapterType = type
        this.itemDelegate = if (ENV.isClientC()) {
            when (type) {
                4 -> {
                    BuildingCollectItem(type, text)
                }
                else -> {
                    BuildingItemCAdapter(type, text)
                }
            }
        } else {
            when (type) {
                4 -> {
                    VrCollectDelegate(type, text)
                }
                else -> {
                    BuildingItemAdapter(type, text)
                }
            }
        }
        addItemViewDelegate(itemDelegate)
        addItemViewDelegate(NoDataDelegate())
        addItemViewDelegate(TipsDelegate())
    }

    /**
     * The property has no initializer, which Kotlin accepts only because every constructor assigns
     * it; setType and resetDelegate both rely on it.
     */
    private var itemDelegate: BuildingItemDelegate


    /**
     * layout_building_no_data
     */
    private inner class NoDataDelegate : ItemViewDelegate<BuildingEntity> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.layout_building_no_data
        }

        override fun isForViewType(item: BuildingEntity?, position: Int): Boolean {
            // Null items never match, so this delegate never claims them.
            return item != null && item.type == 100
        }

        override fun convert(holder: ViewHolder?, item: BuildingEntity?, position: Int) {
            // 搜索页空展示
            if (mBuildingAdapterType==5){
                // An empty prodName is treated as missing, so the generic filter-empty tip is
                // shown; a name made only of spaces still counts as a keyword.
                val prodName:String?=item?.prodName?.let { if (it.isNotEmpty()) it else null }
                prodName?.let {
                    holder?.setText(R.id.no_house_tips,buildEmptySearchText(it))
                }?:holder?.setText(R.id.no_house_tips, R.string.building_search_list_filter_empty_tips)
            }else{
                holder?.setText(R.id.no_house_tips, R.string.building_list_empty_tips)
            }

        }

        /**
         * Formats the keyword into the search-empty string and colors only the text between the
         * first opening curly quote and the first closing one. startIndex skips the opening quote,
         * and endIndex is exclusive, so the closing quote stays uncolored.
         */
        private fun buildEmptySearchText(keyword: String):SpannableString{
            val formatStr=mContext.getString(R.string.building_search_list_empty_tips,keyword)
            val spanText=SpannableString(formatStr)
            val startIndex=formatStr.indexOf("“")+1
            val endIndex=formatStr.indexOf("”")
            spanText.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_red1)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spanText
        }
    }


    private inner class TipsDelegate : ItemViewDelegate<BuildingEntity> {

        override fun getItemViewLayoutId(): Int {
            return R.layout.layout_building_tips
        }

        override fun isForViewType(item: BuildingEntity?, position: Int): Boolean {
            return item != null && item.type == 101
        }

        override fun convert(holder: ViewHolder?, item: BuildingEntity?, position: Int) {
            // Any type other than 5 shows the gap with the recommend wording, while the search
            // type 5 hides the gap and uses the guess wording.
            if (mBuildingAdapterType!=5){
                holder?.run {
                    setVisible(R.id.tips_gap,true)
                    setText(R.id.tips_text,R.string.building_list_recommend)
                }
            }else{
                holder?.run {
                    setVisible(R.id.tips_gap,false)
                    setText(R.id.tips_text,R.string.building_list_guess)
                }
            }
        }
    }

    fun refreshAll(){
        // Resets delegate state before notifyDataSetChanged, so every rebound row sees the reset.
        resetDelegate()
        notifyDataSetChanged()
    }

    // -----------------------------------------------------------------------------
    // method
    fun resetDelegate() {
        // Only a delegate that is a BuildingItemAdapter has its swipe states reset, and that
        // includes BuildingItemDelegate2 and VrCollectDelegate; other delegates are left
        // untouched.
        if (itemDelegate is BuildingItemAdapter) {
            (itemDelegate as BuildingItemAdapter).resetSwipeStates()
        }
    }

    fun setType(type: Int) {
        mBuildingAdapterType = type
        // Delegates read viewType while binding, for example VrCollectDelegate sets its top-line
        // margin from it, so the change shows only after the rows are rebound.
        itemDelegate.viewType = type
    }
}
