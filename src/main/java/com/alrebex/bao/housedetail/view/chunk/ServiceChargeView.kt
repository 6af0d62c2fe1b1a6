/*
 * Shows the information service fee rows of a building in a list that does not scroll on its own.
 * Each constructor does the same setup: it sets the title and the "more" label, attaches the view
 * to ServiceChargeDelegate, wires the more-click listener, looks up the list and builds its
 * adapter. setBuildingInfo asks the delegate for data, and the delegate answers through onSuccess.
 * onSuccess refills the shared mData list and tells the chunk listener whether chunk 20 should be
 * shown. A click on "more" posts a ModuleClickEvent and opens an H5 commission page built from the
 * building's prodId.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display.ScreenUtils
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.InfoId
import com.alrebex.bao.housedetail.domain.KeyInfoBean
import com.alrebex.bao.housedetail.domain.entity.DistributeRuleEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.ServiceChargeDelegate
import com.alrebex.bao.housedetail.wideget.AlignTextView
import org.greenrobot.eventbus.EventBus

/**
 * 信息服务费View
 */
class ServiceChargeView: BaseChunkView, ServiceChargeDelegate.ImplView {

    private val mDelegate = ServiceChargeDelegate()
    /**
     * Backing list handed to the adapter; onSuccess changes it in place, so the adapter and this
     * field must keep the same instance.
     */
    private val mData = ArrayList<KeyInfoBean>()
    private lateinit var mAdapter: CommonAdapter<KeyInfoBean>
    private lateinit var mRv: RecyclerView

    constructor(context: Context) : super(context) {
        setTitle("信息服务费")
        setMoreDesc("查看更多")
        mDelegate.onAttachView(this)
        setOnMoreClickListener(ServiceChargeMoreListener(this))
        // initAdapter reads mRv, so this lookup must run before it.
        mRv = findViewById(R.id.rv)
        initAdapter()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setTitle("信息服务费")
        setMoreDesc("查看更多")
        mDelegate.onAttachView(this)
        setOnMoreClickListener(ServiceChargeMoreListener(this))
        mRv = findViewById(R.id.rv)
        initAdapter()
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(context, attributeSet, i) {
        setTitle("信息服务费")
        setMoreDesc("查看更多")
        mDelegate.onAttachView(this)
        setOnMoreClickListener(ServiceChargeMoreListener(this))
        mRv = findViewById(R.id.rv)
        initAdapter()
    }

    private fun initAdapter() {
        // Vertical scrolling is turned off, so the rows do not scroll inside the list itself.
        mRv.layoutManager = object : LinearLayoutManager(context){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mAdapter = object : CommonAdapter<KeyInfoBean>(context, R.layout.adapter_item_view_service_charge, mData) {
            override fun convert(holder: ViewHolder, bean: KeyInfoBean?, position: Int) {
                val keyTv = holder.getView<AlignTextView>(R.id.key_tv)
                val valueTv = holder.getView<TextView>(R.id.value_tv)
                keyTv.text = bean?.key
                valueTv.text = bean?.value
                if (bean?.id == InfoId.PRICE) {
                    valueTv.setTextColor(ContextCompat.getColor(context, R.color.color_DD000F))
                }
                // A value of more than four lines is cut at the end of its second line, minus
                // three characters, and gets "..." appended; if line two ends at index 40, the
                // text becomes characters 0 to 36 plus "...".
                if (valueTv.lineCount > 4) {
                    val last = valueTv.layout.getLineEnd(1)
                    valueTv.text = "${valueTv.text.subSequence(0, last - 3)}" + "..."
                }
                // Only the row whose key equals this rule label gets 8dp of top padding, which
                // sets it apart from the rows above.
                if ("服务费规则"==bean?.key) {
                    holder.itemView.setPadding(0, ScreenUtils.dp2px(8f), 0, 0)
                }

            }
        }
        mRv.adapter = mAdapter

    }

    /**
     * Keeps a reference to the view and reads mProdId and mBuildInfo when the click happens, not
     * when the listener is created.
     */
    class ServiceChargeMoreListener(val view: ServiceChargeView) : BaseChunkView.ClickListener {
        override fun onClick() {
            EventBus.getDefault().post(ModuleClickEvent("信息服务费", view.mProdId))
            // If mBuildInfo is null the prodId path segment is left empty.
            ARouterUtil.openWebViewWithIntercept(true, "${ENV.h5Url}/building/${view.mBuildInfo?.prodId ?: ""}/details/commission ")
        }
    }

    /**
     * The base class stores the building info first; the request then uses whatever mProdId holds
     * at that moment.
     */
    override fun setBuildingInfo(buildingInfo: BuildingInfoEntity) {
        super.setBuildingInfo(buildingInfo)
        mDelegate.getData(mProdId, buildingInfo)
    }

    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
    }

    override fun getTAG(): String = "信息服务费"

    override fun initChunkContentView(): View = inflate(context, R.layout.view_service_charge, null)

    /**
     * An empty list hides the chunk and leaves the previous rows untouched; a non-empty list
     * replaces all rows and then shows the chunk.
     */
    override fun onSuccess(list: MutableList<KeyInfoBean>, desData: DistributeRuleEntity?) {
        val isShow: Boolean
        if (list.isEmpty()) {
            isShow = false
        } else {
            isShow = true
            mData.clear()
            mData.addAll(list)
            mAdapter.notifyDataSetChanged()
        }
        // The safe call means nothing is reported when no chunk listener is set.
        mChunkLister?.onBuildChunkChange(20, isShow)
    }
}
