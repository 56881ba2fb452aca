/*
 * Keeps one process-wide module, built lazily from the application context, that gives callers a
 * shared RfidReaderManager and a LiveData of the currently selected reader. get creates the
 * instance on its first call and returns the same one afterwards, while swap replaces or clears
 * it.
 */
package com.galneto.retail.dravavex.readers

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2

/**
 * Module that provides access to the rfidReaderManager.
 */
class RfidReaderManagerModule private constructor(appContext: Context) {

    companion object {
        private var instance: RfidReaderManagerModule? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context): RfidReaderManagerModule {
            if (instance == null) {
                // Only the application context is stored, so an activity passed in is not held by
                // the singleton.
                instance = RfidReaderManagerModule(context.applicationContext)
            }
            return instance!!
        }

        /** Swap is used for testing: setting a preconfigured instance. */
        @JvmStatic
        @VisibleForTesting
        @Synchronized
        fun swap(module: RfidReaderManagerModule?) {
            // Passing null clears the instance, so the next get builds a fresh module.
            Companion.instance = module
        }
    }

    val rfidReaderManager = RfidReaderManager(appContext)

    /**
     * Gets the currently selected [RfidReaderV2]
     */
    val currentRfidReaderV2: LiveData<RfidReaderV2?>
        get() {
            val rfidReaderConnectorV2 = rfidReaderManager.rfidReaderConnectorV2
            return rfidReaderConnectorV2.switchMap {
                // When the connector LiveData emits a new connector, switchMap drops the previous
                // connector's reader stream and follows the new one.
                it.getCurrentRfidReader() as LiveData<RfidReaderV2?>
            }
        }
}
