/*
 * Reads the battery status from whichever reader the supplier returns at call time, and returns
 * checkSDResult's value for it while holding the shared mutex.
 */
package com.galneto.retail.drivers.bluebird.rfid.handlers

import co.kr.veldazo.sled.AbstractReader
import com.galneto.retail.drivers.bluebird.rfid.internal.checkSDResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class GetBatteryStatusCommand(
    private val reader: () -> AbstractReader,
    private val mutex: Mutex,
) {
    suspend fun execute(): Int = mutex.withLock {
        checkSDResult(reader().SD_GetBatteryStatus())
    }
}
