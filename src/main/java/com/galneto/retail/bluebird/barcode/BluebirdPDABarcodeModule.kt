/*
 * Creates a new Bluebird barcode scanner connector for the given context, returned as the generic
 * DeviceConnector type.
 */
package com.galneto.retail.bluebird.barcode

import android.content.Context
import com.galneto.retail.hal.DeviceConnector

public object BluebirdPDABarcodeModule {

    public fun createConnector(context: Context): DeviceConnector = BluebirdPDABarcodeScannerConnector(context)
}
