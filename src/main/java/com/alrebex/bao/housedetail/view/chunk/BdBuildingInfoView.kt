/*
 * Turns a BuildingInfoEntity into labelled rows and shows them in a two-column grid that does not
 * scroll. setBuildingInfo decides which rows to build from the client flavour (ENV.isClientB /
 * isClientC) and from whether ProductCache holds a cover URL for mProdId, then refills mDataList
 * and refreshes the adapter. The adapter's convert styles each row, and the SpanSizeLookup widens
 * some rows to the full width. The presale licence row (tag "预售证 : ") is the only special case:
 * with id "2" it gets client-specific decoration and opens BdGalleryActivity when tapped.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.InfoItemBean
import com.alrebex.bao.housedetail.picture.GalleryExtraBean
import com.alrebex.bao.housedetail.picture.gallery.BdGalleryActivity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import housedetail.action.BuildingInfoClickListener
import app.housedetail.consult.ProductCache
import app.display.ScreenUtils

/**
 * 楼盘详情-楼盘信息控件
 */
class BdBuildingInfoView(context: Context) : BaseChunkView(context) {

    lateinit var mAdapter: CommonAdapter<InfoItemBean>
    /**
     * This list is passed to the adapter when it is built, and setBuildingInfo refills it in place
     * rather than replacing it.
     */
    var mDataList: ArrayList<InfoItemBean> = ArrayList()
    var mRcyView: RecyclerView

    init {
        setTitle("楼盘信息")
        setMoreDesc("查看详情")

        mRcyView = findViewById(R.id.view_building_info_rv)
        // The "查看详情" more action is handled by BuildingInfoClickListener, which gets this view.
        setOnMoreClickListener(BuildingInfoClickListener(this))
        initView()
    }

    override fun initChunkContentView(): View {
        return View.inflate(context, R.layout.view_building_info_layout, null)

    }

