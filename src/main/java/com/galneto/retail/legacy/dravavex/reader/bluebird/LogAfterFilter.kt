/*
 * Writes an observation's EPC hex to the debug log, labelled as after filtering; output appears
 * only if a Timber tree is planted.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.dravavex.devices.domain.EpcObservation

import timber.log.Timber

internal class LogAfterFilter {

    operator fun invoke(observation: EpcObservation) {
        Timber.d("After filter: ${observation.epcHex}")
    }
}
