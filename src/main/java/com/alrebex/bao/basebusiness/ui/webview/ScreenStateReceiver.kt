/*
 * Forwards screen on and off broadcasts to the web page as calls to the "onAppShow" and
 * "onAppHide" JS handlers. It does this only while the given activity is the top visible one.
 */
package com.alrebex.bao.basebusiness.ui.webview

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.Logger
import com.alrebex.bao.basebusiness.ui.activity.ActivityLifeCycleManager
import com.alrebex.lib.jsbridge.DWebView

class ScreenStateReceiver(val webView: DWebView, val current: Activity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The reference check ignores broadcasts whenever any other activity is on top.
        if (ActivityLifeCycleManager.getInstance().topVisibleActivity !== current){
            return
        }

        Logger.debug("onReceive: receive action = " + intent?.action)
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> webView.callHandler("onAppShow",null)
            Intent.ACTION_SCREEN_OFF -> webView.callHandler("onAppHide",null)
        }
    }

}
