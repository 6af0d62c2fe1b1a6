/*
 * Lists a building's discounted rooms, with an optional consult button on each row. setProdId
 * starts the load in SaleHouseDelegate, which calls back onSaleHouseSuccess. That method stores
 * the entity, treats any non-null entity whose buildDiscountType is not 1 as visible, reports to
 * mChunkLister and calls updateData. updateData sets the description and the title by type, and
 * fills the rows only for type 2. The rows live in datas, the list the adapter was built on. Each
 * refill clears it, adds the result of toBean and notifies the adapter. onConsultListChange
 * rebuilds the rows from the stored entity so that the consult flags follow the cache. A tap on
 * the consult button checks login, goes to checkHaveConsult in the delegate, and ends in
 * onHaveConsult.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.drawable.ShadowDrawable
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.RoomEntity
import com.alrebex.bao.housedetail.domain.entity.SalesBuildingEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.SaleHouseDelegate
import com.alrebex.lib.commonkit.utils.DataUtils
import app.analytics.BuildingTracker
import app.routing.ARouterUtil
import app.housedetail.consult.ConsultHelper
import app.housedetail.consult.ProductCache
import app.housedetail.share.UserManager2
import org.greenrobot.eventbus.EventBus

class OnSaleHousingView(context: Context) : BaseChunkView(context),SaleHouseDelegate.ImplView {

    val mDelegate = SaleHouseDelegate()
    var mRv :RecyclerView
    var titleTv :TextView?

    fun getTagName(): String {
        return "特价房源"
    }

    override fun initChunkContentView(): View = ViewGroup.inflate(context,
            R.layout.sale_hoseing_view_layout,null)

    override fun getTAG(): String {
        return "0"
    }

    /**
     * The adapter holds this same instance, so it must be changed in place and then notified, not
     * replaced. It is declared above init, as mAdapter is, so both exist when the adapter is
     * built.
     */
    val datas:MutableList<OnSaleHouseBean> = mutableListOf()

    /**
     * Gives every room the same flag, which is true only when ProductCache has a wrapper with a
     * non-empty consultList for mProdId. A missing wrapper or list counts as empty. For example, a
     * wrapper with two consultants marks all rows true, and no wrapper marks them all false.
     */
    private fun toBean(list: List<RoomEntity>): ArrayList<OnSaleHouseBean> {
        val cw = ProductCache.getConsultWrapper(mProdId)
        val isEmpty = cw?.consultList?.isEmpty() ?: true
        val l = ArrayList<OnSaleHouseBean>()

        for(e in list){
            l.add(OnSaleHouseBean(!isEmpty,e))
        }

        return l
    }


    var mAdapter:CommonAdapter<OnSaleHouseBean>? = null

    init {

        mDelegate.onAttachView(this)
        setMoreDesc("")
        setLeftMargin(0)

        mRv = findViewById<RecyclerView>(R.id.sale_rv)
        titleTv= findViewById<TextView>(R.id.sale_title_tv)

        mRv.isNestedScrollingEnabled = false

        mAdapter = object : CommonAdapter<OnSaleHouseBean>(context, 
        R.layout.item_sale_building_layout, datas) {
            override fun convert(holder: ViewHolder, bean: OnSaleHouseBean, position: Int) {
                val iv = holder.getView<CommonImageView>(R.id.hose_iv)
                val oriTv = holder.getView<TextView>(R.id.ori_tv)
                val roomTv = holder.getView<TextView>(R.id.room_tv)
                val hnTv = holder.getView<TextView>(R.id.house_name_tv)
                val nowTv = holder.getView<TextView>(R.id.now_price_tv)
                val consultTv = holder.getView<TextView>(R.id.tv_consult)
                ShadowDrawable.setShadowDrawable(holder.getView<ConstraintLayout>(R.id.card_bg), 4, R.color.bg_shadow_color_2, 6, 2);
                hnTv.text = bean.roomEntity.roomNo

                roomTv.text = "${bean.roomEntity.structureType} ${bean.roomEntity.house}"

                oriTv.text = "原价：${bean.roomEntity.originalPrice}"
                // Assigning flags replaces every other paint flag with strike-through and
                // anti-alias only.
                oriTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

                // The special price is shown in red through an HTML font tag.
                nowTv.text = Html.fromHtml("特价：<font color='#CE000A'>${bean.roomEntity.specialPrice}</font>")
                iv.loadImage(bean.roomEntity.picUrl?.let { "$it.app" })

                // The button shows only when the bean flag is set, ENV.isClientC() holds, and the
                // cache read now has a non-empty list with consultType 3 or 1. Because the cache
                // is read again at bind time, this can differ from the bean flag.
                if (bean.hasConsult && ENV.isClientC()) {
                    val wrapper = ProductCache.getConsultWrapper(mProdId)
                    consultTv.visibility =
                        if (DataUtils.isListNotEmpty(wrapper.consultList) && (wrapper.consultType == 3 || wrapper.consultType == 1)) View.VISIBLE else View.GONE
                } else consultTv.visibility = View.GONE
                // Set whether or not the button is visible. A logged-out user is sent to login.
                // Otherwise the check runs only if mBuildInfo is non-null.
                consultTv.setOnClickListener {
                    EventBus.getDefault().post(ModuleClickEvent("房源优惠信息", mProdId))
                    if (!UserManager2.isLoggedIn) ARouterUtil.openLoginDefault() else {
                        val buildInfo = mBuildInfo
                        if (buildInfo != null) {
                            mDelegate.checkHaveConsult(buildInfo)
                        }
                    }
                }
            }
        }
        mRv.layoutManager = LinearLayoutManager(context)

        mRv.adapter = mAdapter

    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    /**
     * Uses the consultant passed in, or else ConsultHelper.findAvailableConsultant for the
     * building. The location fields 5 and 2 are set before tracking and sending. Type 3 is tracked
     * as an agent click and any other type as a consult click. With no consultant, only a toast is
     * shown.
     */
    override fun onHaveConsult(consult: ConsultEntity?) {

        val labelContent = "我想咨询【${mBuildInfo?.buildName}】是否有特价房？"
        var mConsult: ConsultEntity? = consult
        if (mConsult == null) {
            mConsult = ConsultHelper.findAvailableConsultant(mBuildInfo?.prodId)
        }
        if (mConsult != null) {
            mConsult.showLocation = 5
            mConsult.showLocationPage = 2

            if (mConsult.type == 3) {
                mBuildInfo?.apply {
                    BuildingTracker.trackAgentClick(this, mConsult, sourcePage)
                }
            } else {
                mBuildInfo?.apply {
                    BuildingTracker.trackConsultClick(this, mConsult)
                }
            }
            ConsultHelper.sendCardWithMessage(mBuildInfo, mConsult, labelContent)
        } else {
            ToastBao.showShort("咨询顾问都不在哦")
        }
    }

    /**
     * Kept so that onConsultListChange can rebuild the rows later.
     */
    var mEntity: SalesBuildingEntity? = null

    override fun onSaleHouseSuccess(entity: SalesBuildingEntity?) {
        mEntity = entity
        // For example, type 3 gives true: the title is set but no rows are added. A null entity or
        // type 1 gives false, and updateData is skipped.
        var isDataOn = entity!= null && 1 != entity.buildDiscountType

        if (isDataOn){

            updateData(entity!!)
        }
        // Reported in both cases, passing 4 and the flag.
        mChunkLister?.onBuildChunkChange(4, isDataOn)
    }

    /**
     * Rebuilds the rows whenever the stored entity has rooms, whatever its discount type. With
     * null or empty rooms the current rows stay as they are.
     */
    override fun onConsultListChange() {
        mEntity?.let { en->
            en.rooms?.takeIf { ls-> ls.isNotEmpty() }?.let {
                datas.clear()
                datas.addAll(toBean(it))

                mAdapter!!.notifyDataSetChanged()

            }
        }
    }

    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        // Loads with the argument directly, after the base setProdId has run.
        mDelegate.loadSaleHouseList(prodId)
    }

    fun updateData(entity:SalesBuildingEntity){
        // An empty or null description hides the text view. Otherwise only the text is set.
        if (TextUtils.isEmpty(entity.discountDes)){
            findViewById<TextView>(R.id.sale_des_tv).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.sale_des_tv).text = entity.discountDes
        }


        // Type 2 sets the title and refills the rows from non-empty rooms. Types 3 and 4 set only
        // the title. Any other value leaves the title and rows unchanged.
        when (entity.buildDiscountType) {
            2 -> {
                setTitle("特价房源")
                entity.rooms?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    datas.clear()
                    datas.addAll(toBean(entity.rooms))
                    mAdapter!!.notifyDataSetChanged()
                }

            }

            3 -> {
                setTitle("新品加推")
            }

            4 -> {
                setTitle("优惠政策")
            }
        }
    }


    /**
     * Pairs a room with the consult flag that toBean captured when the rows were built.
     */
    data class OnSaleHouseBean(val hasConsult: Boolean, val roomEntity: RoomEntity){
        override fun toString(): String {
            return "OnSaleHouseBean(hasConsult=$hasConsult, roomEntity=$roomEntity)"
        }
    }

}
