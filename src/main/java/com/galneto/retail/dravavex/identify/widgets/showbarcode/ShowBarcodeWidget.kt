/*
 * Parcelable singleton sub-widget for identify; each read of fragment builds a new
 * ShowBarcodeWidgetFragment.
 */
package com.galneto.retail.dravavex.identify.widgets.showbarcode

import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.identify.widgets.IdentifySubWidget
import kotlinx.parcelize.Parcelize

@Parcelize
object ShowBarcodeWidget : IdentifySubWidget {
    override val fragment: Fragment
        get() = ShowBarcodeWidgetFragment()
}
