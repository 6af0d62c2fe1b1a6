/*
 * Renders the layout-info chunk: a two-column grid of key/value rows plus a wrapping strip of
 * tags, both fed from the HotApartEntity in ChunkBean.contentBean. setData builds up to four
 * ApartInfoBean rows into apartInfos, the list handed to the lazily created grid adapter, and then
 * calls setTagList to rebuild mTagList for the tag adapter. mTagAdapter is lateinit and only
 * assigned in initTags, which the init block runs, so setTagList must not run before construction
 * finishes. onMeasure adjusts the height spec so the grid can measure all its rows inside the
 * page's scroll view.
 */
package com.alrebex.bao.housedetail.view.chunk.apartment

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.house.tag.ApartmentInfoAdapter
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.ApartInfoBean
import com.alrebex.bao.housedetail.domain.ChunkBean
import com.alrebex.bao.housedetail.domain.TagBean
import com.alrebex.bao.housedetail.domain.TagId
import com.alrebex.bao.housedetail.domain.entity.HotApartEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * 户型信息
 */
class ApartmentInfoView(context: Context) : BaseChunkView(context) {
    /**
     * setData clears and refills this same instance rather than reassigning it, then notifies
     * apartAdapter.
     */
    private var apartInfos = ArrayList<ApartInfoBean>()
    val mTagList: MutableList<TagBean> = ArrayList()
    /**
     * The first access is at the grid setup in init, so the adapter is created during
     * construction.
     */
    private val apartAdapter by lazy {
        ApartmentInfoAdapter(this, context, R.layout.item_apartment_info_layout, apartInfos)
    }
    private lateinit var mTagAdapter: CommonAdapter<TagBean>

    init {
        //用户自定义的title,需要隐藏默认的titleVIew
        showTitleView(false)
        setLeftMargin(0)
        findViewById<RecyclerView>(R.id.rcyView).run {
            layoutManager = GridLayoutManager(context, 2)
            adapter = apartAdapter
        }
        initTags()

    }

    /**
     * Builds at most one status tag, then one tag per label. A sellState of "1", "2" or "3" maps
     * to OTHER_SALE, UN_SELL or SELL_OUT, and any other value adds none. Every label gets
     * TagId.SELL_OUT, so labels share the gray styling in convert. Example: sellState "2" with two
     * labels gives three tags, UN_SELL first and then two SELL_OUT. A null entity yields an empty
     * list, which clears any earlier tags.
     */
    private fun setTagList(entity: HotApartEntity?) {
        val datas = arrayListOf<TagBean>()
        if (entity != null) {
            if (!entity.sellState.isNullOrEmpty()) {
                entity.sellState?.run {
                    when (this) {
                        "1" -> datas.add(TagBean(TagId.OTHER_SALE, "在售"))
                        "2" -> datas.add(TagBean(TagId.UN_SELL, "待售"))
                        "3" -> datas.add(TagBean(TagId.SELL_OUT, "售罄"))
                        else -> {
                        }
                    }
                }
            }
        }
        entity?.labels?.run {
            if (isNotEmpty()) {
                for (bean in this) {
                    datas.add(TagBean(TagId.SELL_OUT, bean.labelName))
                }
            }
        }


        // mTagList is the list passed to the tag adapter in initTags, so it is refilled in place
        // before notifying.
        mTagList.clear()
        mTagList.addAll(datas)
        mTagAdapter.notifyDataSetChanged()

    }


    /**
     * Only "1" and "2" give a prefix. Any other value, including null, returns "", which makes
     * setData drop the area row.
     */
    fun areaTypePrefix(areaType: String?): String {
        return when (areaType) {
            "1" -> {
                "建面: "
            }
            "2" -> {
                "套内: "
            }
            else -> {
                ""
            }
        }
    }

    /*
    * 物业类型 1.住宅,2.写字楼,3.商铺,4.别墅,5.公寓,6.车位,7.储藏室,8.其它,9.宿舍,10.厂房,11.商业办公类,12.商业
    * */

    fun structureTypeName(structureType: String?): String {
        // Codes outside "1" to "12", such as "13" or "", fall through to the generic other label.
        return when (structureType) {
            "1" -> {
                "住宅"
            }
            "2" -> {
                "写字楼"
            }
            "3" -> {
                "商铺"
            }
            "4" -> {
                "别墅"
            }
            "5" -> {
                "公寓"
            }
            "6" -> {
                "车位"
            }
            "7" -> {
                "储藏室"
            }
            "8" -> {
                "其它"
            }
            "9" -> {
                "宿舍"
            }
            "10" -> {
                "厂房"
            }
            "11" -> {
                "商业办公类"
            }
            "12" -> {
                "商业"
            }
            else -> {
                "其他"
            }
        }
    }


