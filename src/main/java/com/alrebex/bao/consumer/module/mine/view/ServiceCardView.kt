/*
 * Shows a grid of service cards from server data and routes taps on them. setupCards hides the
 * view at inflation, and setData shows it only when the first entity carries a non-empty card
 * list. A tap is dispatched on linkType: "0" maps fixed link codes to native pages, and "1" first
 * tries a mini program, then opens a web view or the authentication page.
 */
package com.alrebex.bao.consumer.module.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.analytics.Analytics
import app.core.MiniProgramLauncher
import app.routing.ARouterUtil
import app.routing.NavigationCallback2
import com.alrebex.bao.calreria.home.bean.KongKiEntity
import com.alrebex.bao.calreria.home.bean.KongKiItemEntity
import app.context.AppContext

class ServiceCardView : AbsTitleCardView {

    public override fun setupCards() {
        visibility = View.GONE
    }

    override fun onItemClick(entity: KongKiItemEntity?) {
        if (entity == null) {
            return
        }
        // A linkType other than "0" or "1", null included, does nothing.
        when (entity.linkType) {
            "0" -> {
                // Only codes "107" and "108" act; other codes are ignored and not tracked.
                when (entity.link) {
                    "107" -> {//我的收藏
                        ARouterUtil.openMineCollection()
                        Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var", "我的收藏")
                    }
                    "108" -> { //我的订单
                        ARouterUtil.openMiddleOto(4)
                        Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var", "我的订单")
                    }
                    else -> {

                    }
                }
            }
            "1" -> {
                // When the launcher reports it handled the link, the method returns before
                // tracking, so those taps are not logged here.
                if (MiniProgramLauncher.openMiniProgramUrl(entity.link)) {
                    return
                }
                Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var", entity.funcName)

                // certification 2 goes to authentication, 1 opens the page with the login intercept and
                // any other value passes false.
                if (entity.certification != 2) {
                    ARouterUtil.openWebViewWithIntercept(entity.certification == 1, entity.link)
                } else {//跳转认证
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/calreria/AuthenticationActivity")
                        .navigation(AppContext.getCurrentContext(), NavigationCallback2())
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }


    /**
     * UI入口  供外部调用
     */
    fun setData(list: List<KongKiEntity>?) {
        // Until inflation finishes the adapter is null and this call does nothing.
        val adapter = mCardAdapter
        if (null != adapter) {
            // Only the first entry is read; its layoutTemplate "1" selects 5 columns, anything
            // else 4.
            var styleStatue = 4
            val serviceList = if (list != null && list.isNotEmpty()) {
                if (list[0] is KongKiEntity) {
                    val firstEntity = list[0]
                    val layoutTemplate = firstEntity.layoutTemplate
                    styleStatue = if (layoutTemplate == "1") {
                         5
                    } else{
                         4
                    }
                    val list1 = firstEntity.list
                    if (list1 != null && list1.isNotEmpty()) {
                        list1
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
            // A null or empty list leaves the visibility unchanged, so a view hidden by setupCards
            // stays hidden.
            if (null != serviceList) {
                visibility = View.VISIBLE
                adapter.setItems(
                    serviceList,
                    if (serviceList.size >= 5) {
                        styleStatue
                    } else {
                        4
                    }
                )
                adapter.notifyDataSetChanged()
            }
        }
    }
}
