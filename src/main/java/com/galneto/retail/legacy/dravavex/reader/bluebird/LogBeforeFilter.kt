/*
 * Writes an observation's EPC hex to the debug log, labelled as before filtering; output appears
 * only if a Timber tree is planted.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.dravavex.devices.domain.EpcObservation

import timber.log.Timber

internal class LogBeforeFilter {

    operator fun invoke(observation: EpcObservation) {
        Timber.d("Before filter: ${observation.epcHex}")
    }
}