    /**
     * In the page's scroll view the chunk is measured with no height (UNSPECIFIED), but its -20dp top margin
     * makes that spec's size 19px, which the info grid's layout manager filled with its first row only.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val noHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
        // Height specs in EXACTLY or AT_MOST mode pass through unchanged. Only an UNSPECIFIED spec
        // has its size reset to 0, with the mode kept.
        super.onMeasure(widthMeasureSpec, if (noHeight) MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) else heightMeasureSpec)
    }

    override fun initChunkContentView(): View {
        return inflate(context, R.layout.apartment_info_view_layout, null)
    }

    override fun getTAG() = "1"

    /**
     * Tags flow left to right and wrap onto new rows. This also assigns the lateinit mTagAdapter
     * that setTagList relies on.
     */
    fun initTags() {
        val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            setFlexDirection(FlexDirection.ROW)
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.FLEX_START
        }
        findViewById<RecyclerView>(R.id.tagRv).run {
            layoutManager = flexboxLayoutManager

        }

        mTagAdapter = object : CommonAdapter<TagBean>(context, R.layout.item_tags_layout, mTagList) {
            override fun convert(holder: ViewHolder, bean: TagBean, position: Int) {
                val tagTv: TextView = holder.getView<TextView>(R.id.tags_tv)
                tagTv.run {
                    text = bean.tag
                    // Styling depends only on the tag id: UN_SELL uses the yellow shape,
                    // OTHER_SALE the blue shape and SELL_OUT the gray shape, each with a matching
                    // text color.
                    when (bean.id) {
                        TagId.UN_SELL -> {
                            setTextColor(ContextCompat.getColor(context, R.color.color_FF8800))
                            setBackgroundResource(R.drawable.shape_tag_yellow)
                        }
                        TagId.OTHER_SALE -> {
                            background = ContextCompat.getDrawable(context, R.drawable.shape_tag_blue)
                            setTextColor(resources.getColor(R.color.color_4B78FF))
                        }
                        TagId.SELL_OUT -> {
                            setTextColor(ContextCompat.getColor(context, R.color.color_5B616C))
                            setBackgroundResource(R.drawable.shape_tag_gray)
                        }
                        else -> {
                        }
                    }

                }
            }

        }

        findViewById<RecyclerView>(R.id.tagRv).adapter = mTagAdapter
    }

    override fun setData(chunkBean: ChunkBean, buildingInfo: BuildingInfoEntity) {
        super.setData(chunkBean, buildingInfo)
        // If contentBean is not a HotApartEntity, the method returns after super.setData, and the
        // previous rows and tags stay on screen.
        val entity: HotApartEntity = chunkBean.contentBean as? HotApartEntity ?: return
        findViewById<TextView>(R.id.ap_tv_structure).run {
            text = entity.structure
        }
        // Rows are added in a fixed order (price, orientation, area, type) with ids 1 to 4, and
        // each is skipped when its field is null or empty. Example: housePrice "12000", empty
        // forward, areaType "1", area "89" and structureType "5" give three rows, which fill two
        // lines of the two-column grid.
        val datas = ArrayList<ApartInfoBean>()
        if (!entity.housePrice.isNullOrEmpty()) {
            datas.add(ApartInfoBean(1, "均价: ", entity.housePrice))
        }
        if (!entity.forward.isNullOrEmpty()) {
            datas.add(ApartInfoBean(2, "朝向: ", entity.forward))
        }
        val prefixTitle = areaTypePrefix(entity.areaType)
        // The area row needs both a recognised areaType and a non-empty area value.
        if (prefixTitle.isNotEmpty()) {
            if (!entity.area.isNullOrEmpty()) {
                datas.add(ApartInfoBean(3, prefixTitle, entity.area))
            }
        }
        if (!entity.structureType.isNullOrEmpty()) {
            datas.add(ApartInfoBean(4, "类型: ", structureTypeName(entity.structureType)))
        }
        apartInfos.clear()
        apartInfos.addAll(datas)
        apartAdapter.notifyDataSetChanged()
        setTagList(entity)
    }
}
