/*
 * Describes what an RFID scan should look for, as a parcelable sealed type, and turns each case
 * into a reader search filter.
 */
package com.galneto.retail.dravavex.search.scan.model

import android.os.Parcelable
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import kotlinx.parcelize.Parcelize

sealed class ScanInput : Parcelable {
    @Parcelize
    data class Gtin(val gtin: String) : ScanInput()

    @Parcelize
    data class OptionCode(val optionCode: String) : ScanInput()

    @Parcelize
    object Empty : ScanInput()

    @Parcelize
    object All : ScanInput()

    fun mapToFilter(): RfidReaderCommon.SearchFilter {
        return when (this) {
            is All -> RfidReaderCommon.SearchFilter.AllLabels
            is Empty -> RfidReaderCommon.SearchFilter.EmptyLabels
            is OptionCode -> RfidReaderCommon.SearchFilter.GtinLabels
            is Gtin -> RfidReaderCommon.SearchFilter.GtinLabels
        }
    }
}
