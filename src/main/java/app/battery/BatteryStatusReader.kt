/*
 * Reads the battery status value from the current reader while holding the shared mutex, so the
 * read is serialized with other holders of that lock.
 */
package app.battery

import app.rfid.reader.ReaderResultChecker
import app.rfid5.BaseReader
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BatteryStatusReader(
    private val reader: () -> BaseReader,
    private val mutex: Mutex
) {

    suspend fun readBatteryStatus(): Int =
        mutex.withLock {
            ReaderResultChecker.checkSdResult(reader().getStatus())
        }
}
