/*
 * Kills one tag by id with the kill password from Passwords, running the blocking reader call on
 * the IO dispatcher and serializing it with other operations through the shared mutex.
 */
package app.rfid8

import app.util.HexUtils
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rfid.reader.Passwords

class KillTagOperation(private val reader: RFIDReader, private val mutex: Mutex) {

    suspend fun killTag(tagId: String, passwords: Passwords) {
        withContext(Dispatchers.IO) {
            // Masking the widened value keeps 32 unsigned bits, so 0x80000000 becomes 2147483648
            // rather than a negative number.
            val killPassword = HexUtils.bytesToUnsignedInt(passwords.killPassword).toLong() and 0xffffffffL
            val killAccessParams = reader.Actions.TagAccess.KillAccessParams().apply {
                this.killPassword = killPassword
            }
            try {
                mutex.withLock {
                    reader.Actions.TagAccess.killWait(tagId, killAccessParams, null, true)
                    Logger.info("Kill succeeded")
                }
            } catch (e: OperationFailureException) {
                // Only reader failures are converted; other exceptions pass through unchanged.
                throw e.toDriverException()
            }
        }
    }
}
