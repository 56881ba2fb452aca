/*
 * Stores filter criteria and later sends them to the reader as EPC Gen2 select statements on the
 * IO dispatcher. applyParameters must run first, or applySelectStatements returns without sending.
 * The stored criteria are cleared only inside the handler for the reader's select-statement reply
 * packet, so they stay set until that reply is handled.
 */
package app.reader.bluetooth

import com.galneto.retail.idreader.packets.EpcGen2SelectStatementsPacket
import com.galneto.retail.idreader.packets.SetEpcGen2SelectStatementsPacket
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.rfid.convert.SelectStatementMapper
import rfid.reader.FilterCriteria
import rfid.reader.MemoryBank2

class SelectStatementSender(connection: DeviceConnection) :
    CommandDriver(connection) {

    private var parameters: FilterCriteria? = null

    // Mask of the EPC filter, only kept when exactly one filter is set.
    var epc: ByteArray? = null
        private set

    suspend fun applySelectStatements() {
        withContext(Dispatchers.IO) {
            val criteria = parameters ?: return@withContext

            val selects = with(SelectStatementMapper) { criteria.toSelectStatements() }
            val command = CommandDriver.Command(
                SetEpcGen2SelectStatementsPacket(*selects),
                EpcGen2SelectStatementsPacket::class,
            ) { receivedPacket ->
                val packet = receivedPacket as EpcGen2SelectStatementsPacket
                Logger.log("select statements applied; ${
                    packet.selectStatements.map { "$it" }
                }")
                parameters = null
            }
            sendCommands(command)
        }
    }

    fun applyParameters(criteria: FilterCriteria) {
        parameters = criteria
        // epc is non-null only with exactly one select parameter that targets the EPC bank; for
        // example, a single TID filter or any two filters both give null.
        this.epc =
            if (criteria.selectParameters.count() == 1)
                criteria.selectParameters.find { it.memoryBank == MemoryBank2.EPC }?.mask else
                null
    }
}
