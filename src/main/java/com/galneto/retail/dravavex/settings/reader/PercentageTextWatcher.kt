/*
 * Restricts an edit text to whole percentages from 0 to 100: it remembers the last valid value and
 * restores it, with a toast, when an edit makes the text invalid.
 */
package com.galneto.retail.dravavex.settings.reader

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText

class PercentageTextWatcher(private val editText: AppCompatEditText, private val toastMaker: (String) -> Unit) :
    TextWatcher {
    private var lastValidPercentage: Int? = null

    private fun parsePercentage(value: CharSequence?): Int? {
        return try {
            // Empty or non-numeric text throws and gives null; "-5" parses but fails the range
            // check.
            value?.toString()?.toInt()?.takeIf { it in 0..100 }
        } catch (e: NumberFormatException) {
            null
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val percentageValue = parsePercentage(s)
        if (percentageValue != null) {
            lastValidPercentage = percentageValue
        } else {
            val restoredText = lastValidPercentage?.toString() ?: ""
            // Typing "150" over "15" puts "15" back; setText re-enters this watcher, and this
            // check stops it from looping.
            if (s?.toString() != restoredText) {
                editText.setText(restoredText)
                toastMaker("Ensure percentage is in range [0..100]")
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val percentageValue = parsePercentage(s)
        lastValidPercentage = percentageValue
    }

    fun getValidPercentage(): Int = lastValidPercentage ?: 100
}
