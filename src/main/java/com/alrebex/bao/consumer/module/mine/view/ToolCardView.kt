/*
 * Shows the tool card's items: the card stays hidden until setData finds a non-empty item list,
 * then hands the items and a column count to the card adapter. Taps go through onItemClick, which
 * chooses by link type. Type "0" opens a built-in help, feedback or settings page. Type "1" first
 * tries a mini program link, then falls back to authentication or a web view, logging an analytics
 * event on the way.
 */
package com.alrebex.bao.consumer.module.mine.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import app.analytics.Analytics
import app.core.MiniProgramLauncher
import app.routing.ARouterUtil
import app.routing.NavigationCallback2
import app.city.manager.CityInfoManager
import app.context.AppContext
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.api.ConsumerApiConfig
import com.alrebex.bao.basebusiness.ui.webview.FileUploadWebViewActivity
import com.alrebex.bao.calreria.home.bean.KongKiEntity
import com.alrebex.bao.calreria.home.bean.KongKiItemEntity
import com.alrebex.bao.consumer.R

class ToolCardView(
    context: Context,
    attrs: AttributeSet?,
) : AbsTitleCardView(context, attrs) {

    /**
     * Hides the card; setData makes it visible once it has items.
     */
    override fun setupCards() {
        visibility = View.GONE
    }

    /**
     * Null items and null link types are ignored, as is any link type other than "0" and "1".
     */
    override fun onItemClick(item: KongKiItemEntity?) {
        if (item == null) return
        if (item.getLinkType() == null) return
        when (item.getLinkType()) {
            "0" -> when (item.getLink()) {
                "104" -> {
                    openMineHelp()
                     Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var", resources.getString(R.string.mine_help))
                }
                "105" -> {
                    ARouterUtil.openFeedback()
                    Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var","意见反馈")
                }
                "106" -> {
                    ARouter.getInstance().build("/mine/SettingsActivity").navigation()
                    Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var", "设置")
                }
            }

            "1" -> {
                // If the link opens as a mini program, the method returns before analytics and web
                // navigation.
                if (MiniProgramLauncher.openMiniProgramUrl(item.getLink())){
                    return
                }

                Analytics.trackEventWithValue("myPagefunctionClick", "functionName_var", item.getFuncName())
                // Certification 2 goes to the authentication route; otherwise the link opens in a
                // web view, with the intercept flag set only when certification is 1.
                if (item.getCertification() == 2) {
                    //资质认证跳转
                    ARouter.getInstance().build("/calreria/AuthenticationActivity").
                    navigation(AppContext.get(), NavigationCallback2())
                } else {
                    ARouterUtil.openWebViewWithIntercept(item.getCertification() == 1, item.getLink())
                }
            }
            else -> {
            }
        }
    }


    /**
     * 帮助中心
     */
    private fun openMineHelp() {
        // The help URL is the H5 template filled with the current city's id; the page opens with
        // the "common" namespace and the help title.
        val namespaces = arrayListOf("common")
        val cityCode = CityInfoManager.AppCityManager.getInstance().currentCity.id
        val url = String.format(ConsumerApiConfig.H5.MINE_HELP, cityCode)
        val intent = Intent(context, FileUploadWebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("toolBarTitle", resources.getString(R.string.mine_help))
        intent.putStringArrayListExtra("namespaces", namespaces)
        context.startActivity(intent)
    }

    /**
     * set 数据
     */
    fun setData(list: List<KongKiEntity>?) {
        // Only the first entity is used; with no adapter or no entity, nothing changes.
        val recyclerView = mCardAdapter ?: return
        var tempList = if (list.isNullOrEmpty()) null else list
        if (tempList == null || tempList[0] !is KongKiEntity) return
        val entity = tempList[0]

        // Layout template "1" asks for 5 columns, and any other value asks for 4.
        val type = when (entity.getLayoutTemplate()) {
            "0" -> 4
            "1" ->  5
            else -> 4
        }

        var tempL = if (entity.getList().isNullOrEmpty()) null else entity.getList()
        if (tempL != null) {
            this.visibility = View.VISIBLE
            // The template's count applies only with at least 5 items: template "1" with 6 items
            // gives 5 columns, with 3 items 4. An empty item list leaves visibility as it was.
            recyclerView.setItems(tempL, if (tempL.size >=5) type else 4)
            recyclerView.notifyDataSetChanged()
        }
    }
}
