/*
 * Appends a LengthFilter to a copy of the filter array, so calling it twice keeps both limits and
 * the smaller one wins.
 */
package app.core

import android.text.InputFilter
import android.widget.EditText

/** Caps the text length at [max] characters, keeping the filters already set. */
fun EditText.addLengthLimitFilter(max: Int) {
    filters = filters + InputFilter.LengthFilter(max)
}
