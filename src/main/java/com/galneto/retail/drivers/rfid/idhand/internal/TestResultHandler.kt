/*
 * Asks the reader for its critical error log on the IO dispatcher and logs the reply as an error.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.idreader.packets.ReceivablePacket
import com.galneto.retail.idreader.packets.internal.TestCode
import com.galneto.retail.idreader.packets.internal.TestPacket
import com.galneto.retail.idreader.packets.internal.TestResultPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class TestResultHandler(connection: Connection) : BasePacketHandler(connection) {

    suspend fun monitorCriticalErrors() {
        // The caller stays suspended until sendCommands returns on the IO dispatcher.
        withContext(Dispatchers.IO) {
            // The lambda casts its packet to TestResultPacket, so any other packet type there
            // would throw ClassCastException.
            sendCommands(
                ReaderCommand(
                    TestPacket(TestCode.GET_CRITICAL_ERROR_LOG),
                    TestResultPacket::class
                ) { receivedPacket: ReceivablePacket ->
                    receivedPacket as TestResultPacket
                    Timber.e("!D Hand critical error received: $receivedPacket")
                }
            )
        }
    }
}
