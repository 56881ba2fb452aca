/*
 * Reads the reader's status while holding the shared mutex, so the read cannot interleave with
 * other commands holding it, then returns the checkStatusCode result.
 */
package app.battery2

import app.rfid5.BaseReader
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import rfid.reader2.RfResultChecks

class GetBatteryStatusCommand(private val reader: () -> BaseReader,
                              private val mutex: Mutex) {
    suspend fun readBatteryStatus(): Int {
        mutex.withLock {
            val result = reader().status
            return RfResultChecks.checkStatusCode(result)
        }
    }
}
