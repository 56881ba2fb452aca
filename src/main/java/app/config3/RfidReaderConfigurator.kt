/*
 * Applies reader settings through HalReader tag writes when a reader connects and, for
 * TCP-prefixed readers, restores trigger functions when it disconnects. On connect, fixed tags and
 * per-model link profile indices from the status report are written, the device is reset, the
 * allFilter selection is sent, USB-prefixed readers get a dpo setting, and inventory starts.
 */
package app.config3

import app.devices.DeviceHandler
import events.HalReader
import io.Logger
import reader2.ReaderStatusReport
import rfid.select.EpcSelectionKt.allFilter
import rfid3.hasBluetoothPrefix
import rfid3.hasBtleName
import rfid3.hasTcpPrefix
import rfid3.hasUsbPrefix

/** Apply RFID reader based device settings */
class RfidReaderConfigurator(private val settings: ReaderStatusReport) : DeviceHandler {
    // Negative values mean "not configured" and are skipped
    private suspend fun HalReader.writeIndexedSetting(name: String, value: Int) {
        // A value of 0 is written as "0", while -1 writes nothing.
        if (value >= 0)
            writeTag(name, value.toString())
    }

    override suspend fun onDisconnect(reader: HalReader) {
        // Readers without a TCP prefix return without writing anything.
        if (!reader.hasTcpPrefix()) return
        try {
            with(reader) {
                writeTag("rfidreader.generic.trigger0.function", "rfid")
                writeTag("rfidreader.generic.trigger1.function", "terminal_barcode")
                inventory()
                Logger.info("RFIDReader pre disconnect config successfully applied")
            }
        } catch (e: Exception) {
            Logger.warn("Failed to restore trigger key layout to a default setting. RFD4030 already disconnected? ${e.message}")
        }
    }

    override suspend fun onConnect(reader: HalReader) {
        with(reader) {
            writeTag("rfidreader.generic.beeper.volume", "off")
            writeTag("rfidreader.generic.trigger0.function", "rfid")
            writeTag("rfidreader.generic.trigger1.function", "rfid")
            // Each model's index comes from a different report field, and a negative field skips
            // only that model's tag.
            writeIndexedSetting("reader.zebra.rfd40.link_profile.index", settings.antennaCount)
            writeIndexedSetting("reader.zebra.rfd90.link_profile.index", settings.mode)
            writeIndexedSetting("reader.zebra.rfd8500.link_profile.index", settings.retryCount)
            writeIndexedSetting("reader.galneto.idhand.link_profile.index", settings.channel)
            writeIndexedSetting("reader.bluebird.rfr900.link_profile.index", settings.errorCount)
            writeIndexedSetting("reader.bluebird.rfr901.link_profile.index", settings.batteryPercent)
            writeTag("reader.zebra.generic.batch_mode", "disable")
            writeTag("reader.zebra.rfd8500.mode_button", "rfid")
            // The reset runs after all tag writes and before the filter and inventory commands.
            resetDevice()
            sendCommand(allFilter())

            if (hasUsbPrefix()) {
                // Branches are tried in order; for example, a Bluetooth prefix with isReady false
                // falls through to the BTLE check, and a reader matching neither gets "disable".
                val dpoParam = when {
                    hasBluetoothPrefix() && settings.isReady -> "enable"
                    hasBtleName() && settings.isEnabled -> "enable"
                    else -> "disable"
                }
                writeTag("reader.zebra.generic.dpo", dpoParam)
            }
            inventory()
            Logger.info("RFIDReader post connect config successfully applied")
        }
    }
}
