/*
 * Stages an output power value and sends it to the reader on commit, and keeps the reader's
 * reported minimum, maximum and current power. stage only records the value. commit sends it as a
 * set packet and clears the staged value when the reply is handled. fetchLevels only queries the
 * reader. Both replies pass through updateFromPacket, so the three level fields hold whatever the
 * last handled reply reported.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.idreader.packets.GetOutputPowerPacket
import com.galneto.retail.idreader.packets.OutputPowerPacket
import com.galneto.retail.idreader.packets.SetOutputPowerPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class OutputPowerHandler(connection: Connection) : BasePacketHandler(connection) {

    // Amount of output power in tenths of dBm.
    var pendingOutputPower: Int? = null

    /**
     * Stays zero until fetchLevels or commit has handled a reply.
     */
    var minOutputPower: Int = 0

    var maxOutputPower: Int = 0

    var currentOutputPower: Int = 0

    private fun updateFromPacket(reply: OutputPowerPacket) {
        minOutputPower = reply.minimumOutputPower
        maxOutputPower = reply.maximumOutputPower
        currentOutputPower = reply.outputPower
    }

    fun stage(
        powerTenthsDBm: Int,
    ) {
        // Replaces any earlier staged value and sends nothing yet; for example, stage(250) asks
        // for 25.0 dBm at the next commit.
        pendingOutputPower = powerTenthsDBm
    }

    /**
     * Will commit any staged values of output power.
     */
    suspend fun commit() = withContext(Dispatchers.IO) {
        // The mutable property is copied to a local so that the null check smart-casts.
        val power = pendingOutputPower
        if (power != null) {
            sendCommands(
                ReaderCommand(SetOutputPowerPacket(power), OutputPowerPacket::class) {
                    val outputPowerReply = it as OutputPowerPacket
                    updateFromPacket(outputPowerReply)
                    Timber.i("Power set to -> ${outputPowerReply.outputPower}")
                    pendingOutputPower = null // staged value has been applied
                }
            )
        }
    }

    suspend fun fetchLevels() = withContext(Dispatchers.IO) {
        sendCommands(
            ReaderCommand(
                GetOutputPowerPacket(),
                OutputPowerPacket::class,
            ) {
                updateFromPacket(it as OutputPowerPacket)
            }
        )
    }
}
