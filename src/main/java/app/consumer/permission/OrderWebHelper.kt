/*
 * Runs a two-tab order screen in a WebView. It replaces the toolbar's main title with a
 * TitleSelector and switches the WebView between the house order page and the car order page.
 * selectedIndex is shared object state: the selector callback writes it and getCurrentUrl reads
 * it, so callers get the URL of the tab last chosen.
 */
package app.consumer.permission

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.basebusiness.api.ApiConfigManger
import com.alrebex.bao.basebusiness.api.ENV
import com.alrebex.bao.basebusiness.ui.widget.EGToolBar
import com.alrebex.bao.consumer.R
import com.alrebex.lib.commonkit.view.TitleSelector
import app.display.ScreenUtils

object OrderWebHelper {
    var selectedIndex = 0
    /**
     * Both URLs are built once, on first use of the object, from the ENV and ApiConfigManger
     * values at that moment.
     */
    private val MY_ORDER_URL = ENV.MO2OHouseUrl + "/my/my-order.html"
    private val CAR_ORDER_URL = ENV.MO2OCarUrl + ApiConfigManger.getCarOrderPath()

    fun getCurrentUrl(): String {
        // Any index other than 0, including negatives, maps to the car order URL.
        return if (selectedIndex == 0) {
            MY_ORDER_URL
        } else {
            CAR_ORDER_URL
        }
    }

    fun showTitleSelector(
        context: Context,
        toolbar: EGToolBar,
        webView: WebView,
        titles: Array<String>,
        currentSelect: Int
    ) {
        toolbar.findViewById<TextView>(R.id.txt_main_title).visibility = View.GONE

        // selectedIndex starts from currentSelect here; tapping a title that has a URL updates it,
        // so getCurrentUrl follows the page shown.
        selectedIndex = currentSelect

        val titleSelector = TitleSelector(context)
        titleSelector.showTitles(titles, selectedIndex) {
            // History is cleared on every tap. Indexes other than 0 and 1 load nothing and leave
            // selectedIndex unchanged.
            webView.clearHistory()
            when (it) {
                0 -> {
                    selectedIndex = 0
                    webView.loadUrl(MY_ORDER_URL)
                }
                1 -> {
                    selectedIndex = 1
                    webView.loadUrl(CAR_ORDER_URL)
                }
                else -> {
                }
            }
        }
        titleSelector.id = R.id.order_title_selector
        // The selector is 166 by 32 dp, and constraining all four edges to the toolbar root
        // centres it there.
        val layoutParams = ConstraintLayout.LayoutParams(
            ScreenUtils.dp2px(166f),
            ScreenUtils.dp2px(32f)
        )

        val root = toolbar.findViewById<ConstraintLayout>(R.id.tool_bar_root_view)
        root.id = R.id.tool_bar_root_view
        layoutParams.topToTop = R.id.tool_bar_root_view
        layoutParams.leftToLeft = R.id.tool_bar_root_view
        layoutParams.rightToRight = R.id.tool_bar_root_view
        layoutParams.bottomToBottom = R.id.tool_bar_root_view
        titleSelector.layoutParams = layoutParams

        toolbar.setMainTitleVisibility(View.GONE)
        root.addView(titleSelector)
    }
}