    fun initView() {
        mAdapter = object : CommonAdapter<InfoItemBean>(context, R.layout.item_info_layout_new, mDataList) {
            override fun convert(holder: ViewHolder, infoItemBean: InfoItemBean, position: Int) {
                val tagTv = holder.getView<TextView>(R.id.item_building_info_key_tv)
                val desTv = holder.getView<TextView>(R.id.item_building_info_value_tv)
                val iv = holder.getView<TextView>(R.id.item_building_info_more_iv)
                tagTv.text = infoItemBean.tag
                // A null or empty value shows "待定", so a row never renders blank.
                desTv.text = if (infoItemBean.des.isNullOrEmpty()) "待定" else infoItemBean.des
                if (ENV.isClientB()) {
                    desTv.setTextColor(ContextCompat.getColor(this@BdBuildingInfoView.context, R.color.color_272D38))
                }
                // The more indicator starts hidden on every bind and is shown only for a client C
                // presale row with id "2".
                iv.visibility = View.GONE
                // Only the presale row is styled here. With id "2", client B gets a leading
                // drawable and client C gets the more indicator. Client C allows two lines and
                // other clients one line, both ellipsized at the end.
                if ("预售证 : " == tagTv.text) {
                    if (ENV.isClientB() && infoItemBean.id == "2") {
                        desTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@BdBuildingInfoView.context,
                                R.drawable.yushow), null, null, null)
                        desTv.setCompoundDrawablePadding(ScreenUtils.dp2px(3f))
                    }
                    if (ENV.isClientC() && infoItemBean.id == "2") {
                        iv.visibility = View.VISIBLE
                    }
                    if (ENV.isClientC()) {
                        desTv.maxLines = 2
                        desTv.ellipsize = TextUtils.TruncateAt.END
                    } else {
                        desTv.isSingleLine = true
                        desTv.ellipsize = TextUtils.TruncateAt.END
                    }
                    // Only id "2" presale rows, which are built when a cover URL is cached for
                    // mProdId, open the gallery on tap.
                    if (infoItemBean.id == "2") {
                        holder.itemView?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                this@BdBuildingInfoView.context.startActivity(
                                    Intent(this@BdBuildingInfoView.context, BdGalleryActivity::class.java).apply {
                                        putExtra("gallery_type", 0)
                                        // The gallery receives the cached cover URL and a
                                        // GalleryExtraBean, both keyed by mProdId as it is at tap
                                        // time.
                                        putExtra("entry_url", ProductCache.getCoverUrl(mProdId))
                                        putExtra("gallery_extra_bean", GalleryExtraBean(mProdId))
                                    }
                                )
                            }

                        })
                    }
                }

            }

        }
        mRcyView.layoutManager = object : GridLayoutManager(context, 2) {
            // Returning false means the grid itself never scrolls vertically.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        (mRcyView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The developer, property company and presale rows take both spans, and every other
            // row takes one. For example, on client B the rows are 开盘, 装修, 产权, 开发商, 物业. 开盘 and 装修
            // share a line. 产权 sits alone because the two-span 开发商 does not fit beside it, so 开发商
            // and 物业 each fill their own line.
            override fun getSpanSize(position: Int): Int {
                var bean = mAdapter.datas[position]
                return when (bean.tag) {
                    "开发商 : " -> 2
                    "物业 : " -> 2
                    "预售证 : " -> 2
                    else -> 1
                }

            }

        }
        mRcyView.adapter = mAdapter

    }

    override fun setBuildingInfo(buildingInfo: BuildingInfoEntity) {
        super.setBuildingInfo(buildingInfo)
        // Rows are added in display order. 开盘, 装修, 产权 and 物业 are always present. 开发商 is added only
        // on client B; 户型, 车位比, 容积率, 物业费 and 绿化率 only on client C. The presale row comes last.
        val list = arrayListOf<InfoItemBean>()
        list.add(InfoItemBean().apply {
            tag = "开盘 : "
            des = buildingInfo.buildOpenDate
        })
        if (ENV.isClientC())
            list.add(InfoItemBean().apply {
                tag = "户型 : "
                des = buildingInfo.onTradehouse
            })
        list.add(InfoItemBean().apply {
            tag = "装修 : "
            des = buildingInfo.buildFixtures
        })
        list.add(InfoItemBean().apply {
            tag = "产权 : "
            des = buildingInfo.buildYear
        })
        if (ENV.isClientB()) {
            list.add(InfoItemBean().apply {
                tag = "开发商 : "
                des = buildingInfo.buildDevName
            })
        }
        if (ENV.isClientC()) {
            list.add(InfoItemBean().apply {
                tag = "车位比 : "
                des = buildingInfo.buildParkingRatio
            })
        }
        if (ENV.isClientC()) {
            list.add(InfoItemBean().apply {
                tag = "容积率 : "
                des = buildingInfo.buildPlotRate
            })
        }
        if (ENV.isClientC()) {
            list.add(InfoItemBean().apply {
                tag = "物业费 : "
                des = buildingInfo.buildEstateFee
            })
        }
        if (ENV.isClientC()) {
            list.add(InfoItemBean().apply {
                tag = "绿化率 : "
                des = buildingInfo.buildGreeningRate
            })
        }
        list.add(InfoItemBean().apply {
            tag = "物业 : "
            des = buildingInfo.buildEstateCompany
        })
        // Both branches add the presale row only when the licence is non-empty. They differ only
        // in id: "1" when no cover URL is cached, "2" when one is, and "2" is what enables the
        // click-through in convert.
        if (ProductCache.getCoverUrl(mProdId).isNullOrEmpty()){
            var noticeCode = buildingInfo.buildPresaleLicense
            if (noticeCode.isNullOrEmpty()) {
                noticeCode = null
            }

            if (noticeCode != null) {
                list.add(InfoItemBean().apply {
                    tag = "预售证 : "
                    des = noticeCode
                    id = "1"
                })
            }
        }else{
            var noticeCode = buildingInfo.buildPresaleLicense
            if (noticeCode.isNullOrEmpty()) {
                noticeCode = null
            }

            if (noticeCode != null) {
                list.add(InfoItemBean().apply {
                    tag = "预售证 : "
                    des = noticeCode
                    id = "2"
                })
            }
        }

        // The rows are rebuilt and swapped in all at once on each call, so calling again replaces
        // the grid's contents rather than appending to them.
        mDataList.clear()
        mDataList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    override fun getTAG(): String {
        return "0"
    }
}
