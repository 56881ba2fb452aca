/*
 * Reads the charge-state value from the reader's error code while holding the shared mutex, so the
 * read is serialized with other holders of that lock.
 */
package app.battery

import app.rfid.reader.ReaderResultChecker
import app.rfid5.RfidReader
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ChargeStateReader(
    private val reader: () -> RfidReader,
    private val mutex: Mutex
) {

    suspend fun readChargeState(): Int =
        mutex.withLock {
            ReaderResultChecker.checkSdResult(reader().getErrorCode())
        }
}
