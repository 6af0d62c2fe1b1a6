/*
 * Binds one building entity into a swipeable list row, filling the image, badges, category, name,
 * price, address, sale status, sell point, tags and share and recommend counts, and wiring its
 * clicks. A tap on the row reports the page, hands off to dispatchClickEvent, which posts an event
 * or records analytics depending on viewType, and then closes the swipe. The revealed recommend
 * button opens the recommend page. The share button first checks login and then opens an H5 poster
 * page. viewType also decides the first row's top margin, whether dragging is locked and whether
 * the hot badge can show.
 */
package app.building.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.BuildingEntity
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.event.GuessLikeClickEvent
import com.alrebex.bao.basebusiness.event.HomeBuildingEven
import com.alrebex.bao.basebusiness.event.HotEstateEvent
import com.alrebex.bao.basebusiness.event.ModuleClickEvent
import com.alrebex.bao.basebusiness.event.RecommendTrackEven
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager
import com.alrebex.bao.basebusiness.ui.adapter.base.ViewHolder
import com.alrebex.bao.basebusiness.ui.widget.VRIconImageView
import com.alrebex.bao.basebusiness.ui.widget.getVRState
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.basebusiness.ui.widget.swipereveallayout.SwipeRevealLayout
import com.alrebex.bao.basebusiness.ui.widget.swipereveallayout.ViewBinderHelper
import com.alrebex.lib.commonkit.utils.DataUtils
import app.core.HouseViewBinder
import app.display.ScreenUtils
import app.analytics.Analytics
import app.routing.ARouterUtil
import org.greenrobot.eventbus.EventBus

/**
 * 楼盘列表条目，支持左滑推荐与分享
 */
open class BuildingItemAdapter : BuildingItemDelegate {

  /**
   * One helper for every row this adapter binds. It holds swipe open and closed state keyed by
   * prodId, which bind sets up, until resetSwipeStates clears it.
   */
  private val swipeBinder = ViewBinderHelper()

  constructor(viewType: Int) : super(viewType)

  constructor(viewType: Int, pageName: String) : super(viewType, pageName)

  override fun getItemViewLayoutId(): Int {
    return R.layout.adapter_building_item
  }

  override fun bindShareButton(holder: ViewHolder?, visible: Boolean) {
    holder?.setVisible(R.id.estate_share_button, visible)
  }

  override fun bindShareInfo(holder: ViewHolder?, visible: Boolean) {
    holder?.setVisible(R.id.share_rec_count_container, visible)
  }

  /**
   * Holder and entity may both be null. Every read goes through a safe call, so a null entity
   * still runs every binding, with null values.
   */
  override fun convert(viewHolder: ViewHolder?, b: BuildingEntity?, p: Int) {
    //左滑容器
    val swipeView = viewHolder?.getView<SwipeRevealLayout>(R.id.swipe_layout)
    // The cast requires swipe_layout's params to be ConstraintLayout.LayoutParams or null,
    // otherwise it throws. Only row 0 of a firstGroup type gets a 5dp top margin, and every other
    // row is reset to 0 so a recycled view does not keep it.
    val layout = swipeView?.layoutParams as ConstraintLayout.LayoutParams?
    layout?.setMargins(0, if (p == 0 && viewType in BuildingTypeAnnotation.firstGroup) ScreenUtils.dp2px(5.0f) else 0, 0, 0)
    // Rows of secondGroup types are locked and never bound to swipeBinder, so their swipe state is
    // not tracked and recommend_container's enabled state is left as it was.
    if (viewType in BuildingTypeAnnotation.secondGroup) {
      //这些类型锁定左滑
      swipeView?.setLockDrag(true)
    } else {
      //其余类型可左滑推荐
      swipeView?.setLockDrag(false)
      // Swipe state is keyed by prodId, so two rows with the same prodId share one state.
      swipeBinder.bind(swipeView, b?.prodId)
      // Re-applied on every bind; opening one row should close any other open row.
      swipeBinder.setOpenOnlyOne(true)
      // Recommend is enabled only when isRecommend is exactly 1, and a null entity gives false.
      viewHolder?.setEnable(R.id.recommend_container, b?.isRecommend == 1)
    }
    //楼盘图片
    (viewHolder?.getView<View>(R.id.estate_item_img) as? CommonImageView)?.loadImage(b?.prodDetailPicUrl?.plus(".app"))
    //热门
    viewHolder?.setVisible(R.id.estate_item_hot_img, b?.isHot == 1 && viewType != 2)
    //新楼盘
    viewHolder?.setVisible(R.id.estate_item_new_img, b?.isNew == 1)
    bindLiveStatus(viewHolder, b?.liveStatus)//直播状态
    //特色通道
    viewHolder?.setVisible(R.id.special_aisle_iv, b?.isSpecialAisle == 1)

    //楼盘类型
    HouseViewBinder.bindCategory(viewHolder?.getView(R.id.estate_item_type), if (DataUtils.isListNotEmpty(b?.buildEstates)) b?.buildEstates?.get(0) else null, b?.buildDevType)

    //楼盘名称
    viewHolder?.setText(R.id.estate_item_name, b?.prodName)

    //单价
    viewHolder?.setText(R.id.estate_item_unit_price, b?.prodPrice)

    //楼盘地址
    bindAddress(viewHolder, R.id.estate_item_location_text, b)
    //在售状态
    viewHolder?.setText(R.id.estate_item_sale_status, b?.buildSalesStatusName)
    // The flag is true only when the status name is non-null and non-empty. The status code itself
    // is passed through unchanged.
    bindTagStyle(viewHolder, R.id.estate_item_sale_status, !b?.buildSalesStatusName.isNullOrEmpty(), b?.buildSalesStatus)
    //一句话卖点
    viewHolder?.setText(R.id.estate_item_sell_point_text, b?.prodSellPoint)
    //标签
    bindTags(viewHolder?.getView(R.id.estate_item_tag_container), b?.labels)
    //推荐人数信息
    viewHolder?.setText(R.id.share_rec_count, "${b?.sharingCount}人已分享 | 推荐客户${b?.recommendedCount}人")
    // Opens the recommend flow, then closes the row so it is not left revealed after leaving the
    // page.
    viewHolder?.setOnClickListener(R.id.recommend_container) {
      trackRecommendClick(b)
      swipeView?.close(false)
    }
    viewHolder?.setOnClickListener(R.id.estate_share_button) { openPoster(b) }

    //条目点击
    viewHolder?.setOnClickListener(R.id.building_item_container) {
      // Order is report, dispatch, close, and the position sent is p as captured at bind time.
      reportPage(b?.prodId)
      dispatchClickEvent(p, b)
      swipeView?.close(false)
    }
    //vr说明
    viewHolder?.getView<VRIconImageView>(R.id.estate_item_vr)?.let {
      // isVr is passed for both arguments, and a null value counts as false.
      it.state = (getVRState(b?.isVr ?: false, b?.isVr ?: false))
    }
    bindConfigItems(viewHolder, b)
  }

