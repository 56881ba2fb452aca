/*
 * Snapshot the header renders: title resource, resolved subtitle text, visibility of each
 * alternate-method button, and the RFID reader form factor.
 */
package com.galneto.retail.dravavex.scan.header

import androidx.annotation.StringRes

import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon

data class ViewState(
    @StringRes val title: Int = R.string.empty,
    val subtitle: String?,
    val isCameraButtonVisible: Boolean,
    val isRfidButtonVisible: Boolean,
    val isBarcodeScannerButtonVisible: Boolean,
    val rfidReaderFormFactor: RfidReaderCommon.FormFactor,
)
