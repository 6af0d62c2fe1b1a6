/*
 * Shows the matched customers of a building and opens a detail activity from its "more" label.
 * init sets up the title, attaches the view to ServingCustomerDelegate, registers the click
 * listener and builds the list. setBuildingInfo stores the building info, prod id and origin,
 * passes them and the fragment manager to the adapter, and then requests data. The delegate
 * answers through onLoadDataSuccess, which toggles chunk 24, refills the visible rows and keeps
 * the detail and track lists for the activity. setFragmentManager has to be called before
 * setBuildingInfo, or the adapter receives a null manager.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BuildingTracker
import app.core.joinNonEmpty
import app.display.ScreenUtils
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.ui.widget.recyclerview.LineItemDecoration
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.activity.ServingCustomerActivity
import com.alrebex.bao.housedetail.domain.entity.ServingCustomerEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.ServingCustomerDelegate
import com.alrebex.bao.housedetail.wideget.banner.adapter.ServingCustomerAdapter
import kotlinx.android.synthetic.main.serving_customer_layout.view.*

class ServingCustomerView(context: Context) : BaseChunkView(context), ServingCustomerDelegate.ImplView {

    private val mServingCustomerDelegate = ServingCustomerDelegate()
    private lateinit var mServingCustomerAdapter: ServingCustomerAdapter
    // Backing list of the adapter; updateData clears and refills this instance so the adapter sees
    // the change.
    private var mDataList = ArrayList<ServingCustomerEntity>()

    init {
        setTitle("房客匹配")
        setMoreDesc("查看更多")
        setLeftMargin(0)
        mServingCustomerDelegate.onAttachView(this)
        initListener()
        initRecyclerView()
    }

    private fun initListener() {
        // The extras are read when the click happens, so they carry the latest loaded lists; the
        // detail list stays empty until a load supplies one.
        setOnMoreClickListener(object : ClickListener {
            override fun onClick() {
                context.startActivity(Intent(context, ServingCustomerActivity::class.java).apply {
                    putParcelableArrayListExtra("serving_customer_data_list", mDetailDataList)
                    putParcelableArrayListExtra("serving_customer_track_data_list", mTrackDataList)
                    putExtra("serving_customer_data_building_info", mBuildInfo);
                    putExtra("mFrom", mFrom)
                    putExtra("mProdId", mProdId)
                })
            }
        })
    }

    private fun initRecyclerView() {
        rv_serving_customer.layoutManager = LinearLayoutManager(context)
        rv_serving_customer?.addItemDecoration(
            LineItemDecoration(context).setPadding(ScreenUtils.dp2px(16f))
        )
        mServingCustomerAdapter =
            ServingCustomerAdapter(context, R.layout.item_serving_customer, mDataList)
        rv_serving_customer.adapter = mServingCustomerAdapter
    }

    // mTrackDataList is only appended to and never cleared, so each successful load adds to what
    // the activity receives.
    private var mTrackDataList = ArrayList<ServingCustomerEntity>()
    private var mDetailDataList = ArrayList<ServingCustomerEntity>()

    private var mFrom: String ?= null

    // A null list is skipped. Otherwise each entity's toString is joined into one value and sent
    // to BuildingTracker.
    private fun trackDataList(trackDataList: List<ServingCustomerEntity>?) {
        if (trackDataList != null) {
            mTrackDataList.addAll(trackDataList)
            BuildingTracker.trackYppkModule(joinNonEmpty(trackDataList.map { it.toString() }))
        }
    }

    /**
     * 装载数据
     */
    private fun updateData(normalDataList: List<ServingCustomerEntity>, detailDataList: List<ServingCustomerEntity>?) {
        // The visible rows are always replaced, even by an empty list, so a load with no data
        // clears any old rows.
        mDataList.clear()
        mDataList.addAll(normalDataList)
        mServingCustomerAdapter.notifyDataSetChanged()
        // With a null detail list the more label is blanked and the previous detail list is kept;
        // a non-null list replaces it.
        if (detailDataList != null) {
            mDetailDataList.clear()
            mDetailDataList.addAll(detailDataList)
        } else {
            setMoreDesc("")
        }

    }


    override fun initChunkContentView(): View {
        return inflate(context, R.layout.serving_customer_layout, null)
    }

    override fun getTAG(): String {
        // This tag matches the chunk number 24 used in onLoadDataSuccess.
        return "24"
    }

    override fun onLoadDataSuccess(normalDataList: List<ServingCustomerEntity>, trackDataList: List<ServingCustomerEntity>, detailDataList: List<ServingCustomerEntity>?) {
        // The chunk is shown only when there are normal rows; the result is reported before the
        // rows are loaded.
        val isShow: Boolean = normalDataList.isNotEmpty()

        mChunkLister?.onBuildChunkChange(24, isShow)
        updateData(normalDataList, detailDataList)
        // The adapter gets only this load's track list, while trackDataList also appends it to
        // mTrackDataList for the activity.
        this.mServingCustomerAdapter.setTrackDataList(trackDataList)
        trackDataList(trackDataList)
    }

    private var mFragmentManager: FragmentManager ?= null

    // The order matters: building info and prod id must be stored before the adapter reads mProdId
    // and mBuildInfo, and the request comes last so its answer finds the adapter configured.
    fun setBuildingInfo(buildingInfo: BuildingInfoEntity, prodId: String, from: String?) {
        super.setBuildingInfo(buildingInfo)
        setProdId(prodId)
        mFrom = from
        this.mServingCustomerAdapter.setBaseInfo(mFrom, this.mProdId, mBuildInfo, this.mFragmentManager)
        mServingCustomerDelegate.getServingCustomerData(this.mProdId)
    }
    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.mFragmentManager = fragmentManager;
    }
}
