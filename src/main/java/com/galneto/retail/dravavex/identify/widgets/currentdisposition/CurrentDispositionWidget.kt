/*
 * Parcelable singleton sub-widget whose fragment getter builds a new
 * CurrentDispositionWidgetFragment on every access rather than sharing one.
 */
package com.galneto.retail.dravavex.identify.widgets.currentdisposition

import androidx.fragment.app.Fragment

import com.galneto.retail.dravavex.identify.widgets.IdentifySubWidget

import kotlinx.parcelize.Parcelize

@Parcelize
object CurrentDispositionWidget : IdentifySubWidget {

    override val fragment: Fragment
        get() = CurrentDispositionWidgetFragment()

}
