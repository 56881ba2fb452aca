/*
 * Parcelable outcomes of resolving a code; only Success and Empty carry data, while Failed and
 * Invalid are data-less singletons.
 */
package com.galneto.retail.domain.mellemex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MelleMexResult : Parcelable {
    @Parcelize
    data class Success(val gtin: String, val epcUri: String, val barcode: String) : MelleMexResult()

    @Parcelize
    data class Empty(val barcode: String) : MelleMexResult()

    @Parcelize
    object Failed : MelleMexResult()

    @Parcelize
    object Invalid : MelleMexResult()
}
