/*
 * Asks the reader to reset with a reboot, sending the request through sendCommands on the IO
 * dispatcher and expecting a ResetCompletedPacket, whose empty handler updates no state.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.idreader.packets.ResetCompletedPacket
import com.galneto.retail.idreader.packets.ResetPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RebootHandler(connection: Connection) : BasePacketHandler(connection) {

    suspend fun reboot(): Unit = withContext(Dispatchers.IO) {
        sendCommands(
            ReaderCommand(ResetPacket.resetWithReboot(), ResetCompletedPacket::class) {}
        )
    }
}
