/*
 * Writes each observation's epcHex to the debug log, labelled as before filtering; it emits
 * nothing and leaves the observation unchanged.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import timber.log.Timber

/**
 * Logs EPC observations before filtering.
 */
internal class EpcBeforeFilterLogger {
    suspend operator fun invoke(epcObservation: EpcObservation) {
        val epc = epcObservation.epcHex
        Timber.d("Before filter: $epc")
    }
}
