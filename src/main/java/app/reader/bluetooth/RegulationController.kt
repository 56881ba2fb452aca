/*
 * Reads the reader's current regulation and the regulations it supports, and applies a regulation
 * stored earlier by setPendingRegulation. The get and set commands both expect a RegulationPacket,
 * and onRegulationPacket handles the reply to either. RegulationMapper converts between the
 * packet's regulation values and Regulation2 in both directions. fetchRegulation has to run before
 * applyPendingRegulation, because the supported set it fills is what the check in
 * applyPendingRegulation tests.
 */
package app.reader.bluetooth

import com.galneto.retail.hal.rfid.driver.exception.UnsupportedRegulationException
import com.galneto.retail.idreader.packets.GetRegulationPacket
import com.galneto.retail.idreader.packets.RegulationPacket
import com.galneto.retail.idreader.packets.SetRegulationPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reader.rfid.convert.RegulationMapper
import rfid.reader.Regulation2

class RegulationController(connection: BluetoothReader) : CommandDriver(connection) {

    var regulation            : Regulation2? = null; private set
    private var pendingRegulation: Regulation2? = null
    /**
     * The public type is a read-only Set, but onRegulationPacket casts it to HashSet and adds to
     * it. Entries are never removed, so the set only grows.
     */
    val supportedRegulations  : Set<Regulation2> = HashSet()

    private fun onRegulationPacket(packet: RegulationPacket) {
        // The mapper can yield null, which leaves regulation null. For the supported list,
        // mapNotNull drops values that do not map.
        regulation = with(RegulationMapper) { packet.regulation.toRegionProfile() }
        (supportedRegulations as HashSet<Regulation2>).addAll(
            packet.supportedRegulations.mapNotNull { with(RegulationMapper) { it.toRegionProfile() } }
        )
    }

    suspend fun fetchRegulation() = withContext(Dispatchers.IO) {
        sendCommands(CommandDriver.Command(GetRegulationPacket(), RegulationPacket::class) { packet ->
            onRegulationPacket(packet as RegulationPacket)
        })
    }

    suspend fun applyPendingRegulation() = withContext(Dispatchers.IO) {
        val regulation = pendingRegulation ?: return@withContext

        // Before any regulation reply the set is empty, so this throws for every pending value if
        // fetchRegulation has not run.
        if (regulation !in supportedRegulations) {
            throw UnsupportedRegulationException("Unsupported regulation $regulation, supported are $supportedRegulations")
        }

        sendCommands(CommandDriver.Command(SetRegulationPacket(with(RegulationMapper) { regulation.toRegulation() }), RegulationPacket::class) { packet ->
            onRegulationPacket(packet as RegulationPacket)
            // The identity check keeps a newer value that setPendingRegulation stored while this
            // command was in flight.
            if (pendingRegulation === regulation) pendingRegulation = null
        })
    }

    fun setPendingRegulation(regulation: Regulation2) {
        pendingRegulation = regulation
    }
}
