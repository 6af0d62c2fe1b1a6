/*
 * Shows a list of building updates in a vertical RecyclerView. On construction it attaches itself
 * to a DynamicDelegate as that delegate's view and builds the list. setProdId then asks the
 * delegate to load, and the delegate answers through onDynamicSuccess, which stores the result,
 * fills the adapter's list and reports visibility to mChunkLister. The more-button handler reads
 * the stored result to decide whether to open the detail page.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.routing.ARouterUtil
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.DynamicEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.DynamicDelegate
import org.greenrobot.eventbus.EventBus

class DynamicView(context: Context) : BaseChunkView(context),
    DynamicDelegate.ImplView {

    override fun getTAG(): String = "0"

    val tagName = "楼盘动态"

    private val mDelegate = DynamicDelegate()

    /**
     *  ------------- UI配置 作为ImplView的实现者 ---------------
     */

    private lateinit var mRv: RecyclerView

    private lateinit var mAdapter: CommonAdapter<DynamicEntity>

    /**
     * The adapter is given this list once, and updateData changes it in place, so reassigning it
     * would leave the adapter showing the old list.
     */
    private var mDataList: ArrayList<DynamicEntity> = ArrayList()

    /**
     * Stays null until onDynamicSuccess runs; gotoTopicDetail uses it as an "answer has arrived"
     * flag.
     */
    private var dynamicEntity : List<DynamicEntity>? = null


    init {
        // Attached first, so the delegate already has a view when the load started by setProdId
        // reports back.
        mDelegate.onAttachView(this)
        setTitle("楼盘动态")
        setOnMoreClickListener(object : ClickListener {
            override fun onClick() {
                gotoTopicDetail()//专题页面跳转
            }
        })
        initRecyclerView()
    }

    /**
     * 跳转楼盘动态详情页
     */
    private fun gotoTopicDetail(){
        // The click event is posted on every tap, but the page opens only after a non-null result,
        // even an empty one. With mProdId "123" the path is "/building/123/details/news".
        EventBus.getDefault().post(ModuleClickEvent(tagName, mProdId))
        if(dynamicEntity != null){
            val s : String = java.lang.String.format("/building/%s/details/news",mProdId)
            ARouterUtil.openWebPage(s)
        }
    }

    private fun initRecyclerView() {
        // The id has to be findable while init runs, so the chunk content layout must already be
        // in this view's hierarchy.
        mRv = findViewById(R.id.dynamic_view_rv)
        val lm =
            LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        mAdapter = object : CommonAdapter<DynamicEntity>(
            context,
            R.layout.adapter_item_dynamic_view_rv,
            mDataList
        ) {
            override fun convert(
                holder: ViewHolder,
                entity: DynamicEntity?,
                position: Int
            ) {
                val timeTv =
                    holder.getView(R.id.adapter_item_dynamic_view_time_tv) as TextView
                val typeTv =
                    holder.getView(R.id.adapter_item_dynamic_view_type_tv) as TextView
                val titleTv =
                    holder.getView(R.id.adapter_item_dynamic_view_title_tv) as TextView
                val desTv =
                    holder.getView(R.id.adapter_item_dynamic_view_des_tv) as TextView

                entity?.updateTime?.let { timeTv.text = it }
                // This label is kept when dynamicType as an Int falls outside 1 to 4; for example
                // 5 keeps it and 2 selects the second case.
                var type = "楼盘资讯"

                if (entity != null) {
                    when(entity.dynamicType.toInt()){
                        1 -> type = "销控信息"
                        2 -> type = "施工进度"
                        3 -> type = "优惠信息"
                        4 -> type = "最新活动"
                    }

                    typeTv.text = type
                }
                // A null title leaves the view's text and visibility unchanged, and an empty one
                // hides it; content below follows the same rule.
                entity?.title?.let { title ->
                    titleTv.text = title
                    if (title.isNotEmpty()){
                        titleTv.visibility = View.VISIBLE
                    }else{
                        titleTv.visibility = View.GONE
                    }
                }
                entity?.content?.let { content ->
                    desTv.text = content
                    if (content.isNotEmpty()){
                        desTv.visibility = View.VISIBLE
                    }else{
                        desTv.visibility = View.GONE
                    }
                }
            }
        }

        mRv.layoutManager = lm
        mRv.adapter = mAdapter


    }

    private fun updateData(list: List<DynamicEntity>) {
        mDataList.clear()
        mDataList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }


    override fun initChunkContentView(): View {
        return View.inflate(context, R.layout.dynamic_view_layout, null)
    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    /**
     * A non-empty result shows the list, hides dt_default_view and loads rows. A null or empty
     * result only sets isShow to false and leaves both views as they were. Either way the chunk
     * change is reported with 7 and the flag.
     */
    override fun onDynamicSuccess(dynamicEntity: List<DynamicEntity>?) {
        this.dynamicEntity = dynamicEntity
        var isShow = true
        dynamicEntity.let {
            if(it != null && it.isNotEmpty()){
                val mRv = findViewById<RecyclerView>(R.id.dynamic_view_rv)
                mRv.visibility = View.VISIBLE
                val mDefault = findViewById<View>(R.id.dt_default_view)
                mDefault.visibility = View.GONE
                if (dynamicEntity != null) {
                    updateData(dynamicEntity)
                }

            }else{
                isShow = false
            }
        }
        mChunkLister?.onBuildChunkChange(7,isShow)//设置目录值
    }

    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        // Starts the load whose answer arrives through onDynamicSuccess.
        mDelegate.loadBuildingDynamic(prodId)
    }
}
