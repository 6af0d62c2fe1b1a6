package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import app.analytics.Analytics
import app.city.manager.CityInfoManager
import app.city.manager.CitySelectionListener
import app.log.Logger
import app.routing.ARouterUtil
import app.search.filter.SearchAdManager
import app.trace.AppTrace
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ad.AdResponse
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.component.modularity.IMessageListener
import com.alrebex.bao.basebusiness.component.modularity.city.CityInfo
import com.alrebex.bao.basebusiness.component.provider.ICommunicationProvider
import com.alrebex.bao.basebusiness.ui.toast.ToastBao
import com.alrebex.bao.basebusiness.ui.widget.OnMultiClickListener
import com.alrebex.bao.basebusiness.ui.widget.textview.CommonTextView
import com.alrebex.bao.calreria.R
import com.alrebex.lib.commonkit.utils.StatusBarTool

open class SearchHomeToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle), SearchAdManager.AdResponseListener, CitySelectionListener, IMessageListener {

    /**
     * Only two values are used: Int.MAX_VALUE when the "from" attribute is 1 or absent, otherwise
     * Int.MIN_VALUE. The same value keys the SearchAdManager listener, gates analytics and picks
     * the notice click label.
     */
    private var from = Int.MAX_VALUE
    private var itemClickListener: OnItemViewClickListener? = null


    init {
        initView(context, attrs)
    }

    private fun setDistrictName(districtName: String) {
        Logger.debug("setDistrictName: set district name $districtName")
        // An empty name is ignored, so the previous district text stays on screen rather than
        // being cleared.
        var name = if (districtName.isNotEmpty()) districtName else null
        if (name != null) {
            if (name.endsWith("市")) {
                // Only the last character is cut, so "广州市" becomes "广州". This uses
                // districtName.length, which equals name.length at this point.
                name = name.substring(0, districtName.length - 1)
            }
            findViewById<CommonTextView>(R.id.search_district_text)?.text = name
        }
    }

    private fun setMsgCount(msgCount: Int) {
        // Counts above 99 are capped as "99+" to fit the badge. Zero or negative counts hide it.
        if (msgCount > 99) {
            findViewById<TextView>(R.id.msg_count_text)?.visibility = View.VISIBLE
            // This call has no null-safe operator, unlike the line above, so it throws if
            // msg_count_text is absent from the layout.
            findViewById<TextView>(R.id.msg_count_text).text = "99+"
        } else if (msgCount > 0) {
            findViewById<TextView>(R.id.msg_count_text)?.run {
                visibility = View.VISIBLE
                text = msgCount.toString()
            }
        } else {
            findViewById<TextView>(R.id.msg_count_text)?.run {
                visibility = View.GONE
            }
        }
    }

    override fun citySelected(city: CityInfo?) {
        setDistrictName(city?.cityName ?: "")
        // Only the MAX_VALUE mode reloads ads when the city changes, and it hides the flipper
        // first so the old city's ads are not shown.
        if (from == Int.MAX_VALUE) {
            refreshSearchAd(true)
        }
    }

    fun setAdList(adInfoList: List<AdInfo>) {
        // Stops flipping and clears the old children first so items from an earlier response are
        // not mixed with the new list.
        findViewById<ViewFlipper>(R.id.view_flipper)?.stopFlipping()
        findViewById<ViewFlipper>(R.id.view_flipper)?.removeAllViews()

        adInfoList.forEachIndexed { index, adInfo ->
            val v = View.inflate(context, R.layout.view_flipper_item, null)
            val tv = v.findViewById<TextView>(R.id.filter_item_text)
            tv?.text = adInfo.adName
            v.tag = adInfo
            findViewById<ViewFlipper>(R.id.view_flipper)?.addView(v, index)
        }

        // With a single item there is nothing to rotate, so flipping starts only when there are
        // two or more.
        if (adInfoList.size > 1) {
            findViewById<ViewFlipper>(R.id.view_flipper)?.startFlipping()
        } else {
            findViewById<ViewFlipper>(R.id.view_flipper)?.stopFlipping()
        }
    }

