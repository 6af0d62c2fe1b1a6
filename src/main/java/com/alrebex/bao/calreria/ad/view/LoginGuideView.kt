/*
 * Shows a guide message taken from a string map, with an action text that passes taps on to a
 * registered listener. setData only reads the "text" key. The listener is looked up when the tap
 * happens, so it can be registered before or after setData.
 */
package com.alrebex.bao.calreria.ad.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class LoginGuideView @JvmOverloads protected constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private lateinit var mMsgText: TextView
    private lateinit var mActionText: TextView
    private var mListener: LoginClickListener? = null
    private var mData: HashMap<String, String>? = null


    fun setData(map: HashMap<String, String>) {

        mData = map

        // If the map has no "text" key, the message keeps its current text.
        mData!!["text"]?.let {
            mMsgText.text = it
        }

        mActionText.setOnClickListener {

            // When no listener is registered, the tap does nothing.
            mListener?.onLoginClick()

        }
    }




    interface LoginClickListener {
        fun onLoginClick()
    }

    fun setLoginClickListener(mListener: LoginClickListener) {
        this.mListener = mListener
    }

}
