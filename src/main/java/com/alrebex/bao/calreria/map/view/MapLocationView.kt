package com.alrebex.bao.calreria.map.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.alrebex.bao.basebusiness.map.location.LocationInfo
import com.alrebex.bao.calreria.R

/**
 * 地图当前位置信息视图
 */
class MapLocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * Holds either the abbreviated city or a status message; its tag stores the reason code that
     * linkSpan reads when the message link is tapped.
     */
    private var resultView: TextView? = null
    /**
     * Acts as the relocate button as well as an indicator, and its drawable is swapped between
     * loading and idle images.
     */
    private var progressBar: ProgressBar? = null

    interface LocationChangeListener {
        //点击输入位置
        fun onLocationSelected(location: LocationInfo)

        //重新定位
        fun onRelocateRequested()

        //跳转到系统定位设置界面
        fun onPermissionSettingsClick()

        //跳转系统定位服务设置界面
        fun onServiceSettingsClick()
    }

    /**
     * Every callback is skipped while this is null, including after onDestroy clears it.
     */
    private var locationChangedListener: LocationChangeListener? = null

    var locationInfo: LocationInfo? = null
        set(value) {
            // A null assignment is ignored, so the last known location is kept; the label changes
            // only when the city is non-empty, otherwise it keeps any status text already shown.
            value?.let {
                field = value
                if (!TextUtils.isEmpty(value.city)) {
                    resultView!!.text = abbreviateCity(value.city)
                }
            }
        }
    /**
     * A single span shared by every showMessage call; it decides what to open from resultView's
     * tag at tap time.
     */
    private var linkSpan: ClickableSpan? = null
    /**
     * Once set by the close button, the setVisibility override forces GONE until reset clears it.
     */
    private var closed = false

    private object TouchConsumer : OnTouchListener {
        /**
         * Returning true consumes every touch on the inflated layout, so touches on its background
         * are handled here instead of passing to the parent.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return true
        }
    }

    init {
        initViews(context)
    }

    /**
     * 城市过长，显示省略
     */

    private fun abbreviateCity(city: String?): String {
        if (TextUtils.isEmpty(city)) {
            return ""
        }

        // Example: "呼和浩特市" drops the trailing 市 to "呼和浩特", which is longer than 3 characters, so
        // "呼和浩..." is returned; "北京市" becomes "北京".
        var originCity = city!!
        if (city.endsWith("市")) {
            originCity = city.substring(0, city.length - 1)
        }

        if (originCity.length > 3) {
            var abbroCity = originCity.substring(0, 3)
            abbroCity += "..."
            return abbroCity
        }

        return originCity
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews(context: Context) {
        // With attachToRoot true, inflate returns this view itself, so the listeners below are set
        // on the whole layout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_map_building_location, this, true)
        view.setOnTouchListener(TouchConsumer)
        resultView = view.findViewById(R.id.map_location_result)
        progressBar = view.findViewById(R.id.map_location_progress)
        progressBar?.setOnClickListener(this)

        view.findViewById<View>(R.id.map_change_location).setOnClickListener(this)

        // The flag is set before hiding, so any later visibility request is also turned into GONE.
        findViewById<View>(R.id.close_tip).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                closed = true
                setVisibility(View.GONE)
            }
        })

        // Tag 1 routes to service settings and tag 2 to permission settings, matching the reasons
        // passed to showMessage by updateState; any other tag does nothing.
        linkSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                resultView?.tag?.apply {
                    val intValue = this as Int
                    if (intValue == 1) {
                        locationChangedListener?.onServiceSettingsClick()
                    } else if (intValue == 2) {
                        locationChangedListener?.onPermissionSettingsClick()
                    }
                }
            }
        }
    }

    fun setLocationChangedListener(listener: LocationChangeListener?) {
        locationChangedListener = listener
    }

    /**
     * Code 0 shows the change and relocate controls and leaves the text unchanged, 4 shows loading
     * text and the animated indicator, 1 and 2 show a tappable message with both controls hidden,
     * 3 hides the view only if no location was ever set, and other values are ignored.
     */
    fun updateState(locationResult: Int) {
        when (locationResult) {
            0 -> {
                //成功不设置文字
                val view = findViewById<View>(R.id.map_change_location)
                view.visibility = View.VISIBLE
                progressBar!!.visibility = View.VISIBLE
                showIdleIndicator()
            }
            4 -> {
                resultView!!.setText(R.string.map_building_location_ing)
                val view = findViewById<View>(R.id.map_change_location)
                view.visibility = View.GONE
                progressBar!!.visibility = View.VISIBLE
                showLoadingIndicator()
            }
            1 -> {
                val message = context.getString(R.string.map_building_location_service_unavailable)
                showMessage(1, message)
                val view = findViewById<View>(R.id.map_change_location)
                view.visibility = View.GONE
                progressBar!!.visibility = View.GONE
                showIdleIndicator()
            }
            2 -> {
                val message = context.getString(R.string.map_building_location_permission_unavailable)
                showMessage(2, message)
                val view = findViewById<View>(R.id.map_change_location)
                view.visibility = View.GONE
                progressBar!!.visibility = View.GONE
                showIdleIndicator()
            }
            3 -> {
                if (locationInfo == null) {
                    visibility = View.GONE
                }
                showIdleIndicator()
            }
            else -> {
            }
        }
    }

    fun showMessage(reason: Int, message: String) {
        val result = SpannableString(message)
        // The link starts just after the first full-width comma. Example: in a 10-character
        // message with the comma at index 6, the span covers indices 7 to 9. With no comma,
        // indexOf gives -1, so start is 0 and the whole message becomes the link.
        val start = message.indexOf("，") + 1
        val length = message.length
        result.setSpan(linkSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        result.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3366FF)),
            start,
            length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The tag is set together with the text, so linkSpan acts on the reason of the message
        // currently shown.
        resultView!!.tag = reason
        resultView!!.text = result
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        resultView!!.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showLoadingIndicator() {
        val drawable = ContextCompat.getDrawable(context, R.drawable.loading_progress_bar)
        // The same drawable is set for both modes, so the bar shows it whether or not it is
        // indeterminate.
        progressBar!!.indeterminateDrawable = drawable
        progressBar!!.progressDrawable = drawable
    }

    private fun showIdleIndicator() {
        val drawable = ContextCompat.getDrawable(context, R.drawable.icon_progress)
        progressBar!!.indeterminateDrawable = drawable
        progressBar!!.progressDrawable = drawable
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.map_change_location -> {
                //将显示的位置信息通知给监听者
                locationChangedListener?.let {
                    val info = locationInfo
                    if (info != null) {
                        it.onLocationSelected(info)
                        visibility = View.GONE
                    }
                }
            }

            R.id.map_location_progress -> {
                locationChangedListener?.apply {
                    // The loading indicator is shown before the callback, so an updateState call
                    // made from inside the listener can replace it.
                    showLoadingIndicator()
                    onRelocateRequested()
                }
            }

            else -> {
            }
        }
    }

    fun onDestroy() {
        // Clearing the text and movement method drops the view's reference to the spanned text and
        // its link.
        resultView?.run {
            this.text = ""
            this.movementMethod = null
        }
        locationChangedListener = null
        linkSpan = null
    }

    fun reset() {
        // Only the flag is cleared; the view stays GONE until a caller sets visibility again.
        closed = false
    }

    override fun setVisibility(visibility: Int) {
        // Every visibility change goes through here, including the view's own calls in updateState
        // and onClick.
        if (closed) {
            super.setVisibility(View.GONE)
        } else {
            super.setVisibility(visibility)
        }
    }
}
