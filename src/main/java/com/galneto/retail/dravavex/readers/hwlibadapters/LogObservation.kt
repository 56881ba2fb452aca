package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.dravavex.devices.domain.EpcObservation

import timber.log.Timber

/** Logs the EPC of every [EpcObservation] it is given. */
internal class LogObservation {
    /**
     * Logged at debug level, so Timber drops it when no tree is planted.
     */
    suspend operator fun invoke(observation: EpcObservation) {
        Timber.d(observation.epcHex)
    }
}
