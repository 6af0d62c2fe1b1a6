/*
 * Shows business rules on two tabs, recommend and visit, in a ViewPager linked to a TabLayout.
 * Setting building info asks the delegate to load the rules. onRuleSuccess passes the result to
 * updateData, which stores the entity and fills datas with two strings, so the page count goes
 * from zero to two. Each page reads its text from the stored entity when it is created. Whenever a
 * page is selected, the pager's height is reset for that page.
 */
package com.alrebex.bao.housedetail.view.chunk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alrebex.bao.basebusiness.component.modularity.BuildingInfoEntity
import com.alrebex.bao.housedetail.R
import com.alrebex.bao.housedetail.domain.entity.DistributeRuleEntity
import com.alrebex.bao.housedetail.view.chunk.base.BaseChunkView
import com.alrebex.bao.housedetail.view.delegate.DistributeRuleDelegate
import kotlinx.android.synthetic.main.distribute_rule_layout.view.*

class DistributeRuleView(context: Context) : BaseChunkView(context), DistributeRuleDelegate.ImplView {

  private val mDelegate: DistributeRuleDelegate = DistributeRuleDelegate()
  // Page titles are looked up by position; the two entries match the two pages that updateData
  // adds.
  private val titles: MutableList<String> = mutableListOf(RECOMMEND_RULE, ARRIVE_RULE)

  // This list only sets how many pages exist; the text on each page comes from ruleEntity.
  private val datas: MutableList<String> = mutableListOf<String>()
  private lateinit var mAdapter: RulePagerAdapter
  private var ruleEntity: DistributeRuleEntity? = null

  init {
    mDelegate.onAttachView(this)
    setTitle("业务规则")
    setMoreDesc("")

    //ViewPager
    mAdapter = RulePagerAdapter(datas)
    rule_view_pager.adapter = mAdapter

    //TabLayout
    rule_tab_layout.setupWithViewPager(rule_view_pager)
    initViewPagerListener()
  }

  inner class RulePagerAdapter(data: MutableList<String>) : PagerAdapter() {
    /**
     * This reads the outer datas list, so the pager has no pages until updateData runs.
     */
    override fun getCount() = datas.size

    override fun getPageTitle(position: Int): CharSequence {
      return titles[position]
    }

    override fun isViewFromObject(view: View, any: Any) = view == any

    /**
     * Positions 0 and 1 build their page and add it to the container; any other position inflates
     * a view that is never added.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): View {
      val s = datas[position]
      val rv: View
      when (position) {
        0 -> { //推荐规则
          rv = View.inflate(container.context, R.layout.distribute_rule_item_recommended_view, null)

          rv.findViewById<TextView>(R.id.recommend_term_of_protection).text = ruleEntity?.recommendProtect ?: ""
          rv.findViewById<TextView>(R.id.recommend_rule).text = ruleEntity?.recommendRule ?: ""

          container.addView(rv, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
          // Registers the page with the pager under its position; resetHeight is later called with
          // these same positions.
          rule_view_pager.setViewForPosition(rv, position)
        }
        1 -> { //到访规则
          rv = View.inflate(container.context, R.layout.distribute_rule_item_visit_view, null)

          rv.findViewById<TextView>(R.id.visit_term_of_protection).text = ruleEntity?.durationVisit ?: ""
          rv.findViewById<TextView>(R.id.visit_interval_time).text = ruleEntity?.recommendVisitInterval ?: ""
          rv.findViewById<TextView>(R.id.visit_rule).text = ruleEntity?.visitRule ?: ""

          container.addView(rv, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
          rule_view_pager.setViewForPosition(rv, position)
        }
        else -> {
          rv = View.inflate(container.context, R.layout.text_layout, null)
        }
      }
      return rv
    }

    override fun destroyItem(container: ViewGroup, position: Int, objects: Any) {
      // This works because instantiateItem returns the page view itself as its key, which
      // isViewFromObject compares by equality.
      container.removeView(objects as View)
    }
  }

  private fun initViewPagerListener() {
    rule_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      override fun onPageSelected(position: Int) {
        // Resizes the pager for the newly selected page.
        rule_view_pager.resetHeight(position)
      }
    })

    //onPageChangeListener 不会在初始时调用，这里需要手动初始化一下高度
    rule_view_pager.resetHeight(0)
  }

  override fun initChunkContentView(): View {
    return inflate(context, R.layout.distribute_rule_layout, null)
  }

  override fun onActivityDestroy() {
    mDelegate.onDetachView()
  }

  // A null entity gives hasRule false and changes nothing; a non-null entity is applied through
  // updateData and gives true.
  override fun onRuleSuccess(entity: DistributeRuleEntity?) {
    val hasRule = entity?.let {
      updateData(it)
      return@let true
    } ?: false
    mChunkLister?.onBuildChunkChange(14, hasRule)
  }

  // A null entity is ignored; ruleEntity is set before the notify call, so pages created
  // afterwards read the new text.
  fun updateData(entity: DistributeRuleEntity?) {
    entity?.let {
      ruleEntity = it
      // Clearing first keeps datas at exactly two entries however many times this runs.
      datas.clear()
      datas.add(it.recommendRule)
      datas.add(it.visitRule)
      mAdapter.notifyDataSetChanged()
    }
  }

  override fun setBuildingInfo(buildInfo: BuildingInfoEntity) {
    super.setBuildingInfo(buildInfo)
    mBuildInfo = buildInfo
    // A new rule load starts every time building info is set.
    mDelegate.loadDistributeRule(buildInfo)
  }

  override fun getTAG(): String = "0"

  companion object {
    const val RECOMMEND_RULE = "推荐规则"
    const val ARRIVE_RULE = "到访规则"

  }
}
