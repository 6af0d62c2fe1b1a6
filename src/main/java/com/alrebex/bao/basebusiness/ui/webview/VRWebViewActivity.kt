/*
 * Hosts a VR page in a WebView, shows an animated loading overlay until the page reports it is
 * done, and joins or leaves a voice room when the page asks. Page calls arrive through vrEvent,
 * which passes room-ready, agent-enter, lead-end and voice-permission requests to private
 * handlers. Those handlers update roomId, vrLink and vrGuideReq and pass them on to the presenter.
 * initContentView must run first: it reads vrGuideReq and buildBean from the intent and registers
 * the screen receiver that onDestroy unregisters. Destroying the activity exits the room and then
 * destroys the presenter.
 */
package com.alrebex.bao.basebusiness.ui.webview

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alrebex.bao.basebusiness.R
import com.alrebex.bao.basebusiness.component.provider.ILoginProvider
import com.alrebex.bao.basebusiness.ui.webview.bean.BuildBean
import com.alrebex.bao.basebusiness.webview.plugins.CommonPlugin
import com.alrebex.lib.commonkit.utils.GsonUtil
import com.alrebex.lib.commonkit.utils.UrlUtils
import com.google.gson.JsonParser
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import j.d.b.bridge.CompletionCallback
import j.d.b.d.glide.ImageLoader
import app.log.Logger
import app.display.ScreenUtils
import app.webview.bridge.contract.HostBridge

@Route(path = "/basebusiness/VRWebViewActivity")
class VRWebViewActivity : CommonWebViewActivity(), VrWebViewPresenter.IVrView {
  companion object {
    @JvmField
    var audioPermission = "android.permission.RECORD_AUDIO"
  }

  /**
   * Built on first use, with this activity as its view.
   */
  private val mVrPresenter by lazy {
    VrWebViewPresenter(this)
  }

  /**
   * Set from room-ready data and reused when an agent enters without room info.
   */
  private var vrLink: String? = null
  private var roomId: String? = null
  /**
   * Read from the "vr_guide_req" extra; while it is null, room-ready data sends no guide request.
   */
  private var vrGuideReq: VrGuideReq? = null
  private var buildBean: BuildBean? = null

  private lateinit var ivLoading: ImageView
  private lateinit var ivLoadingBg: ImageView
  private lateinit var ivLoadComplete: ImageView
  lateinit var loadingRoot: View
  private var startVRTime: Long = 0

  /**
   * With room info, this only enters that room. Without it, it enters the stored room and asks the
   * presenter to check the agent's entry.
   */
  private fun onAgentEnterRoom(roomInfo: VrRoomInfo?) {
    if (roomInfo != null) {
      enterRoom(roomInfo.roomId)
    } else {
      enterRoom(roomId)
      // A null roomId returns before any check request is built; houseId defaults to empty and
      // sourceType to 1.
      val req = BrokerScrambleReq(roomId ?: return, vrGuideReq?.houseId ?: "", vrGuideReq?.sourceType ?: 1)
      mVrPresenter.checkAgentEnterRoom(req, buildBean, vrLink)
    }
  }

  private fun onVrRoomReady(roomInfo: VrRoomInfo?) {
    if (roomInfo == null) {
      return
    }
    roomId = roomInfo.roomId
    vrLink = roomInfo.vrlink

    Logger.info("roomId: ${roomInfo.roomId}, vrlink:${roomInfo.vrlink}")

    // Inside run, roomId and vrlink are the request's own properties. The room values are copied
    // in, then phone and avatar are filled (empty when there is no user info), and the request is
    // sent.
    vrGuideReq?.run {
      roomId = roomInfo.roomId
      vrlink = roomInfo.vrlink
      val provider = ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider
      val userInfo = provider?.userInfo
      uphone = userInfo?.phone ?: ""
      uheadPortrait = userInfo?.avatar ?: ""
      mVrPresenter.sendVrGuideReq(this)
    }
  }

  /**
   * 离开房间
   */
  private fun onVrLeadEnd() {
    exitRoom()
  }

  override fun getUrl(): String {
    val url = super.getUrl()
    val provider = ARouter.getInstance().build("/login/service").navigation() as? ILoginProvider
    // The openId (empty if null) is added only for a logged-in user; if addParams gives null, the
    // base URL is returned.
    provider?.takeIf { it.isLogin }?.let {
      it.userInfo.run {
        UrlUtils.addParams(url, mapOf("openId" to openId.orEmpty()))?.let { urlWithOpenId ->
          return urlWithOpenId
        }
      }
    }
    return url
  }

