/*
 * Radar search modes hold either one GTIN or one option code, and both map to GTIN-label
 * filtering.
 */
package com.galneto.retail.domain.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RadarType : SearchType {
    @Parcelize
    data class Gtin(val gtin: String) : RadarType(), Parcelable

    @Parcelize
    data class OptionCode(val optionCode: String) : RadarType(), Parcelable
}
