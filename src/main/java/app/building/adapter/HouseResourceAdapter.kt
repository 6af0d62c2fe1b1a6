/*
 * Builds a multi-type list adapter for HouseItemEntity rows by registering one delegate per row
 * kind, and each delegate claims rows through an isForViewType check on the type field. The
 * resource type given at construction is stored in houseResourceType and is also handed to both
 * HouseItemDelegate instances. The inner empty-tips and tips delegates read houseResourceType on
 * every bind, so they follow updateResourceType. That method also resets the house resource
 * delegate's viewType, but it leaves the new building delegate's viewType as constructed.
 */
package app.building.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.modularity.HouseItemEntity
import com.alrebex.bao.basebusiness.component.provider.IHelpFindHouseProvider
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ItemViewDelegate
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import kotlin.properties.Delegates

class HouseResourceAdapter(context: Context?, datas: List<HouseItemEntity?>, resourceType: Int) : MultiItemTypeAdapter<HouseItemEntity?>(context, datas) {
    /**
     * Delegates.notNull throws if the property is read before its first assignment; init assigns
     * it before registering any delegate, so every bind sees a value.
     */
    private var houseResourceType by Delegates.notNull<Int>()
    private val houseResourceDelegate: HouseItemDelegate
    private val newBuildingDelegate: HouseItemDelegate

    init {
        houseResourceType = resourceType
        houseResourceDelegate = HouseResourceDelegate(resourceType)
        newBuildingDelegate = NewBuildingDelegate(resourceType)
        addItemViewDelegate(houseResourceDelegate as ItemViewDelegate<HouseItemEntity?>)
        addItemViewDelegate(newBuildingDelegate as ItemViewDelegate<HouseItemEntity?>)
        addItemViewDelegate(EmptyTipsDelegate())
        addItemViewDelegate(TipsDelegate())
        addItemViewDelegate(FindHouseDelegate())
        addItemViewDelegate(CommunityCounselorCardDelegate(context) as ItemViewDelegate<HouseItemEntity?>)
        addItemViewDelegate(ConsultCardDelegate(context) as ItemViewDelegate<HouseItemEntity?>)
        addItemViewDelegate(PriceWeeklyDelegate())
    }

    fun updateResourceType(resourceType: Int) {
        houseResourceType = resourceType
        houseResourceDelegate.viewType = resourceType
    }


    //房源为空显示出来的
    private inner class EmptyTipsDelegate : ItemViewDelegate<HouseItemEntity?> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.layout_building_no_data
        }

        override fun isForViewType(entity: HouseItemEntity?, position: Int): Boolean {
            return entity?.type == 100
        }

        /**
         * The message in no_house_tips depends on two tests: whether the resource type is 13 and
         * whether the row's prodName is non-empty. With type 13, a prodName such as "abc" becomes
         * a formatted sentence with the keyword highlighted, and a missing prodName gives the
         * filter-empty string. With any other type, prodName is shown as it is, and a missing
         * prodName gives the generic list-empty string.
         */
        override fun convert(holder: ViewHolder?, entity: HouseItemEntity?, position: Int) {
            val resourceType = houseResourceType
            val empty = entity?.prodName.takeUnless { it.isNullOrEmpty() }
            if (resourceType == 13) {
                if (empty != null) {
                    holder?.setText(R.id.no_house_tips, buildKeywordTips(empty))
                } else {
                    holder?.setText(R.id.no_house_tips, R.string.second_house_search_list_filter_empty_tips)
                }
            } else {
                if (empty != null) {
                    holder?.setText(R.id.no_house_tips, empty)
                } else {
                    holder?.setText(R.id.no_house_tips, R.string.building_list_empty_tips)
                }
            }
        }

        /**
         * 查找特殊关键词，设置高亮显示
         *
         * @param keyword 用户输入的关键词
         * @return SpannableString
         */
        private fun buildKeywordTips(keyword: String): SpannableString {
            // Requires the formatted text to contain a “ before a ”, using the first of each. The
            // span starts just after the opening mark and stops before the closing one. For a text
            // like `No results for “abc”`, “ is at 15 and ” is at 19, so characters 16 to 18, abc,
            // are colored.
            val tips = mContext.getString(R.string.second_house_search_list_empty_tips, keyword)
            val spannableString = SpannableString(tips)
            val startIndex = tips.indexOf("“")
            val endIndex = tips.indexOf("”")
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_red1)), startIndex + 1, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }

    }

    //推荐房源
    private inner class TipsDelegate : ItemViewDelegate<HouseItemEntity?> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.layout_building_tips
        }

        override fun isForViewType(entity: HouseItemEntity?, position: Int): Boolean {
            return entity?.type == 101
        }

        override fun convert(holder: ViewHolder?, entity: HouseItemEntity?, position: Int) {
            // Type 13 hides the gap view and uses the guess heading; every other type shows the
            // gap and uses the recommend heading.
            when {
                houseResourceType == 13 -> {
                    holder?.setVisible(R.id.tips_gap, false)
                    holder?.setText(R.id.tips_text, R.string.building_list_guess)
                }
                else -> {
                    holder?.setVisible(R.id.tips_gap, true)
                    holder?.setText(R.id.tips_text, R.string.building_list_recommend)
                }
            }
        }
    }

    private class FindHouseDelegate : ItemViewDelegate<HouseItemEntity?> {
        override fun getItemViewLayoutId(): Int {
            return R.layout.second_house_find_house_item
        }

        override fun isForViewType(entity: HouseItemEntity?, position: Int): Boolean {
            return entity?.type == 2
        }

        override fun convert(holder: ViewHolder?, entity: HouseItemEntity?, position: Int) {
            holder?.itemView?.setOnClickListener(HelpFindHouseClickListener(entity))
        }

        private class HelpFindHouseClickListener internal constructor(private val itemEntity: HouseItemEntity?) : View.OnClickListener {
            override fun onClick(v: View?) {
                // The provider is looked up through ARouter on every click, before the null check
                // on the next line, so a row with no entity still resolves the route but loads
                // nothing.
                val provider = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/housedetail/helpfindhouse").navigation() as IHelpFindHouseProvider
                provider.loadHelpFindHouse(itemEntity ?: return)
            }
        }
    }

}
