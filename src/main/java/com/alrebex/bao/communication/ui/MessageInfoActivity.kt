/*
 * Shows the detail of one message from four string extras on the launching intent. `initData`
 * reads the title, image URL, time and content, then binds them to the layout. The header image
 * and the title are hidden when their extra is missing or empty; time and content are always set
 * as given. `AppHolder` loads the image.
 */
package com.alrebex.bao.communication.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.communication.R

import app.image.AppHolder

@Route(path = "/communication/MessageInfoActivity")
class MessageInfoActivity : BaseUiActivity() {
    val TAG: String = "MessageInfoActivity"

    /**
     * Each field holds the raw intent extra and stays null when the sender did not put that key.
     */
    private var mTextContent: String? = null
    private var mTextImage: String? = null
    private var mTextTitle: String? = null
    private var mTextTime: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_message_info_layout
    }

    override fun initData() {
        super.initData()
        mTextTitle = intent.getStringExtra("key_message_title")
        mTextImage = intent.getStringExtra("key_message_image")
        mTextTime = intent.getStringExtra("key_message_time")
        mTextContent = intent.getStringExtra("key_message_content")

        //加载title
        var mImageTitle = findViewById<ImageView>(R.id.img_title)
        // `TextUtils.isEmpty` treats null and "" the same, so a missing image extra hides the view
        // and never starts a load.
        if (!TextUtils.isEmpty(mTextImage)) {
            mImageTitle.visibility = View.VISIBLE
            AppHolder.getInstance().loadImage(this, mTextImage, mImageTitle)
        } else {
            mImageTitle.visibility = View.GONE
        }

        //加载标题
        var mTextTitles = findViewById<TextView>(R.id.text_title)
        if (!TextUtils.isEmpty(mTextTitle)) {
            mTextTitles.visibility = View.VISIBLE
            mTextTitles.text = mTextTitle
        } else {
            mTextTitles.visibility = View.GONE
        }

        // Time and content get no emptiness check: a null extra leaves the view visible with empty
        // text.
        var mTime = findViewById<TextView>(R.id.time)
        mTime.text = mTextTime

        var mContent = findViewById<TextView>(R.id.content)
        mContent.text = mTextContent


    }
}
