/*
 * Shows one gallery item as a web page. At construction the layout's web view loads the item's
 * URL, and this view listens to that page's bridge callbacks to toggle a default video icon, an
 * error panel and a fallback image. Page start shows the icon and page finish hides it. A load
 * error swaps the web view for the item's cover picture.
 */
package com.alrebex.bao.housedetail.picture.gallery

import android.content.Context
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.constraintlayout.widget.ConstraintLayout
import app.housedetail.banner.PageItem
import com.alrebex.bao.housedetail.R
import j.d.b.bridge.BridgeWebViewClient
import j.d.b.d.glide.ImageLoader
import kotlinx.android.synthetic.main.gallery_video_tab_layout.view.*

/**
 * webview展示view
 */
class GyWebViewDisplay(context: Context, private val pageBean: PageItem) : ConstraintLayout(context), BridgeWebViewClient.BridgeListener {

    // The web view is destroyed here, and a destroyed WebView cannot load again, so showing the
    // item after detach needs a new display.
    override fun onDetachedFromWindow() {
        vdv_play_view?.stopLoading()
        vdv_play_view?.destroy()
        super.onDetachedFromWindow()
    }

    init {
        inflate(context, R.layout.gallery_video_tab_layout, this)
        // The listener is set before loadUrl so that the first page start and finish callbacks
        // reach this view.
        vdv_play_view.setOnRequestListener(this)
        vdv_play_view.loadUrl(pageBean.url)
    }

    override fun onPageFinish(url: String?) {
        iv_default_video_icon.visibility = View.INVISIBLE
    }

    override fun onReceivedError() {
        vdv_play_view.visibility = View.INVISIBLE
        ll_load_error.visibility = View.VISIBLE
        iv_default_video_icon.visibility = View.INVISIBLE
        vdv_image_view.visibility = View.VISIBLE
        ImageLoader.with(context)
                .load(pageBean.picUrl)
                .into(vdv_image_view)
    }

    // Returns null for every request, so no replacement response is supplied.
    override fun onInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        return null
    }

    override fun onInterceptRequest(url: String?): Boolean {
        return false
    }

    override fun onPageStart(url: String?) {
        iv_default_video_icon.visibility = View.VISIBLE
    }

}
