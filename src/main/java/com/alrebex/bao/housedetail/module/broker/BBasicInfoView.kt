/*
 * Renders a building's basic info block: a title with an optional developer-type badge, the
 * city/district, reference price, area, usage, tags, header buttons and a countdown child view.
 * setBuildingInfo stores the entity in the inherited buildingInfoEntity, and the district click
 * handler reads it later. Support coordinates arrive separately through onSupportSuccess and are
 * read only when that click happens, so navigation can be opened with null coordinates if that
 * callback has not come yet. The delegate is attached when the view is constructed and detached in
 * onActivityDestroy.
 */
package com.alrebex.bao.housedetail.module.broker

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.routing.ARouterUtil
import app.housedetail.share.UserManager2
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.FloatEntity
import com.alrebex.bao.housedetail.domain.entity.SupportEntity
import com.alrebex.bao.housedetail.view.AbsBasicInfoView
import com.alrebex.bao.housedetail.view.HeaderSeatBtnView
import com.alrebex.bao.housedetail.view.delegate.BBasicInfoDelegate
import com.alrebex.bao.housedetail.wideget.IconTextSpan
import com.alrebex.lib.commonkit.utils.GsonUtil
import org.greenrobot.eventbus.EventBus

class BBasicInfoView : AbsBasicInfoView, BBasicInfoDelegate.ImplView {

    //头部Layout
    private var mHeaderBtnLayout: HeaderSeatBtnView? = null
    private var mSupportEntity: SupportEntity? = null
    /**
     * The delegate is attached as soon as the view is built, so its callbacks can arrive any time
     * after construction; onActivityDestroy is the only place it is detached.
     */
    private val mDelegate = BBasicInfoDelegate().also { it.onAttachView(this) }

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun getIconLayoutId(): Int {
        return R.layout.broker_building_item_icon_layout
    }

    /**
     * Binds the inherited view fields that the base class works with. Until setBuildingInfo has
     * stored an entity, the district click does nothing.
     */
    override fun initContentView() {
        View.inflate(context, R.layout.broker_building_info_view_layout, this)
        mCityDistrictView = findViewById(R.id.city_bdistrict_tv)//城市区域
        mHeaderBtnLayout =  findViewById(R.id.header_layout)
        mIconRcyView = findViewById(R.id.iconRcyView)
        mTagsRcyView = findViewById(R.id.tagsRcyView)
        mCityDistrictView.setOnClickListener {
            // Posts a module click event with the product id, builds navigation city info from the
            // latest support entity's coordinates, and opens map navigation with the full address
            // and the building serialized to JSON.
            buildingInfoEntity?.apply {
                EventBus.getDefault().post(ModuleClickEvent("楼盘基础信息", prodId))
                //设置navi数据
                val cityInfo = UserManager2.toCityInfo(
                        mSupportEntity?.longitude,
                        mSupportEntity?.latitude,
                        this.buildAddrListEntity)
                val address = UserManager2.buildFullAddress(this.buildAddrListEntity, this)
                ARouterUtil.openMapNavi(
                        this.buildName,
                        address, cityInfo,
                        GsonUtil.toJson(this),
                        "楼盘详情")
            }}
    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    override fun onSupportSuccess(entity: SupportEntity) {
        this.mSupportEntity = entity
    }

    @SuppressLint("SetTextI18n")
    override fun setBuildingInfo(entity: BuildingInfoEntity) {
        buildingInfoEntity = entity
        iconAdapter.setBuildingInfo(entity)
        //城市区域文本
        val districtText = UserManager2.cityAreaText(entity)
        // An empty district text hides the view. This method never sets it visible again, so a
        // later call that has text leaves it hidden.
        if (!districtText.isNullOrEmpty()) {
            mCityDistrictView.text = districtText
        } else {
            mCityDistrictView.visibility = View.GONE
        }
        findViewById<TextView>(R.id.price_key_tv).text = "参考均价 : "//价格
        findViewById<TextView>(R.id.price_value_tv).text = UserManager2.valueOrPending(
                entity.buildPrice,
                entity.buildPresaleLicense)
        //建面
        if (!entity.houseConstructionArea.isNullOrEmpty() || !entity.houseInnerArea.isNullOrEmpty()) {
            if (!entity.houseConstructionArea.isNullOrEmpty()) {
                findViewById<TextView>(R.id.area_type_tv).text = "建面 : "
                findViewById<TextView>(R.id.area_tv).text = entity.houseConstructionArea
            } else if (!entity.houseInnerArea.isNullOrEmpty()) {
                findViewById<TextView>(R.id.area_type_tv).text = "套内 : "
                findViewById<TextView>(R.id.area_tv).text = entity.houseInnerArea
            }
        } else {
            findViewById<TextView>(R.id.area_type_tv).text = "建面 : "
            findViewById<TextView>(R.id.area_tv).text = "暂无"
        }

        findViewById<TextView>(R.id.use_tv).text = UserManager2.buildEstatesText(entity)
        // Passing the product id makes the countdown view load its own opening data.
        findViewById<SelectBuildCountdownView>(R.id.count_down_time_view).setProdId(entity.prodId) // 开盘/摇号倒计时
        //---------------楼盘标题-----------------
        val labList: MutableList<Any> = ArrayList()
        val buildingNameBuilder = StringBuilder()
        var itSpan: IconTextSpan? = null
        // Only buildDevType "1" or "2" picks a badge; any other value leaves itSpan null and the
        // title without a badge.
        if ("2" == entity.buildDevType) itSpan = IconTextSpan(context, 2, "品牌入驻")
        if ("1" == entity.buildDevType) itSpan = IconTextSpan(context, 1, "华庭自营")
        // The leading space is the character that the badge span covers, and it is appended even
        // when there is no badge.
        buildingNameBuilder.append(" ")
        itSpan?.setRightMarginDpValue(6)
        if (itSpan != null) labList.add(itSpan)
        buildingNameBuilder.append(entity.buildName)
        val titleBuilderSp = SpannableString(buildingNameBuilder.toString())
        val len = labList.size
        // Label i covers the character at index i; with at most one label here, only index 0, the
        // leading space, is covered.
        for (i in 0 until len) {
            titleBuilderSp.setSpan(labList[i], i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        findViewById<TextView>(R.id.info_title_tv).text = titleBuilderSp
        //---------------end楼盘标题----------------
        //tags
        tagAdapter.setDatas(UserManager2.buildTags(entity))
    }

    /**设置头部按钮*/
    override fun setHeaderFloatList(headerFloatList: List<FloatEntity>) {
        // An empty list hides the header buttons; otherwise they are shown and handed the list.
        if (headerFloatList.isNullOrEmpty()) {
            mHeaderBtnLayout?.visibility = View.GONE
        } else {
            mHeaderBtnLayout?.visibility = View.VISIBLE
            mHeaderBtnLayout?.setData(headerFloatList)
        }
    }
}