  @SuppressLint("InflateParams")
  override fun initContentView() {
    super.initContentView()
    progressBar.isGone = true
    //去除之前的加载条
    loadingRoot = LayoutInflater.from(this).inflate(R.layout.vr_loading, null)
    // The overlay stays until the page sends a vrCompleted event.
    webViewRoot.addView(loadingRoot)

    ivLoading = loadingRoot.findViewById(R.id.iv_loading)
    ivLoadComplete = loadingRoot.findViewById(R.id.iv_load_complete)
    (ivLoading.drawable as AnimationDrawable).start()

    // This plugin is what removes the overlay on vrCompleted.
    bridge.addPlugin(VRCommonPlugin(bridge))
    ivLoadingBg = loadingRoot.findViewById(R.id.ivBg)

    // Only a non-blank vr_image extra is loaded as the overlay background.
    intent.getStringExtra("vr_image")
        ?.takeIf { it.isNotBlank() }
        ?.let {
          ImageLoader.with(ivLoadingBg).load(it).override(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth()).into(ivLoadingBg)
        }

    // A missing extra gives null; an extra of another type makes this cast throw.
    vrGuideReq = intent.getSerializableExtra("vr_guide_req") as VrGuideReq?
    buildBean = intent.getParcelableExtra("vr_build")

    registerReceiver()
  }

  private fun registerReceiver() {
    screenStateReceiver = ScreenStateReceiver(webView, this)
    val filter = IntentFilter().apply {
      addAction("android.intent.action.SCREEN_OFF")
      addAction("android.intent.action.SCREEN_ON")
    }
    registerReceiver(screenStateReceiver, filter)
  }

  override fun onDestroy() {
    super.onDestroy()
    // This assumes registerReceiver ran in initContentView; otherwise the lateinit access throws.
    unregisterReceiver(screenStateReceiver)
    exitRoom() // leaving the page leaves its voice room
    mVrPresenter.destroy()
  }

  /** 锁屏广播接收者 */
  private lateinit var screenStateReceiver: ScreenStateReceiver


  override fun onPageStart(url: String?) {
    super.onPageStart(url)
    startVRTime = System.currentTimeMillis()
    Logger.debug("onPageStart: track== VR页面开始加载时间 T2=${System.currentTimeMillis()}")
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  inner class VRCommonPlugin(hostBridge: HostBridge) : CommonPlugin(hostBridge) {

    @JavascriptInterface
    override fun notifyEvent(args: Any?, callback: CompletionCallback<*>?) {
      Logger.debug("notifyEvent: args = $args")
      args ?: return
      MainScope().launch {
        // The payload must parse as a JSON object, and anything else is ignored here.
        val json = runCatching { JsonParser().parse(args.toString()).asJsonObject }.getOrNull() ?: return@launch
        // Only vrCompleted is handled: the spinner is swapped for the completion animation, and
        // the overlay is removed 700 ms later.
        when (json["eventName"]?.asString) {
          "vrCompleted" -> {
            ivLoading.isVisible = false
            ivLoadComplete.isVisible = true
            (ivLoadComplete.drawable as AnimationDrawable).start()
            ivLoadComplete.postDelayed({
              webViewRoot.removeView(loadingRoot)
            }, 700)
          }
        }
      }
    }
  }

  fun vrEvent(method: String, data: String?, result: CompletionCallback<Any>) {
    Logger.info("get method:$method, data:$data")
    when (method) {
      "agentEnterRoom" -> {
        // If parsing gives null, onAgentEnterRoom falls back to the stored roomId.
        val roomInfo = GsonUtil.jsonToObject(data, VrRoomInfo::class.java)
        onAgentEnterRoom(roomInfo)
      }
      "roomInfoHasReady" -> {
        // Null data passes null on, and onVrRoomReady ignores it.
        data
            ?.let { GsonUtil.jsonToObject(it, VrRoomInfo::class.java) }
            .let { onVrRoomReady(it) }
      }
      "vrLeadEnd" -> onVrLeadEnd()
      "requestVoiceRights" -> requestVoicePermission()
      else -> {
        Logger.error("no method support:$method")
      }
    }
  }

  private fun requestVoicePermission() {
    Logger.info("req per audio")
    // Permission is asked for only when it is denied, with request code 10001; the result goes
    // straight to super.
    if (ContextCompat.checkSelfPermission(this, audioPermission) == PackageManager.PERMISSION_DENIED) {
      ActivityCompat.requestPermissions(this, arrayOf(audioPermission), 10001)
    }
  }

  /**
   * 离开房间
   */
  private fun exitRoom() {
    mVrPresenter.exitTrtcRoom()
  }

  private fun enterRoom(roomId: String?) {
    // A null or empty id is logged, and no room is entered.
    if (roomId.isNullOrEmpty()) {
      Logger.error("roomid ${roomId} is error")
      return
    }
    mVrPresenter.enterTrtcRoom(this, roomId)
  }

}
