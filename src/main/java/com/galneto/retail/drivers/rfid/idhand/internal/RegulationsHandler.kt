/*
 * Tracks the reader's active and supported regulations and changes the active one in two steps:
 * stage records the choice and commit sends it. Both loadRegulations and commit route their
 * RegulationPacket replies through updateFromReply, which replaces the current regulation and adds
 * to the supported set. commit checks the staged value against that set, so loadRegulations must
 * run first or every staged regulation is rejected.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.drivers.rfid.idhand.util.RegulationExtensions
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.hal.rfid.driver.exception.UnsupportedRegulationException
import com.galneto.retail.idreader.packets.GetRegulationPacket
import com.galneto.retail.idreader.packets.RegulationPacket
import com.galneto.retail.idreader.packets.SetRegulationPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RegulationsHandler(connection: Connection) : BasePacketHandler(connection) {

    private var _currentRegulation: Regulation? = null
    val currentRegulation: Regulation? get() = _currentRegulation

    // Regulation to be written to the reader on the next commit
    private var _stagedRegulation: Regulation? = null

    /**
     * Exposed as a read-only Set but created as a HashSet so updateFromReply can cast it and add
     * to it; entries only accumulate and are never removed here.
     */
    private val _supportedRegulations: Set<Regulation> = HashSet()
    val supportedRegulations: Set<Regulation> get() = _supportedRegulations

    internal fun updateFromReply(reply: RegulationPacket) {
        with(RegulationExtensions) {
            // Supported values that toRegulation maps to null are dropped by mapNotNull.
            _currentRegulation = reply.regulation.toRegulation()
            (_supportedRegulations as HashSet<Regulation>).addAll(reply.supportedRegulations.mapNotNull { it.toRegulation() }.toSet())
        }
    }

    fun stage(regulation: Regulation) {
        this._stagedRegulation = regulation
    }

    suspend fun commit(): Unit = withContext(Dispatchers.IO) {
        // When nothing is staged, commit returns without contacting the reader.
        _stagedRegulation?.let {
            if (supportedRegulations.contains(it)) {
                sendCommands(
                    ReaderCommand(SetRegulationPacket(with(RegulationExtensions) { it.toSDKValue() }), RegulationPacket::class) { reply ->
                        updateFromReply(reply as RegulationPacket)
                        // Cleared inside the reply handler, so the value stays staged unless a
                        // reply is handled.
                        _stagedRegulation = null
                    }
                )
            } else {
                throw UnsupportedRegulationException("Unsupported regulation $it, supported are $supportedRegulations")
            }
        }
    }

    suspend fun loadRegulations(): Unit = withContext(Dispatchers.IO) {
        sendCommands(
            ReaderCommand(GetRegulationPacket(), RegulationPacket::class) { reply ->
                updateFromReply(reply = reply as RegulationPacket)
            }
        )
    }
}
