/*
 * Holds a tag selection until it is pushed to the reader. stage records the SelectParameters and
 * derives the single selected EPC mask, and commit later sends them as select statements on the IO
 * dispatcher. stage must run before commit, since commit with nothing staged sends nothing. The
 * staged parameters are cleared only when the reader's reply arrives, while the derived mask stays
 * until the next stage.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.drivers.rfid.idhand.util.TagSelectionExtensions.toSDKValue
import com.galneto.retail.hal.rfid.driver.MemoryBank
import com.galneto.retail.hal.rfid.driver.SelectParameters
import com.galneto.retail.idreader.packets.EpcGen2SelectStatementsPacket
import com.galneto.retail.idreader.packets.SetEpcGen2SelectStatementsPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class SelectionCriteriaHandler(connection: Connection) : BasePacketHandler(connection) {
    private var parameters: SelectParameters? = null
    val selectedEpcOrNull get() = selectedMask

    private var selectedMask: ByteArray? = null

    fun stage(parameters: SelectParameters) {
        this.parameters = parameters
        // a selected EPC is only known when the single criterion targets the EPC memory bank
        selectedMask = parameters.criteria.takeIf { it.size == 1 }?.firstOrNull {
            it.memoryBank == MemoryBank.EPC
        }?.mask
    }

    suspend fun commit(): Unit = withContext(Dispatchers.IO) {
        parameters?.let { params ->
            sendCommands(BasePacketHandler.ReaderCommand(
                SetEpcGen2SelectStatementsPacket(*params.toSDKValue()),
                EpcGen2SelectStatementsPacket::class
            ) {
                val packet = it as EpcGen2SelectStatementsPacket
                Timber.i("select statements applied; ${packet.selectStatements.map { statement -> statement.toString() }}")
                parameters = null
            })
        }
    }
}
