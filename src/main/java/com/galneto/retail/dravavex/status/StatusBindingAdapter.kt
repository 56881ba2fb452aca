/*
 * Data-binding adapters for the status screen: one renders the reader's regulation as text, the
 * other shows or hides the print section.
 */
package com.galneto.retail.dravavex.status

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.dravavex.R

object StatusBindingAdapter {

    @JvmStatic
    @BindingAdapter("readerRegulation")
    fun readerRegulation(view: TextView, regulation: Regulation?) {
        // Null shows the none-set string. Otherwise the code is followed by its country names,
        // sorted: code X with countries B and A gives "X (A, B)", and no countries gives "X ()".
        val regulationString = when (regulation) {
            null -> view.context.getString(R.string.status_reader_current_regulation_none_set)
            else -> {
                "${regulation.code} (${regulation.countries.map { it.name }.sorted().joinToString(", ")})"
            }
        }
        view.text = regulationString
    }

    @JvmStatic
    @BindingAdapter("showPrintSection")
    fun showPrintSection(view: FrameLayout, showPrinterSection: Boolean) {
        // GONE, not INVISIBLE, so the hidden section takes no layout space.
        view.visibility = if (showPrinterSection) View.VISIBLE else View.GONE
    }
}
