/*
 * Shows recommended courses as a vertical list inside a detail-page chunk. Setting the product id
 * asks the delegate to load courses, and the delegate calls onLoadCourseSuccess with the result.
 * That callback replaces the adapter data and tells the chunk listener whether the chunk has
 * anything to show. Tapping a row opens a news page built from that row's information id and the
 * current city id. The delegate is attached when the view is built and detached when the activity
 * is destroyed.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.bao.basebusiness.ui.adapter.CommonAdapter
import com.alrebex.bao.basebusiness.ui.adapter.MultiItemTypeAdapter
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.CourseEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.CourseRecommendDelegate
import app.city.manager.CityInfoManager
import app.routing.ARouterUtil

class CourseRecommendView(context: Context) : BaseChunkView(context), CourseRecommendDelegate.ImplView {

    private val mDelegate: CourseRecommendDelegate = CourseRecommendDelegate()

    private var mRv: RecyclerView? = null

    private lateinit var adapter: CommonAdapter<CourseEntity>

    init {
        mDelegate.onAttachView(this)
        // The left margin is cleared only when the container's layout params support margins;
        // other params are left unchanged.
        val lp = mContainer.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams: ViewGroup.MarginLayoutParams = lp
            marginLayoutParams.leftMargin = 0
        }
        setMoreDesc("")
        setTitle(getTagName())
        mRv = findViewById(R.id.course_rv)
        // The adapter starts with no data, so the list stays empty until onLoadCourseSuccess
        // supplies courses.
        adapter = CourseAdapter(context, context, R.layout.item_course_layout, null)
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The position indexes the adapter's current data; a missing id is formatted by
                // String.format as the text "null".
                val newsId: String? = adapter.getDatas()?.get(position)?.informationId
                // Example: informationId "12" and city id "3" give
                // "/news/detail?informationId=12&regionId=3".
                val url = String.format("/news/detail?informationId=%s&regionId=%s", newsId, CityInfoManager.getInstance().currentCity.id)
                ARouterUtil.openWebPage(url)
            }

            // Returning true consumes the long press without doing anything, so it never also
            // counts as a click.
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return true
            }
        })
        mRv?.layoutManager = LinearLayoutManager(context)
        mRv?.adapter = adapter
    }

    override fun initChunkContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.course_recommend_view_layout, this, false)
    }

    override fun onActivityDestroy() {
        mDelegate.onDetachView()
    }

    /**
     * The whole list is replaced on each success, not appended to.
     */
    override fun onLoadCourseSuccess(it: List<CourseEntity>?) {
        adapter.setDatas(it)
        adapter.notifyDataSetChanged()
        // The flag is true only for a non-null, non-empty list, so an empty result reports false.
        mChunkLister?.onBuildChunkChange(25, !it.isNullOrEmpty())
    }

    override fun setProdId(prodId: String) {
        super.setProdId(prodId)
        // A new course load starts every time a product id is set.
        mDelegate.loadCourse(prodId)
    }

    override fun getTAG() = "0"

    fun getTagName() = "课程推荐"
}
