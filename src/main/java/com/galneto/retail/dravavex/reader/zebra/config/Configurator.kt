package com.galneto.retail.dravavex.reader.zebra.config

import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader

/**
 * Base for per-model reader setup. Every hook defaults to a no-op, so subclasses override only the
 * steps their model needs.
 */
internal abstract class Configurator(
    protected val rfidReader: RFIDReader
) {

    /**
     * Applies the model's settings once connected and may throw the SDK's usage or operation
     * failures.
     */
    @Throws(InvalidUsageException::class, OperationFailureException::class)
    open fun config() {}

    /**
     * Maps the triggers for barcode scanning. Does nothing by default.
     */
    open fun configTriggerForBarcode() {}

    /**
     * Maps the triggers back to RFID. Does nothing by default.
     */
    open fun configTriggerForRFID() {}

    /**
     * Called when the reader is about to be disconnected to perform any cleanup required before the reader goes away.
     */
    open fun onPreDisconnect() {}
}
