/*
 * Shows a dialog holding a single ad image and a close button, and only shows it once the image
 * has loaded. The constructor inflates the layout, sizes the window and attaches the dialog to its
 * AdDelegate; dismiss detaches it again. showAdDialog stores the ad, loads its image into a custom
 * target, and on success fills the view, shows the dialog and reports true to the caller. A tap on
 * the image or on the close button closes the dialog, and the ad's tab title for its position, if
 * any, is used for click tracking.
 */
package com.alrebex.bao.calreria.ad.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.alrebex.bao.basebusiness.ad.AdHandler
import com.alrebex.bao.basebusiness.ad.AdInfo
import com.alrebex.bao.basebusiness.ui.mvp.IView
import com.alrebex.bao.basebusiness.ui.widget.image.CommonImageView
import com.alrebex.bao.calreria.R
import app.analytics.BuildingTracker
import ad.manager.tabTitles
import j.d.b.d.glide.ImageLoader
import app.log.Logger
import app.display.ScreenUtils

class PopupAdDialog(context: Context) : Dialog(context, R.style.dialog_ad_theme), View.OnClickListener,
        IView {

    val TAG = "PopupAdDialog"

    /**
     * Attached in initView and detached in dismiss, so it is attached from construction until the
     * dialog is first dismissed.
     */
    val mDelegate: AdDelegate = AdDelegate()

    var mAdImg: CommonImageView? = null
    var mCloseImg: ImageView? = null

    /**
     * Stays null until showAdDialog runs, and keeps its value after the dialog closes; both click
     * handlers read it.
     */
    private var mEntity: AdInfo? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        mDelegate.onAttachView(this)

        Log.d(TAG, "initView: ========")
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ad_layout, null)
        mAdImg = dialogView.findViewById(R.id.img_ad)
        // Caps the image at 75% of the screen height; for example, a 1920 px screen gives 1440 px.
        mAdImg?.setMaxHeight((ScreenUtils.getScreenHeight() * 0.75).toInt())
        mAdImg?.setOnClickListener(this)
        mCloseImg = dialogView.findViewById(R.id.img_close)
        mCloseImg?.setOnClickListener(this)

        // The content is as wide as the window's display and fills the window's height.
        val width = window!!.windowManager.defaultDisplay.width
        val params = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)

        window!!.setContentView(dialogView, params)

        window!!.attributes.windowAnimations = R.style.AdDialogAnim
        // Dims the screen behind the dialog to 65%.
        window!!.setDimAmount(0.65f)

    }

    /**
     * Dialog.cancel also ends in dismiss, so the delegate is detached whether the ad or the close
     * button was tapped.
     */
    override fun dismiss() {
        mDelegate.onDetachView()

        super.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_ad -> {
                cancel()// 点击广告时，广告自动消失
                // Navigation uses the ad stored by showAdDialog, which cancel does not clear.
                AdHandler.handleAdNav(mEntity)
                // Tracking only happens when tabTitles has an entry for the ad's position; a
                // missing entry or a null ad sends no event.
                tabTitles[mEntity?.adPosition]?.let {
                    BuildingTracker.trackAdPositionClick(mEntity, it, "touchUpClick")
                }

            }
            R.id.img_close -> {
                dismiss()
                tabTitles[mEntity?.adPosition]?.let {
                    BuildingTracker.trackAdPositionClick(mEntity, it, "touchUpClose")
                }

            }
        }
    }

    /**
     * Does nothing, and never calls onLoaded, when the URL is null or blank. Otherwise onLoaded
     * receives true once the dialog is shown, or false if the load fails.
     */
    fun showAdDialog(entity: AdInfo?, onLoaded: (loaded: Boolean) -> Unit) {

        // Stored before the URL check, so the click handlers see this ad even when no image is
        // loaded.
        this.mEntity = entity

        if (!entity?.imgUrl.isNullOrBlank()) {
            // the same request is reused to fill the image view once the resource is ready
            val request = ImageLoader.with(context)
                    .load(mEntity?.imgUrl)
            // The dialog is never shown before this target gets a drawable, so a failed load
            // leaves it hidden.
            request.into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            Logger.debug("PopupAdDialog onLoadCleared")
                        }

                        override fun onResourceReady(
                            drawable: Drawable, transition: Transition<in Drawable>?,
                        ) {
                            Logger.debug("PopupAdDialog onResourceReady")

                            request.into(mAdImg!!)

                            // A GifDrawable is also set directly on the view, on top of the reused
                            // request.
                            val isGif = drawable is GifDrawable
                            if (isGif)
                                mAdImg!!.setImageDrawable(drawable)

                            Logger.debug("onResourceReady: drawable is gif $isGif")
                            mAdImg?.setPlaceHolderColor(R.color.transparent)
                            // The close button only becomes visible after a successful load.
                            mCloseImg?.setVisibility(View.VISIBLE)

                            show()
                            // Taps outside the dialog do not close it, so it closes through its
                            // two buttons or the back key.
                            setCanceledOnTouchOutside(false)

                            onLoaded(true)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)

                            Logger.debug("PopupAdDialog onLoadFailed")
                            // The dialog stays hidden and the caller is told the load failed.
                            onLoaded(false)
                        }
                    })
        }
    }

}
