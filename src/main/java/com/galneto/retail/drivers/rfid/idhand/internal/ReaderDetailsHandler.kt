/*
 * Queries the reader for its version numbers and serial number on the IO dispatcher and caches
 * them in read-only properties. loadReaderDetails passes a version request and a serial-number
 * request to sendCommands, and each reply handler casts its reply and copies the fields into
 * private backing fields. Until those handlers run, the properties keep their initial defaults.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.idreader.packets.GetSerialNumberPacket
import com.galneto.retail.idreader.packets.GetVersionPacket
import com.galneto.retail.idreader.packets.SerialNumberPacket
import com.galneto.retail.idreader.packets.VersionPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReaderDetailsHandler(connection: Connection) : BasePacketHandler(connection) {

    private var _firmwareVersion: Int = 0
    val firmwareVersion: Int get() = _firmwareVersion

    private var _hardwareVersion: Int = 0
    val hardwareVersion: Int get() = _hardwareVersion

    private var _serialNumber: String = ""
    val serialNumber: String get() = _serialNumber

    suspend fun loadReaderDetails(): Unit = withContext(Dispatchers.IO) {
        sendCommands(
            ReaderCommand(GetVersionPacket(), VersionPacket::class) {
                it as VersionPacket
                // The reply's softwareVersion is what this class exposes as firmwareVersion.
                _firmwareVersion = it.softwareVersion
                _hardwareVersion = it.hardwareVersion
            },
            ReaderCommand(GetSerialNumberPacket(), SerialNumberPacket::class) {
                it as SerialNumberPacket
                _serialNumber = it.serialNumber
            }
        )
    }
}
