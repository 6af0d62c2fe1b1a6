/*
 * Builds a search bar by inflating its layout into this ConstraintLayout. The back icon, edit
 * field and right area forward their clicks to one ToolBarClickListener. Each click reads the
 * listener field at the moment it happens, so the listener can be set or replaced at any time.
 * Every other method looks up the edit field by id on each call and does nothing if the layout
 * lacks it. setSearchMode switches between showing the back and right icons and showing the cancel
 * text, and the focus helpers change the field's focusability before they change its focus.
 */
package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.bao.basebusiness.ui.widget.ClearableEditText
import com.alrebex.bao.calreria.R

class SearchToolBar : ConstraintLayout {

    /**
     * Only XML-style constructors exist, and the two-argument one delegates so that initView runs
     * once.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        initView(context)
    }

    /**
     * Holds the last mode applied by setSearchMode. It starts false, so a first
     * setSearchMode(false) changes nothing and the layout's own visibilities stay as they are.
     */
    var showBackIcon: Boolean = false

    private var toolBarClickListener: ToolBarClickListener? = null

    fun addTextWatcher(watcher: TextWatcher?){
        // Watchers are added rather than replaced, so repeated calls stack, and null is ignored.
        if (null != watcher) findViewById<ClearableEditText>(R.id.search_edit_view)?.addTextChangedListener(watcher)
    }

    fun setSearchMode(searchMode: Boolean){
        // Asking for the mode that is already applied does nothing.
        if (showBackIcon != searchMode) {
            showBackIcon = searchMode
            if (searchMode){
                findViewById<AppCompatImageView>(R.id.search_back)?.visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.search_right_icon)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.search_cancel)?.visibility = View.GONE
            } else {
                findViewById<AppCompatImageView>(R.id.search_back)?.visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.search_right_icon)?.visibility = View.GONE
                findViewById<TextView>(R.id.search_cancel)?.visibility = View.VISIBLE
            }
        }
    }

    fun clearEditFocus(){
        // Focusability is turned off before clearFocus so that a later touch cannot focus the
        // field again until requestEditFocus runs.
        findViewById<ClearableEditText>(R.id.search_edit_view)?.isFocusable = false
        findViewById<ClearableEditText>(R.id.search_edit_view)?.isFocusableInTouchMode = false
        findViewById<ClearableEditText>(R.id.search_edit_view)?.clearFocus()
    }

    fun initView(context: Context){
        View.inflate(context, R.layout.view_search_tool_bar, this)

        findViewById<AppCompatImageView>(R.id.search_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                toolBarClickListener?.onToolBarBackClick()
            }

        })

        findViewById<ClearableEditText>(R.id.search_edit_view)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                toolBarClickListener?.onToolBarEditorClick()
            }

        })

        findViewById<FrameLayout>(R.id.search_right_layout)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                toolBarClickListener?.onToolBarRightClick()
            }
        })
    }

    fun getEditTextString(): String?{
        return findViewById<ClearableEditText>(R.id.search_edit_view)?.editableText?.toString()
    }

    fun getMToolBarClickListener() = toolBarClickListener

    fun requestEditFocus(){
        findViewById<ClearableEditText>(R.id.search_edit_view)?.isFocusable = true
        findViewById<ClearableEditText>(R.id.search_edit_view)?.isFocusableInTouchMode = true
        // Focusability is restored first because requestFocus does not succeed on a view that is
        // not focusable.
        findViewById<ClearableEditText>(R.id.search_edit_view)?.requestFocus()
        findViewById<ClearableEditText>(R.id.search_edit_view)?.findFocus()
    }

    fun disableEditFocusable(){
        // Unlike clearEditFocus, this leaves any current focus in place.
        findViewById<ClearableEditText>(R.id.search_edit_view)?.isFocusable = false
        findViewById<ClearableEditText>(R.id.search_edit_view)?.isFocusableInTouchMode = false
    }

    fun setEditText(text: CharSequence?){
        // Null or empty input clears the field and puts the cursor at 0. Otherwise the text is set
        // only when it differs from the current content, which avoids extra watcher callbacks, and
        // the cursor moves to the end, so "abc" puts it at 3.
        if (text.isNullOrEmpty()){
            findViewById<ClearableEditText>(R.id.search_edit_view)?.setText("")
            findViewById<ClearableEditText>(R.id.search_edit_view)?.setSelection(0)
        } else if (text != getEditTextString()) {
            findViewById<ClearableEditText>(R.id.search_edit_view)?.setText(text)
            findViewById<ClearableEditText>(R.id.search_edit_view)?.setSelection(text.length)
        }
    }

    fun setEditTextHint(s: String?){
        findViewById<ClearableEditText>(R.id.search_edit_view)?.hint = s
    }

    /**
     * This writes the same field as setToolBarClickListener.
     */
    fun setMToolBarClickListener(toolBarClickListener: ToolBarClickListener?){
        this.toolBarClickListener = toolBarClickListener
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?){
        if (null != listener) findViewById<ClearableEditText>(R.id.search_edit_view)?.setOnEditorActionListener(listener)
    }

    fun setOnEditorFocusChangeListener(listener: OnFocusChangeListener?){
        if (null != listener) findViewById<ClearableEditText>(R.id.search_edit_view)?.onFocusChangeListener = listener
    }

    fun setToolBarClickListener(listener: ToolBarClickListener?){
        toolBarClickListener = listener
    }

    /**
     * Every callback has an empty default body, so implementers override only the ones they need.
     */
    interface ToolBarClickListener {

        fun onToolBarBackClick(){

        }

        fun onToolBarRightClick(){

        }

        fun onToolBarEditorClick(){

        }
    }

}
