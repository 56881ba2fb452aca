/*
 * Reads the reader's battery status while holding the given mutex, getting the reader from the
 * provider on each call and passing the result through checkSDResult before returning it.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.handlers

import co.kr.veldazo.sled.AbstractReader
import com.galneto.retail.legacy.drivers.bluebird.rfid.internal.checkSDResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class GetBatteryStatusCommand(
    private val reader: () -> AbstractReader,
    private val mutex: Mutex,
) {

    suspend fun execute(): Int {
        mutex.withLock {
            return checkSDResult(reader().SD_GetBatteryStatus())
        }
    }
}
