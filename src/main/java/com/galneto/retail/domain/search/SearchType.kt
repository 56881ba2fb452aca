/*
 * A parcelable type shared by the list and radar search modes, with each mode mapping to one
 * reader label filter.
 */
package com.galneto.retail.domain.search

import android.os.Parcelable
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon

sealed interface SearchType : Parcelable {
    /**
     * Exhaustive over the sealed subtypes, so a new subtype won't compile until it is mapped here.
     */
    fun mapToFilter(): RfidReaderCommon.SearchFilter {
        return when (this) {
            is RadarType.Gtin -> RfidReaderCommon.SearchFilter.GtinLabels
            is RadarType.OptionCode -> RfidReaderCommon.SearchFilter.GtinLabels
            is ListType.Empty -> RfidReaderCommon.SearchFilter.EmptyLabels
            is ListType.All -> RfidReaderCommon.SearchFilter.AllLabels
        }
    }
}
