/*
 * Keeps one serial reader connector for the whole process, creating it on the first request and
 * returning that same instance to every later caller.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import android.content.Context
import com.galneto.retail.legacy.drivers.bluebird.rfid.serial.SerialReaderDeviceConnector
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
object Bluebird {
    private var connector: SerialReaderDeviceConnector? = null

    /**
     * Later calls ignore their context and reuse the connector built from the first one.
     */
    internal fun getSerialReaderDeviceConnector(context: Context): SerialReaderDeviceConnector {
        if (connector == null) {
            connector = SerialReaderDeviceConnector(context)
        }
        return connector!!
    }
}
