package app.bluetooth

import app.util.toBytes
import io.Logger
import reader2.LabelReadStatus
import rfid.driver.MemoryBank2
import com.galneto.retail.legacy.hal.rfid.driver.exception.MemoryLockedException
import com.galneto.retail.legacy.hal.rfid.driver.exception.TagTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Maps driver outcomes to a LabelReadStatus and throws nothing to the caller except cancellation.
 */
internal class ReadTagCoroutine(
    private val tagData: String,
    private val epcHex: String,
    private val reader: BluebirdReader
) {
    suspend fun run(): LabelReadStatus {
        // An empty tagData skips toBytes and yields a zero-length payload.
        val data = if (tagData.isNotEmpty()) tagData.toBytes() else ByteArray(0)
        val targetEpc = epcHex.toBytes()

        // Selects the tag by its EPC, which starts at bit 32 of the EPC bank
        var status = rfid.driver.MemoryBankStatus(
            bank = MemoryBank2.EPC,
            match = targetEpc,
            startBitAddress = 32
        )

        // The specific exceptions are caught before Exception. A timeout maps to NO_LABELS, locked
        // memory to PASSWORD_ERROR, cancellation is rethrown, and anything else maps to FAILED.
        return try {
            reader.driver.writeTag(data = data, params = status)
            LabelReadStatus.SUCCESS
        } catch (e: TagTimeoutException) {
            Logger.d(e)
            LabelReadStatus.NO_LABELS
        } catch (e: MemoryLockedException) {
            Logger.d(e)
            LabelReadStatus.PASSWORD_ERROR
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.d(e)
            LabelReadStatus.FAILED
        }
    }
}