  /**
   * 推荐楼盘
   */
  fun trackRecommendClick(entity: BuildingEntity?) {
    // Navigates only for a non-null entity, with a fixed 4 as the last argument. The analytics
    // event below fires even when the entity is null.
    entity?.let {
      ARouterUtil.openRecommend(it.provinceCode, it.prodId, 4)
    }
    //埋点
    Analytics.trackEventWithValue("recommendClick", "buttonPosition_var", "楼盘左滑推荐")
  }

  /**
   * 分享按钮点击
   */
  fun openPoster(entity: BuildingEntity?) {
    entity?.let {
      // The cast throws if the route's navigation returns null or a provider of another type.
      val login = ARouter.getInstance().build("/login/service").navigation() as ILoginProvider
      //是否登陆
      if (!login.isLogin) {
        // Not logged in opens login for result with request code 9527 from the top visible
        // activity, and returns before any tracking or navigation.
        ARouterUtil.openLoginForResult(ActivityLifeCycleManager.getInstance().topVisibleActivity, 9527)
        return
      }
    }
    // A null entity skips the login check above and ends here.
    if (entity == null) {
      return
    }

    trackPosterClick(entity)
    val habitatList = arrayListOf("share", "img", "user")
    val h5Url = ENV.h5Url
    val sourcePage = 3
    // For prodId 123 this yields h5Url + "/building/123/details/poster?sourcePage=3".
    val h5PosterUrl = h5Url + String.format("/building/%s/details/poster?sourcePage=%s", entity.prodId, sourcePage)
    ARouterUtil.openWebPage(h5PosterUrl)
  }

  /**
   * 关闭当前展开的item
   */
  fun resetSwipeStates() {
    swipeBinder.resetStatesMap()
  }

  /**
   * 条目点击
   */
  fun dispatchClickEvent(position: Int, entity: BuildingEntity?) {
    // viewType 4 records analytics and then posts two events in order. Type 3 only records
    // analytics, and types not listed here (such as 5) do nothing.
    when (viewType) {
      0 -> EventBus.getDefault().post(HotEstateEvent(position, entity))
      1 -> EventBus.getDefault().post(HomeBuildingEven(position, entity))
      2 -> EventBus.getDefault().post(BuildingItemClickEvent(entity))
      3 -> reportBuildingClick(entity?.prodName, entity?.prodId, "楼盘页面")
      4 -> {
        reportBuildingClick(entity?.prodName, entity?.prodId, "楼详猜你喜欢")
        EventBus.getDefault().post(ModuleClickEvent("猜你喜欢", pageName))
        EventBus.getDefault().post(GuessLikeClickEvent(position, entity, pageName))
      }
      6 -> EventBus.getDefault().post(RecommendTrackEven())
    }
  }

  /**
   * 海报点击埋点
   */
  fun trackPosterClick(entity: BuildingEntity) {
    // The map allows null values, so missing entity fields are sent as null.
    val map = HashMap<String, Any?>()
    map["lpID_var"] = entity.prodId
    map["lpName_var"] = entity.prodName
    map["cityName_var"] = entity.cityName
    map["developerName_var"] = entity.buildDevName
    map["lpType_var"] = entity.buildDevTypeName
    Analytics.trackEventWithMap("fxPosterClick", map)
  }
}
