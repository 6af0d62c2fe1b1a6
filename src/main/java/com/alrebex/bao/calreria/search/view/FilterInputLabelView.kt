/*
 * Extends the tag grid filter with two text fields for a numeric range, turning typed bounds into
 * one synthetic FilterLabelItemEntity that replaces any tag selection when committed.
 * getSelectedFilter reads both fields: if either has text, it builds the range with
 * buildRangeEntity and makes it the only entry in mSelectData; otherwise it falls back to the
 * parent's tag logic. selectedEntity keeps the last committed range so clearSelection can put it
 * back. Clicking a tag calls onSelectionChanged, which empties the fields, and typing calls the
 * parent's setExpanded(true).
 */
package com.alrebex.bao.calreria.search.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.search.filter2.trackManualTagClick
import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.search.bean.filter.FilterLabelItemEntity

/**
 * 输入型标签
 */
class FilterInputLabelView : FilterLabelView, TextWatcher {

    /**
     * Last range committed by getSelectedFilter; set back to null once both fields are read blank.
     */
    private var selectedEntity: FilterLabelItemEntity? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initViews() {
        super.initViews()
        resetInputs()
    }

    override fun getSelectedFilter(): Map<String, Any>? {
        val left = findViewById<AppCompatEditText>(R.id.edit_input_left)?.text?.trim()?.toString()
        val right = findViewById<AppCompatEditText>(R.id.edit_input_right)?.text?.trim()?.toString()
        // The range branch returns a map on every call, even when the same range is committed
        // again; the blank branch returns the parent's result, which is null when the tag
        // selection is unchanged.
        return if (left.isNullOrEmpty() && right.isNullOrEmpty()) run {
            selectedEntity = null
            super.getSelectedFilter()
        }
        else run<MutableMap<String, Any>> {
            buildRangeEntity(left, right).run {
                // The typed range replaces any committed tags, so the count is always 1.
                mSelectData.clear()
                mSelectData.add(this)
                selectedEntity = this
                hashMapOf<String, Any>().apply {
                    this["selected_filter_list"] = listOf(this@run)
                    this["selected_filter_count"] = 1
                }
            }
        }
    }

    override fun clearSelection() {
        super.clearSelection()
        // The parent rebuilds mSelectData only from tags marked selected; re-adding selectedEntity
        // keeps a committed typed range in it.
        selectedEntity?.run { mSelectData.add(this) }
    }

    override fun setExpanded(expanded: Boolean) {
        super.setExpanded(expanded)
        // afterTextChanged calls only the parent's setExpanded, so this clearing runs on outside
        // calls and not while the user types.
        if (expanded) {
            findViewById<AppCompatEditText>(R.id.edit_input_left)?.setText("")
            findViewById<AppCompatEditText>(R.id.edit_input_right)?.setText("")
        }
    }

    override fun onSelectionChanged() {
        // Picking a tag in the grid empties both fields, so a typed range and tag clicks are not
        // shown together.
        resetInputs()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Calls the parent directly to skip this class's override, which would clear the fields
        // being typed into.
        super.setExpanded(true)
    }

    override fun getFilterLayoutId(): Int {
        return R.layout.view_filter_input_label
    }

    override fun inflateLayout(context: Context) {
        super.inflateLayout(context)
        findViewById<TextView>(R.id.filter_input_title)?.setText(R.string.search_price_filter_input_title)
        findViewById<AppCompatEditText>(R.id.edit_input_left)?.setHint(R.string.search_price_filter_input_left_hint)
        findViewById<AppCompatEditText>(R.id.edit_input_right)?.setHint(R.string.search_price_filter_input_right_hint)
        findViewById<AppCompatEditText>(R.id.edit_input_left)?.addTextChangedListener(this)
        findViewById<AppCompatEditText>(R.id.edit_input_right)?.addTextChangedListener(this)
    }

    fun resetInputs() {
        // Listeners are detached while clearing, so these setText calls never reach
        // afterTextChanged.
        findViewById<AppCompatEditText>(R.id.edit_input_left)?.removeTextChangedListener(this)
        findViewById<AppCompatEditText>(R.id.edit_input_right)?.removeTextChangedListener(this)
        findViewById<AppCompatEditText>(R.id.edit_input_left)?.setText("")
        findViewById<AppCompatEditText>(R.id.edit_input_right)?.setText("")
        findViewById<AppCompatEditText>(R.id.edit_input_left)?.addTextChangedListener(this)
        findViewById<AppCompatEditText>(R.id.edit_input_right)?.addTextChangedListener(this)
    }

    fun buildRangeEntity(left: String?, right: String?): FilterLabelItemEntity {
        // A decimal is cut to a whole number and a very large number to Int.MAX_VALUE; toDouble
        // throws on non-numeric text, and right!! assumes the caller has already ruled out both
        // fields being blank.
        val (title, value) = if (left.isNullOrEmpty()) run {
            right!!.toDouble().toInt().let { "${it}万以下" to "0,$it" }
        } else if (right.isNullOrEmpty()) run {
            left.toDouble().toInt().let { "${it}万以上" to "${it},-1" }
        } else {
            // Example: left "30" and right "10" give min 10 and max 30, so the title is "10-30万"
            // and the value is "10,30"; with one side blank, the other branches give e.g. "50万以下"
            // / "0,50" or "8万以上" / "8,-1".
            val leftInt = left.toDouble().toInt()
            val rightInt = right.toDouble().toInt()
            val min = leftInt.coerceAtMost(rightInt)
            val max = leftInt.coerceAtLeast(rightInt)
            // Writes the ordered bounds back into the fields; the listeners are still attached, so
            // each call reaches afterTextChanged.
            findViewById<AppCompatEditText>(R.id.edit_input_left)?.setText(min.toString())
            findViewById<AppCompatEditText>(R.id.edit_input_right)?.setText(max.toString())
            "$min-${max}万" to "$min,$max"
        }
        return FilterLabelItemEntity("1000", title).apply { labelValue = value }.also {
            trackManualTagClick(it, mLabelKey, mLabelType)
        }
    }

}
