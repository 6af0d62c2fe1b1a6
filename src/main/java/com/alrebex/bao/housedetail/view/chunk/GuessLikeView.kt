/*
 * Shows a chunk of recommended buildings loaded by a SupposeDelegate. setProdId, called directly
 * or through setBuildingInfo, builds a BuildingAdapter over the shared mDataList and starts the
 * load. onGuessListSuccess then fills the list, reports whether the chunk shows, asks the delegate
 * whether to offer the contact entry and wires the contact button. The delegate answers through
 * onShowNotDesired, which stores the consult entity that button reads, and through collection
 * callbacks that update isCollected on the matching row.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BuildingTracker
import app.building.adapter.BuildingAdapter
import app.housedetail.consult.ConsultHelper
import app.housedetail.share.UserManager2
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.component.modularity.ConsultEntity
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.SupposeDelegate
import com.google.gson.JsonObject

class GuessLikeView(context: Context) : BaseChunkView(context), SupposeDelegate.ImplView {

    private val mDelegate = SupposeDelegate()

    private val mNotDesired: RelativeLayout
    private val mTitle: TextView
    private val mRv: RecyclerView

    private var mDataList: ArrayList<BuildingEntity> = ArrayList()

    /**
     * Stays null until setProdId runs, so earlier notify calls do nothing.
     */
    private var mAdapter: BuildingAdapter? = null

    private var mConsult: ConsultEntity? = null

    private lateinit var mGuessNotMatch : LinearLayout

    private val mContact : TextView

    override fun getTAG(): String = "0"

    val tagName = "猜你喜欢"

    init {
        mDelegate.onAttachView(this)
        setMoreDesc("")
        showTitleView(false)
        setLeftMargin(0)
        // The val views are assigned here, so this layout must already be inflated when init runs.
        mNotDesired = findViewById(R.id.guess_like_not_desired)

        // This entry is hidden on client C, but onShowNotDesired can still make it visible later.
        if (ENV.isClientC()){
            mNotDesired.visibility = GONE
        }
        mTitle = findViewById(R.id.guess_like_title)
        mTitle.text = "猜你喜欢"
        mGuessNotMatch = findViewById(R.id.guess_not_match_ll)
        mContact = findViewById(R.id.item_not_desired_im)
        mRv = findViewById(R.id.sale_rv)

        // Scrolling is left to the enclosing parent.
        mRv.isNestedScrollingEnabled = false

        mRv.layoutManager = LinearLayoutManager(context)

        // For a logged-in user this passes the current page's product id and the shown rows'
        // prodIds in list order; an empty list passes an empty id list.
        mGuessNotMatch.setOnClickListener {
            if (UserManager2.isLoggedIn){
                val list = ArrayList<String>()
                for (item in mDataList){
                    list.add(item.prodId)
                }
                ARouterUtil.openGuessNotMatch(mProdId,list)
            }else{
                ARouterUtil.openLoginDefault()
            }
        }

    }

    /**
     * Returns null when there are no rows. Otherwise it returns Kotlin's List.toString of Gson
     * objects with 1-based order; two rows give "[{...,"order_var":1}, {...,"order_var":2}]".
     */
    fun getRecommendTrackVar(): String? {
        val moduleItems = if (mDataList.isNullOrEmpty()) null else mDataList
        return moduleItems?.mapIndexed { index, moduleItem ->
            JsonObject().apply {
                addProperty("lpName_var", moduleItem.prodName)
                addProperty("lpID_var", moduleItem.prodId)
                addProperty("order_var", index + 1)
            }
        }?.toString()
    }

    override fun initChunkContentView(): View? {
        return View.inflate(context, R.layout.guess_you_like_layout, null)
    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    override fun onAddCollectionStatus(
        relationId: String,
        isCollected: Boolean
    ) {
        // Acts only when isCollected is true, and only on the first row whose prodId matches; a
        // false value changes nothing and shows no toast.
        loop@ for (item in mDataList){
            if (isCollected && (item.prodId == relationId)){
                item.isCollected = isCollected
                mAdapter?.notifyDataSetChanged()
                if (ENV.isClientC()){
                    ToastBao.showShort("关注成功")
                }else{
                    ToastBao.showShort("收藏成功")
                }
                break@loop
            }
        }
    }

    override fun onDeleteCollectionStatus(
        relationId: String,
        isCollected: Boolean
    ) {

        // Also acts only when isCollected is true, and then stores false, the opposite of the
        // argument.
        loop@ for (item in mDataList){
            if (isCollected && (item.prodId == relationId)){
                item.isCollected = !isCollected
                mAdapter?.notifyDataSetChanged()
                if (ENV.isClientC()){
                    ToastBao.showShort("取消关注成功")
                }else{
                    ToastBao.showShort("取消收藏成功")
                }
                break@loop
            }
        }
    }

    override fun onGetCollectionStatus(
        relationId: String,
        isCollected: Boolean
    ) {
        // Unlike the two callbacks above, this copies the given value, true or false, onto the
        // first matching row.
        loop@ for (item in mDataList){
            if (item.prodId == relationId){
                item.isCollected = isCollected
                mAdapter?.notifyDataSetChanged()
                break@loop
            }
        }
    }

    /**
     * A null or empty list keeps the previous rows and reports false with 9. The contact listener
     * is set again after every answer.
     */
    override fun onGuessListSuccess(list: List<BuildingEntity>?) {
        var show = false
        if (!list.isNullOrEmpty()) {
            updateData(list)
            show = true
        }
        mChunkLister?.onBuildChunkChange(9,show)
        checkShowNotDesiredView()
        setContactListener()
    }

    override fun onShowNotDesired(consult: ConsultEntity?, show: Boolean) {
        // This branch can only show the entry, never hide it. The consult is stored even when show
        // is false, and it may be null.
        if (show){
            mNotDesired.visibility = View.VISIBLE
        }
        mConsult = consult
    }

    fun setBuildingInfo(
        buildingInfo: BuildingInfoEntity,
        prodId: String
    ) {
        // The base receives the building info before setProdId starts the load, so
        // checkShowNotDesiredView can use it once the answer arrives.
        super.setBuildingInfo(buildingInfo)
        setProdId(prodId)
    }

    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        // A new adapter is built on each call, always over the same mDataList, and it is installed
        // before the load so that updateData's notify reaches it.
        mAdapter = BuildingAdapter(context,mDataList,4, prodId)
        mRv.adapter = mAdapter
        mDelegate.loadGuessBuilding(prodId)
    }

    /**
     * 检查是否显示“未对上眼”联系入口
     */
    private fun checkShowNotDesiredView() {
        mBuildInfo?.let {
            mDelegate.checkShowNotDesiredView(it)
        }
    }

    /**
     * 设置联系顾问点击
     */
    private fun setContactListener() {
        mContact.setOnClickListener {
            // mConsult is read when the button is clicked, not when the listener is set, so a
            // later onShowNotDesired still counts.
            if (mConsult != null) {
                // Type 3 is tracked as an agent click with sourcePage, and every other type as a
                // consult click; both need mBuildInfo.
                if (mConsult != null && mConsult!!.type == 3) {
                    mBuildInfo?.let {
                        BuildingTracker.trackAgentClick(
                            it,
                            mConsult,
                            sourcePage
                        )
                    }
                } else {
                    mBuildInfo?.let {
                        BuildingTracker.trackConsultClick(
                            it,
                            mConsult
                        )
                    }
                }
                // These two fields are set on the shared entity before the card is sent.
                mConsult?.showLocation = 8
                mConsult?.showLocationPage = 2
                ConsultHelper.sendCardWithMessage(mBuildInfo, mConsult, "你好，请问最近有什么新盘推荐？")
            } else {
                ToastBao.showShort("咨询顾问都不在哦")
            }
        }
    }

    private fun updateData(list: List<BuildingEntity>) {
        mDataList.clear()
        mDataList.addAll(list)
        mAdapter?.notifyDataSetChanged()
    }

}
