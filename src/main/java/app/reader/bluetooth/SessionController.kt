/*
 * Sends EPC Gen2 session, target and select settings to the reader. setParameters stores a
 * QueryParameters, and applyStoredSession later unpacks it into applySession. applySession
 * converts each value with Gen2ParameterMapper and logs the reader's EpcGen2SessionPacket reply.
 */
package app.reader.bluetooth

import com.galneto.retail.idreader.packets.EpcGen2SessionPacket
import com.galneto.retail.idreader.packets.SetEpcGen2SessionPacket
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import querysession.QueryParameters
import rfid.InventoryTarget
import rfid.SelectMode
import rfid.Session2
import reader.rfid.convert.Gen2ParameterMapper

class SessionController(connection: BluetoothReader) : CommandDriver(connection) {

    private var parameters: QueryParameters? = null

    private suspend fun applySession(session: Session2, target: InventoryTarget, select: SelectMode) =
        withContext(Dispatchers.IO) {
            sendCommands(CommandDriver.Command(SetEpcGen2SessionPacket(
                with(Gen2ParameterMapper) { session.toSession() },
                with(Gen2ParameterMapper) { target.toTarget() },
                with(Gen2ParameterMapper) { select.toSelect() },
                if (select == SelectMode.ALL) 1 else 0
            ), EpcGen2SessionPacket::class) { reply ->
                val packet = reply as EpcGen2SessionPacket
                Logger.log("session applied; $packet")
            })
        }

    suspend fun applyStoredSession() = withContext(Dispatchers.IO) {
        // Nothing is sent until setParameters has run. Power and regulation requests are cleared
        // once confirmed, but these parameters stay, so each call sends them again.
        val params = parameters ?: return@withContext
        applySession(params.session, params.target, params.select)
    }

    fun setParameters(parameters: QueryParameters) {
        this.parameters = parameters
    }
}
