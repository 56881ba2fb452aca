package com.galneto.retail.dravavex.reader.zebra

import com.zebra.rfid.api3.Readers
import timber.log.Timber

/**
 * Thin wrapper around the static attach/detach calls of [Readers].
 */
class ReadersWrapper {
    fun attach(eventHandler: Readers.RFIDReaderEventHandler) = Readers.attach(eventHandler)
    /**
     * Only ArrayIndexOutOfBoundsException is caught here; any other exception from deattach
     * reaches the caller.
     */
    fun detach(eventHandler: Readers.RFIDReaderEventHandler) {
        try {
            Readers.deattach(eventHandler)
        } catch (e: ArrayIndexOutOfBoundsException) {
            // deattach may throw this; it is treated as non-fatal and only logged
            Timber.w("Failed to remove eventHandler in Readers.deattach(eventHandler)")
        }
    }
}
