/*
 * Reads and sets the reader's output power and caches the power limits the reader reports.
 * requestPower only stores a value, and setOutputPower later sends it. Both the get and set
 * commands expect an OutputPowerPacket and pass it through storePowerPacket.
 */
package app.reader.bluetooth

import com.galneto.retail.idreader.packets.GetOutputPowerPacket
import com.galneto.retail.idreader.packets.OutputPowerPacket
import com.galneto.retail.idreader.packets.SetOutputPowerPacket
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PowerController(connection: BluetoothReader) : CommandDriver(connection) {

    // Power applied by the next setOutputPower call; cleared once the reader confirms it
    private var requestedPower: Int? = null

    private var outputPower    = 0
    var minOutputPower         = 0; private set
    var maxOutputPower         = 0; private set

    suspend fun fetchOutputPower() = withContext(Dispatchers.IO) {
        sendCommands(CommandDriver.Command(GetOutputPowerPacket(), OutputPowerPacket::class) { reply ->
            storePowerPacket(reply as OutputPowerPacket)
        })
    }

    suspend fun setOutputPower() = withContext(Dispatchers.IO) {
        // With nothing requested, this returns before sending anything, so a second call after a
        // confirmed set does nothing.
        val power = requestedPower ?: return@withContext
        sendCommands(CommandDriver.Command(SetOutputPowerPacket(power), OutputPowerPacket::class) { reply ->
            val packet = reply as OutputPowerPacket
            storePowerPacket(packet)
            Logger.log("Power set to -> ${packet.outputPower}")
            // Cleared only inside the reply handler, so if the handler never runs the request
            // stays pending for the next setOutputPower call.
            requestedPower = null
        })
    }

    fun requestPower(power: Int) {
        requestedPower = power
    }

    /**
     * Get and set replies both carry the limits, so either call refreshes the minimum, maximum and
     * current power together.
     */
    private fun storePowerPacket(packet: OutputPowerPacket) {
        minOutputPower         = packet.minimumOutputPower.toInt()
        maxOutputPower         = packet.maximumOutputPower.toInt()
        outputPower            = packet.outputPower.toInt()
    }
}
