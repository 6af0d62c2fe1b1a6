/*
 * Binds a name line and a content line, both TextViews found by id once the layout finishes
 * inflating, and exposes setters for their text, size and color. setSubmitTime restyles both lines
 * together into a fixed format.
 */
package com.tencent.qcloud.tim.uikit.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.tencent.qcloud.tim.uikit.R

class FindHouseItemView : LinearLayout {

    constructor(context:Context):this(context,null)

    constructor(context:Context,attributeSet: AttributeSet?):this(context,attributeSet,0)

    constructor(context: Context,attributeSet: AttributeSet?,defStyleAttrs:Int): super(context, attributeSet, defStyleAttrs)

    /**
     * Assigned only in onFinishInflate, so any setter called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mItemName:TextView
    lateinit var mItemContent:TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        mItemName = findViewById(R.id.find_house_item_name)
        mItemContent = findViewById(R.id.find_house_item_content)
    }

    fun setTitle(title:String){
        mItemName.text = title
    }
    fun setContent(content:String){
        mItemContent.text = content
    }

    fun setTitleSize(size:Float){
        mItemName.textSize = size
    }

    fun setTitleColor(@ColorInt color:Int){
        mItemName.setTextColor(color)
    }

    fun setContentColor(@ColorInt color:Int){
        mItemContent.setTextColor(color)
    }

    fun setContentSize(size:Float){
        mItemContent.textSize = size
    }

    /**
     * Overwrites the title text, both colors and both sizes with fixed values (13 sp each, ARGB
     * colors). Later setTitle or size and color calls are needed to restore other styling.
     */
    fun setSubmitTime(time: String){
        mItemName.text = "* "
        mItemName.setTextColor(0xFFFF2938.toInt())
        mItemName.textSize = 13f
        mItemContent.text = time
        mItemContent.setTextColor(0xFF989CA3.toInt())
        mItemContent.textSize = 13f
    }

}
