/*
 * A full-width dialog shows one floating ad image and appears only once that image has loaded.
 * showAdDialog stores the AdInfo and loads its bigImgUrl with Glide. On success the image is
 * bound, the close button revealed and the dialog shown if its activity is still alive. Tapping
 * the image routes through AdHandler and is tracked. Every dismissal detaches the AdDelegate and,
 * through the dismiss listener, posts its delayed close event.
 */
package com.alrebex.bao.calreria.ad.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import j.d.b.d.glide.GlideApp
import app.log.Logger
import app.display.ScreenUtils
import app.storage.SPUtils
import app.analytics.BuildingTracker
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.calreria.R

/**
 * Describe: 弹窗弹窗
 */
class FloatAdDialog(context: Context) : Dialog(context, R.style.dialog_ad_theme), View.OnClickListener, IView {

    var mAdImg: CommonImageView? = null
    var mCloseImg: ImageView? = null
    private var mEntity: AdInfo? = null

    /**
     * Attached to this dialog in initView and detached in dismiss.
     */
    val mDelegate = AdDelegate()

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        mDelegate.onAttachView(this)
        val view = LayoutInflater.from(context).inflate(R.layout.float_ad_dialog_layout, null).apply {
            mAdImg = findViewById(R.id.img_ad)
            // Image height is capped at three quarters of the screen, e.g. 1500 px on a 2000 px
            // tall screen.
            mAdImg?.maxHeight = (ScreenUtils.getScreenHeight() * 0.75).toInt()
            mAdImg?.setOnClickListener(this@FloatAdDialog)
            mCloseImg = findViewById<ImageView>(R.id.img_close)?.apply { setOnClickListener(this@FloatAdDialog) }
        }
        window!!.let {
            val wm: WindowManager = it.windowManager
            val d: Display = wm.defaultDisplay
            // The content spans the display's full width and wraps its height.
            val lp: ViewGroup.LayoutParams = ViewGroup.LayoutParams(d.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setContentView(view, lp)
            it.attributes.windowAnimations = R.style.FloatAdDialogAnim
            it.setDimAmount(0.65f)

            // Every dismissal path, including cancel and the close button, ends here and schedules
            // the delayed EventBus message.
            setOnDismissListener {
                mDelegate.postDismissMsg()
            }
        }
    }

    override fun dismiss() {
        mDelegate.onDetachView()
        super.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_ad -> {
                // cancel also dismisses, so the overridden dismiss detaches the delegate before
                // navigation to the ad target.
                cancel()
                AdHandler.handleAdNav(mEntity)

                mEntity?.let {
                    // Only ads with adPosition 0 are tracked as home-page float clicks.
                    if (it.adPosition == 0) {
                        BuildingTracker.trackAdBannerEvent(it, "homePageFloatClick")
                    }
                }
            }
            R.id.img_close -> {
                dismiss()
            }
        }
    }

    fun showAdDialog(model: AdInfo?) {
        mEntity = model
        mEntity?.let {
            // A null model or blank bigImgUrl leaves the dialog unshown.
            if (it.bigImgUrl.isNullOrBlank()) return

            val requestBuilder = GlideApp.with(context).load(mEntity?.bigImgUrl)
            requestBuilder.into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    Logger.debug("FloatAdDialog onLoadCleared")
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Logger.debug("FloatAdDialog onLoadFailed url=${mEntity?.bigImgUrl}")
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    Logger.debug("FloatAdDialog onResourceReady")
                    // Once the first load succeeds, the same request is issued again to put the
                    // image into mAdImg.
                    requestBuilder.into(mAdImg!!)
                    mAdImg?.setPlaceHolderColor(R.color.transparent)
                    mCloseImg?.visibility = View.VISIBLE
                    // the dialog's context is a theme wrapper around the one it was made with
                    val activity = (context as? ContextWrapper)?.baseContext
                    // Shown only when that context is an Activity that is neither finishing nor
                    // destroyed, avoiding a window on a dead activity.
                    if (activity != null && activity is Activity && !activity.isFinishing && !activity.isDestroyed) {
                        show()
                    }
                    setCanceledOnTouchOutside(false)
                    // The first-start flag is cleared after every successful load, even when the
                    // activity was gone and the dialog stayed hidden.
                    SPUtils.put("key_app_first_start", false)
                }
            })
        }
    }
}
