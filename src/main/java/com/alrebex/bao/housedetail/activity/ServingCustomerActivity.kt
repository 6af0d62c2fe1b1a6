/*
 * Lists serving customers for a building in a RecyclerView filled from intent extras, and reloads
 * them through ServingCustomerDelegate on every resume after the first. initData reads the extras,
 * builds the adapter, reports any tracking list and only then attaches the delegate as its view;
 * onDestroy detaches it again. Reload results arrive in onLoadDataSuccess, which either closes the
 * screen or clears and refills mData, the list handed to the adapter, and then notifies the
 * adapter.
 */
package com.alrebex.bao.housedetail.activity

import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.BuildingTracker
import app.core.joinNonEmpty
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.LineItemDecoration
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.ServingCustomerEntity
import com.alrebex.bao.housedetail.view.delegate.ServingCustomerDelegate
import com.alrebex.bao.housedetail.wideget.banner.adapter.ServingCustomerAdapter
import kotlinx.android.synthetic.main.activity_serving_customer.*

class ServingCustomerActivity : BaseUiActivity(), ServingCustomerDelegate.ImplView{
    private val mServingCustomerDelegate = ServingCustomerDelegate()
    private lateinit var mServingCustomerAdapter: ServingCustomerAdapter

    // Parcelable list from the intent; if it is null, reloads change nothing on screen.
    private var mData: ArrayList<ServingCustomerEntity>? = null
    // Tracking entries, passed to the tracker and the adapter only when present.
    private var mTrackList: ArrayList<ServingCustomerEntity>? = null

    //是否是第一次进入
    private var mIsFirstEnter: Boolean = true
    // Product id used for reloads; no reload is requested while it is null.
    private var mProdId: String? = null



    private var mBuildingInfoEntity: BuildingInfoEntity? = null
    private var mFrom: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_serving_customer
    }

    override fun initData() {
        super.initData()
        mData = intent.getParcelableArrayListExtra("serving_customer_data_list")
        mTrackList = intent.getParcelableArrayListExtra("serving_customer_track_data_list")
        // as? yields null when the extra is missing or is not a BuildingInfoEntity.
        mBuildingInfoEntity = intent.getSerializableExtra("serving_customer_data_building_info") as? BuildingInfoEntity
        mFrom = intent.getStringExtra("mFrom")
        mProdId = intent.getStringExtra("mProdId")
        setHeadTitle(mBuildingInfoEntity?.buildName)
        // This must run before the adapter is used below, because it assigns
        // mServingCustomerAdapter.
        initRecyclerView()
        val trackList = mTrackList

        if (trackList != null) {
            // Sends a single see-more event whose payload is the entries' strings joined by
            // joinNonEmpty.
            BuildingTracker.trackSeeMoreView(joinNonEmpty(trackList.map { it.toString() }))
            mServingCustomerAdapter.setTrackDataList(trackList);
        }
        // The delegate is attached last, so its callbacks find the adapter already built.
        mServingCustomerDelegate.onAttachView(this)
    }

    private fun initRecyclerView() {
        rv_activity_serving_customer.layoutManager = LinearLayoutManager(this)
        rv_activity_serving_customer?.addItemDecoration(LineItemDecoration(this).setPadding(ScreenUtils.dp2px(16f)))
        mServingCustomerAdapter = ServingCustomerAdapter(this, R.layout.item_serving_customer, mData)
        mServingCustomerAdapter.setBaseInfo(mFrom, mProdId, mBuildingInfoEntity, supportFragmentManager)
        rv_activity_serving_customer.adapter = mServingCustomerAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        mServingCustomerDelegate.onDetachView()
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because initData has already shown the intent data; later
        // resumes fetch fresh data.
        if (!mIsFirstEnter) {
            mProdId?.let { mServingCustomerDelegate.getServingCustomerData(it) }
        }
        mIsFirstEnter = false
    }

    override fun onLoadDataSuccess(normalDataList: List<ServingCustomerEntity>, trackDataList: List<ServingCustomerEntity>, allServingEntityData: List<ServingCustomerEntity>?) {

        allServingEntityData?.let {
            // Two or fewer entries close the screen, while three or more replace the list; a null
            // list changes nothing.
            if (it.size <= 2) {
                finish()
            } else {
                mData?.clear()
                mData?.addAll(it)
                mServingCustomerAdapter.notifyDataSetChanged()
            }
        }
    }

}
