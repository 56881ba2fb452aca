/*
 * Asks the reader for its critical error log by sending one test command on the IO dispatcher. It
 * suspends until a TestResultPacket arrives, and logs that packet at debug level.
 */
package app.reader.bluetooth

import com.galneto.retail.idreader.packets.internal.TestCode
import com.galneto.retail.idreader.packets.internal.TestPacket
import com.galneto.retail.idreader.packets.internal.TestResultPacket
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CriticalErrorReader(
    connection: DeviceConnection,
) : CommandDriver(connection) {

    /**
     * This returns only after the result packet arrives. It throws RFIDReaderDeviceDriverException
     * if sending fails with IOException.
     */
    suspend fun requestCriticalErrorLog() = withContext(Dispatchers.IO) {
        sendCommands(
            *arrayOf(
                Command(
                    sendable = TestPacket(TestCode.GET_CRITICAL_ERROR_LOG),
                    expectedReply = TestResultPacket::class,
                    handleReply = { packet ->
                        val result = packet as TestResultPacket
                        Logger.debug("!D Hand critical error received: " + packet)
                    },
                )
            )
        )
    }
}
