/*
 * Translates an inventory type into one staging call on the reader adapter, choosing which
 * settings get applied before a scan; types not listed stage nothing.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import timber.log.Timber

internal class ConfigureForInventoryAction(private val type: RfidInventoryType, private val adapter: AbstractReaderAdapter) {
    suspend fun run(): Unit = try {
        when (type) {
            RfidInventoryType.DESTROY -> adapter.stageMaxPowerSettings()
            RfidInventoryType.REMOVE_DISPLAY -> adapter.stageRemoveDisplaySettings()
            // PICKUPS_MAX goes through the generic inventory staging with its type, while
            // PICKUPS_MIN has its own pickups call.
            RfidInventoryType.PICKUPS_MAX -> adapter.stageInventorySettings(type)
            RfidInventoryType.PICKUPS_MIN -> adapter.stagePickupsSettings()
            RfidInventoryType.IDENTIFY -> adapter.stageIdentifySettings()
            RfidInventoryType.MOVE -> adapter.stageMoveSettings()
            RfidInventoryType.PREPARE,
            RfidInventoryType.RECEIVE_SHIPMENT,
            RfidInventoryType.COUNT -> adapter.stageInventorySettings(type)
            else -> Unit
        }
    } catch (e: Exception) {
        // Failures are only logged, so callers see run return normally.
        Timber.w(e.message)
    }
}
