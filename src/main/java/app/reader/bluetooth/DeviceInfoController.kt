/*
 * Queries the reader for its version numbers and serial number and caches them here.
 * fetchDeviceInfo moves to the IO dispatcher and passes two commands to the inherited
 * sendCommands. Each command pairs a request with the reply class its handler casts to. Until a
 * handler runs, the versions stay 0 and the serial number stays empty.
 */
package app.reader.bluetooth

import com.galneto.retail.idreader.packets.GetSerialNumberPacket
import com.galneto.retail.idreader.packets.GetVersionPacket
import com.galneto.retail.idreader.packets.SerialNumberPacket
import com.galneto.retail.idreader.packets.VersionPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceInfoController(connection: BluetoothReader) : CommandDriver(connection) {

    var softwareVersion = 0; private set
    /**
     * Only the version reply handler writes this, and it is never read in this class.
     */
    private var hardwareVersion = 0
    var serialNumber    = ""; private set

    suspend fun fetchDeviceInfo() = withContext(Dispatchers.IO) {
        sendCommands(
            CommandDriver.Command(GetVersionPacket(), VersionPacket::class) { reply ->
                val packet = reply as VersionPacket
                softwareVersion = packet.softwareVersion.toInt()
                hardwareVersion = packet.hardwareVersion.toInt()
            },
            CommandDriver.Command(GetSerialNumberPacket(), SerialNumberPacket::class) { reply ->
                val packet = reply as SerialNumberPacket
                serialNumber = packet.serialNumber
            }
        )
    }
}
