/*
 * Provides a binding adapter that enables a move button only when items have been scanned and
 * remove mode is off.
 */
package com.galneto.retail.dravavex.move.scan

import android.widget.TextView
import androidx.databinding.BindingAdapter

object ScanBindingAdapter {
    @BindingAdapter(
        requireAll = true,
        value = [
            "enableByHasScannedItems",
            "enableByIsRemoveModeOn",
        ]
    )
    @JvmStatic
    fun moveButtonEnabled(
        view: TextView,
        hasScannedItems: Boolean?,
        isRemoveModeOn: Boolean?
    ) {
        // A null value counts as unmet, so the button is enabled only for an explicit true and an
        // explicit false.
        view.isEnabled = (hasScannedItems == true) && (isRemoveModeOn == false)
    }
}
