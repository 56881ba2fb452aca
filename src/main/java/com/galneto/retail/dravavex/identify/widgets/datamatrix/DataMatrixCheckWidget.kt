package com.galneto.retail.dravavex.identify.widgets.datamatrix

import androidx.fragment.app.Fragment

import com.galneto.retail.dravavex.identify.widgets.IdentifySubWidget

import kotlinx.parcelize.Parcelize

/**
 * Parcelable object, so it can travel in a Bundle; each read of fragment creates a new fragment.
 */
@Parcelize
object DataMatrixCheckWidget: IdentifySubWidget {
    override val fragment: Fragment get() = DataMatrixCheckWidgetFragment()
}
