/*
 * Reads the sled's charge state while holding the given mutex, which the serial driver shares with
 * its other commands, and returns checkSDResult's value.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.handlers

import co.kr.veldazo.sled.AbstractReader
import com.galneto.retail.legacy.drivers.bluebird.rfid.internal.checkSDResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class GetChargeStateCommand(
    private val reader: () -> AbstractReader,
    private val mutex: Mutex,
) {

    suspend fun execute(): Int = mutex.withLock {
        checkSDResult(reader().SD_GetChargeState())
    }
}
