/*
 * Shows a building's nearby facilities as a list of titled, expandable descriptions. init attaches
 * the view to SupportDelegate, clears the more label, sets the title and builds the adapter.
 * Calling setProdId starts loadBuildingSupport. The delegate answers through onSupportSuccess,
 * which rebuilds the rows with updateData and reports whether chunk 8 is shown. onActivityDestroy
 * detaches the view from the delegate.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.MatchBean
import com.alrebex.bao.housedetail.domain.entity.SupportEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.SupportDelegate
import app.core.CommonUtils

/**
 * 配套 View
 */
class SupportView(context: Context) : BaseChunkView(context), SupportDelegate.ImplView {

    private val mDelegate: SupportDelegate
    private var mRv: RecyclerView? = null
    /**
     * Backing list of the adapter; updateData clears and refills it in place.
     */
    private val datas = ArrayList<MatchBean>()
    private var mSupportEntity: SupportEntity? = null
    private var adapter: CommonAdapter<MatchBean> ?= null

    init {
        mDelegate = SupportDelegate()
        mDelegate.onAttachView(this)
        setMoreDesc("")
        // The title comes from getTagName, while getTAG returns a separate "0" tag.
        setTitle(getTagName())
        mRv = findViewById(R.id.rv)

        adapter = object : CommonAdapter<MatchBean>(getContext(), R.layout.item_match_layout, datas) {
            override fun convert(holder: ViewHolder, bean: MatchBean?, position: Int) {
                val desOpenTv = holder.getView<TextView>(R.id.match_open_tv)
                val titleTv = holder.getView<TextView>(R.id.title_tv)
                val desTv = holder.getView<TextView>(R.id.match_des_tv)
                titleTv.setText(bean?.title)
                desTv.setText(bean?.des)
                // Runs after both texts are bound, so the helper works with the current
                // description and its matching open view.
                CommonUtils.setupExpandableText(desTv, desOpenTv)

            }
        }
        mRv?.layoutManager = LinearLayoutManager(getContext())
        mRv?.adapter = adapter
    }

    override fun initChunkContentView(): View {
        return View.inflate(getContext(), R.layout.match_view_layout, null)
    }

    override fun getTAG(): String {
        return "0"
    }

    fun getTagName(): String {
        return "周边配套"
    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    /**
     * The entity is stored even when it is null. A null or empty entity hides the chunk and leaves
     * the old rows alone; otherwise the rows are rebuilt and then shown.
     */
    override fun onSupportSuccess(supportEntity: SupportEntity?) {
        this.mSupportEntity = supportEntity
        val isShow = if (supportEntity == null || supportEntity.isEmpty) {
            false
        } else {
            updateData(supportEntity)
            true
        }
        mChunkLister?.onBuildChunkChange(8, isShow)
    }

    override fun setProdId(prodId: String) {
        super.setProdId(prodId)

        // Each call starts a new load with the given id.
        mDelegate.loadBuildingSupport(prodId)
    }

    fun updateData(supportEntity : SupportEntity) {
        datas.clear()
        // The rows keep a fixed order: transport, education, medical, shopping, other.
        val trafficBean = MatchBean().apply { title = "交通配套"; des = supportEntity.buildTransportation }
        val educationBean = MatchBean().apply { title = "教育资源"; des = supportEntity.buildEdu }
        val doctorBean = MatchBean().apply { title = "医疗健康"; des = supportEntity.buildMedical }
        val shopPingBean = MatchBean().apply { title = "商场购物"; des = supportEntity.buildShop }
        val othernBean = MatchBean().apply { title = "其他"; des = supportEntity.buildOtherInfo }
        // The transport row is always added, even with an empty description; the other four rows
        // are added only when their description is non-empty. If only buildShop has text, the list
        // holds two rows: transport and shopping.
        datas.add(trafficBean)
        if (!TextUtils.isEmpty(educationBean.des)) {
            datas.add(educationBean)
        }
        if (!TextUtils.isEmpty(doctorBean.des)) {
            datas.add(doctorBean)
        }
        if (!TextUtils.isEmpty(shopPingBean.des)) {
            datas.add(shopPingBean)
        }
        if (!TextUtils.isEmpty(othernBean.des)) {
            datas.add(othernBean)
        }
        adapter?.notifyDataSetChanged()
    }

}