    fun initView(context: Context?, attrs: AttributeSet?) {
        inflate(context, R.layout.view_search_tool_bar_home, this)
        context?.obtainStyledAttributes(attrs, R.styleable.SearchHomeToolBar)?.apply {
            var tmp = getInt(R.styleable.SearchHomeToolBar_from, 1)
            // Any attribute value other than 1 maps to Int.MIN_VALUE, so only the default case
            // counts as the MAX_VALUE mode.
            from = if (tmp == 1) Int.MAX_VALUE else Int.MIN_VALUE
            recycle()
        }
        findViewById<LinearLayout>(R.id.district_container)?.setOnClickListener {
            CityInfoManager.AppCityManager.getInstance().openCityPicker()
            trackClick(it, 1, "城市选择")
        }

        findViewById<LinearLayout>(R.id.search_box)?.setOnClickListener {
            // The visible flipper child carries its AdInfo in its tag, set in setAdList. The
            // result is null when the flipper is empty.
            val currentAdInfo = findViewById<ViewFlipper>(R.id.view_flipper)?.currentView?.tag as AdInfo?
            if (ENV.isClientB()) {
                ARouterUtil.openSearchWithAd(from, currentAdInfo, 1)
            } else {
                ARouterUtil.openSearchWithAd(from, currentAdInfo, 100)
            }
            trackClick(it, 2, "搜索框")
        }

        findViewById<FrameLayout>(R.id.search_bar_notice_container)?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                onNoticeClick(view!!)
            }
        })
        findViewById<FrameLayout>(R.id.search_bar_notice_container)?.setOnLongClickListener(AppInfoLongClickListener)

        val searchBarContainer = findViewById<LinearLayout>(R.id.search_bar_container)
        val lp = searchBarContainer.layoutParams as LinearLayout.LayoutParams
        // Pushes the bar below the status bar, on the assumption that the toolbar is drawn under
        // it.
        lp.topMargin = StatusBarTool.getStatusBarHeight(context)
        val selectedCity = CityInfoManager.AppCityManager.getInstance().loadSelectedCity()
        setDistrictName(selectedCity.cityName)
    }

    /**
     * Unregisters the ad, city and message listeners and drops the item click listener; until this
     * runs, the singletons keep a reference to this view.
     */
    fun onActivityDestroy() {
        SearchAdManager.unregisterListener(from)
        Logger.debug("onActivityDestroy: remove city picker listener $this")
        CityInfoManager.AppCityManager.getInstance().removeListener(this)

        val provider = ARouter.getInstance().build("/communication/service").navigation() as ICommunicationProvider?
        provider?.unRegisterListener(this)

        itemClickListener = null
    }

    fun registerMessageListener() {
        val provider = ARouter.getInstance().build("/communication/service").navigation() as ICommunicationProvider?
        provider?.run {
            this.registerListener(this@SearchHomeToolBar)
            setMsgCount(this.unreadMsgCount)
        }
    }

    fun onNoticeClick(v: View) {
        if (from == Int.MIN_VALUE) {
            trackClick(v, 3, "地图找房")
        } else {
            trackClick(v, 3, "消息")
        }
    }

    fun refreshSearchAd(loadLocal: Boolean) {
        // Passing true hides and empties the flipper before the load, so the default hint shows
        // until onQuerySearchAdComplete runs.
        if (loadLocal) {
            showAdFlipper(false)
        }
        SearchAdManager.loadDefaultAd()
    }

    fun applyWhiteStyle() {
        findViewById<CommonTextView>(R.id.search_district_text)?.setTextColor(ContextCompat.getColor(context, R.color.white))
        findViewById<ImageView>(R.id.search_district_icon)?.setImageResource(R.drawable.nav_icon_arrow_down_white)
        findViewById<LinearLayout>(R.id.search_box)?.setBackgroundResource(R.drawable.shape_white_corner)
        findViewById<TextView>(R.id.msg_count_text)?.setBackgroundResource(R.drawable.search_tool_bar_msg_count_bg)
        findViewById<TextView>(R.id.msg_count_text)?.setTextColor(ContextCompat.getColor(context, R.color.text_color_red2))
    }

    fun showAdFlipper(show: Boolean) {
        if (show) {
            findViewById<ViewFlipper>(R.id.view_flipper)?.visibility = View.VISIBLE
            findViewById<CommonTextView>(R.id.search_default_hint)?.visibility = View.GONE
        } else {
            findViewById<ViewFlipper>(R.id.view_flipper)?.visibility = View.GONE
            findViewById<ViewFlipper>(R.id.view_flipper)?.removeAllViews()
            findViewById<ViewFlipper>(R.id.view_flipper)?.stopFlipping()
            findViewById<CommonTextView>(R.id.search_default_hint)?.visibility = View.VISIBLE
        }
    }

    fun trackClick(v: View, position: Int, flowName: String) {
        // Analytics are sent only in the MAX_VALUE mode, but the item click listener is notified
        // in both modes.
        if (from == Int.MAX_VALUE) {
            val data = HashMap<String, Any?>().apply {
                put("flowArea_var", "顶部导航栏")
                put("flowPosition_var", position)
                put("flowName_var", flowName)
                put("cityName_var", CityInfoManager.AppCityManager.getInstance().currentCity.cityName)
                put("flowSequence_var", 1)
            }
            Analytics.trackEventWithMap("syflowLocationClick", data)
        }
        itemClickListener?.onItemViewClick(v)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.debug("onAttachedToWindow: add city picker listener $this")
        // The listener is added on every attach and removed only in onActivityDestroy, so the
        // owning screen must call onActivityDestroy to release it.
        CityInfoManager.AppCityManager.getInstance().addListener(this, true)
        SearchAdManager.registerListener(from, this)
    }

    override fun onQuerySearchAdComplete(position: Int, adResponse: AdResponse?) {
        // Only responses tagged with one of the two "from" values are handled; any other position
        // is ignored without touching the flipper.
        if (position == Int.MAX_VALUE || position == Int.MIN_VALUE) {
            if (adResponse == null) {
                showAdFlipper(false)
                return
            }
            // An empty list is turned into null here, so the null check alone covers both a
            // missing and an empty appList.
            val adInfoList = adResponse.appList.takeIf { !it.isNullOrEmpty() }
            if (adInfoList != null && adInfoList.isNotEmpty()) {
                setAdList(adInfoList)
                // A rotation time of zero or less falls back to 3000 ms, so the flipper never gets
                // a non-positive interval.
                findViewById<ViewFlipper>(R.id.view_flipper)?.flipInterval = if (adResponse.rotationTime <= 0) 3000 else adResponse.rotationTime
                showAdFlipper(true)
            } else {
                showAdFlipper(false)
            }
        }
    }

    override fun onUnreadCountChange(professionalUnreadCount: Int, ownerUnreadCount: Int) {
        setMsgCount(professionalUnreadCount)
    }

    fun setRightIcon(icon: Int) {
        findViewById<ImageView>(R.id.msg_icon)?.setImageResource(icon)
        // In the MIN_VALUE mode the badge is hidden whenever the right icon is replaced.
        if (from == Int.MIN_VALUE) {
            findViewById<TextView>(R.id.msg_count_text)?.visibility = View.GONE
        }
    }

    fun setToolBarItemClickListener(onItemViewClickListener: OnItemViewClickListener) {
        this.itemClickListener = onItemViewClickListener
    }

    interface OnItemViewClickListener {
        fun onItemViewClick(v: View)
    }

    private object AppInfoLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            // The toast is skipped when the environment code is 3. The long click is always
            // consumed, so it never also triggers the click handler.
            if (AppTrace.getEnvironment() != 3) {
                ToastBao.showLong("包信息：${AppTrace.getAppConfigInfo().packageInfo}, 环境: ${AppTrace.getAppConfigInfo().envName}")
            }
            return true
        }

    }
}
