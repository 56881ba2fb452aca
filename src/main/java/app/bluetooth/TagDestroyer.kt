/*
 * Tries to kill an RFID tag through the reader driver. It tries each supplied ID in turn, and if
 * none works it falls back to a reserved-bank write followed by a kill. The outcome is reported as
 * a TagResult.
 */
package app.bluetooth

import com.galneto.retail.legacy.hal.rfid.driver.exception.MemoryLockedException
import com.galneto.retail.legacy.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.legacy.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.legacy.hal.rfid.driver.exception.TagTimeoutException
import app.util.HexUtils
import io.Logger
import reader2.TagResult
import rfid.driver.MemoryBank2
import rfid.driver.TagKillDeviceParameters
import rfid.driver.TagWriteDeviceParameters

class TagDestroyer(
    private val hexPassword: String,
    private val tagIds: LongArray,
    private val reader: BluebirdReader,
) {
    suspend fun runDestroy(): TagResult {
        Logger.debug("BLUEBIRD: destroy")

        // The password is converted once and reused for every kill and write call below.
        val password = HexUtils.hexToBytes(hexPassword)

        for (tagId in tagIds) {
            try {
                Logger.debug("BLUEBIRD: destroy killTag")
                // Only a TagAccessException moves the loop on to the next ID, and any other
                // exception propagates out of runDestroy. When tagIds is empty, the loop is
                // skipped and the fallback runs directly.
                reader.driver.killTag(password, TagKillDeviceParameters(HexUtils.intToBytes(tagId.toInt())))
                return TagResult.SUCCESS
            } catch (e: TagAccessException) {
                Logger.error("BLUEBIRD: destroy TagAccessException ${e.message}")
            }
        }

        // Ни один killTag не прошёл: записываем RESERVED и повторяем killTag с FFFFFFFF
        return try {
            reader.driver.writeTag(password, TagWriteDeviceParameters(MemoryBank2.RESERVED, HexUtils.hexToBytes("FFFFFFFF"), 0))
            reader.driver.killTag(password, TagKillDeviceParameters(HexUtils.hexToBytes("FFFFFFFF")))
            TagResult.SUCCESS
        } catch (e: RFIDReaderDeviceDriverException) {
            Logger.error("BLUEBIRD: destroy TagAccessException ${e.message}")
            // Driver failures are mapped to results: locked memory becomes INCORRECT_PASSWORD, a
            // timeout becomes TAG_NOT_FOUND, and anything else becomes FAILED.
            when(e) {
                is MemoryLockedException -> TagResult.INCORRECT_PASSWORD
                is TagTimeoutException -> TagResult.TAG_NOT_FOUND
                else -> TagResult.FAILED
            }
        }
    }
}
