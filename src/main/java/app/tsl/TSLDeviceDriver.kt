/*
 * Adapts a Bluetooth reader, reached through an ASCII commander, to the ReaderDriver contract.
 * readTags pairs the Bluetooth device, finds the matching reader entry by address, connects and
 * waits for the commander to report CONNECTED, then starts the button and battery handlers.
 * disconnect stops them and then waits for the link to drop. Settings calls collect in
 * eventHandler, whose pendingSettings feed tag reads, writes and kills, and connect3 commits them.
 * Antenna counts are read lazily and need a live connection the first time they are read.
 */
package app.tsl

import android.bluetooth.BluetoothDevice
import app.torrara.BatteryStatusMonitor
import app.torrara.ButtonEventHandler
import app.torrara.ReaderSettings
import app.torrara.TagCommands
import app.torrara.TagReader
import app.reader.ConnectionState
import app.reader.ReaderManager
import app.reader.TslReader
import app.reader.session.ReaderSession
import app.region.AsciiCommander
import bluetooth.BluetoothPairer
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import firmware2.FirmwareVersion
import io.Logger
import kotlinx.coroutines.delay
import querysession.QueryParameters
import rfid.reader.ExtendedProtocol
import rfid.reader.FilterCriteria
import rfid.reader.Passwords
import rfid.reader.ReaderDriver
import rfid.reader.Regulation2
import rfid.reader.TransportType

class TSLDeviceDriver(
    name: String,
    private val bluetoothDevice: BluetoothDevice,
    private val pairingManager: BluetoothPairer,
    private val readerManager: ReaderManager,
    private val asciiCommander: AsciiCommander,
    address: String
) : ReaderDriver(name, "TSL", TransportType.BLUETOOTH, address, "3.1.0") {

    private val statusHandler = ButtonEventHandler(commander = asciiCommander, scope = replayFlow)
    private val inventoryHandler = BatteryStatusMonitor(commander = asciiCommander, scope = replayFlow)
    private val eventHandler = ReaderSettings()
    private val tagReader = TagReader(asciiCommander)
    private val accessHandler = TagCommands(asciiCommander)
    /**
     * Computed on first access and then cached. If the reader is not connected at that point,
     * require throws IllegalArgumentException and the lazy stays unset, so the next access tries
     * again.
     */
    private val antennaCount = lazy {
        require(reader.isActiveConnected && asciiCommander.isConnected) {
            RFIDReaderDeviceDriverException("Reader not connected")
        }
        reader.source.antennaCount
    }

    // Never reports less than MAX_ANTENNA_COUNT
    private val antennaMax = lazy {
        require(reader.isActiveConnected && asciiCommander.isConnected) {
            RFIDReaderDeviceDriverException("Reader not connected")
        }
        // For example, a reported maximum of 4 becomes 12, while 16 is kept as is.
        reader.source.antennaMax.let { if (it < MAX_ANTENNA_COUNT) MAX_ANTENNA_COUNT else it }
    }

    /**
     * Read from the commander on each access, so it follows whichever reader selectReaderByAddress
     * last set.
     */
    private val reader: TslReader
        get() = asciiCommander.reader

    /**
     * The order is required: connect reads the reader from the commander, so selection must come
     * first, and the handlers start only after the connection is confirmed.
     */
    override suspend fun readTags() {
        pairingManager.pairDevice(bluetoothDevice)
        selectReaderByAddress()
        connect()
        statusHandler.connect()
        inventoryHandler.start()
    }

    override suspend fun stopInventory(): FirmwareVersion {
        val name = reader.source.info.firmwareVersion
        return FirmwareVersion(name)
    }

    override suspend fun readBatteryLevel(): Int = eventHandler.maxSelectionCount

    override suspend fun readSerial(): Int = antennaCount.value

    override suspend fun resetReader(): Int = antennaMax.value

    /**
     * Takes the first four characters of the serial number, or "Unknown" when it is null;
     * createScanner passes this value into the ReaderSession.
     */
    override suspend fun readFirmware(): String = reader.source.info.serialNumber?.take(4) ?: "Unknown"

    override suspend fun clearBuffer(): String = reader.source.info.serialNumber

    override suspend fun readConfig(): List<Regulation2> = listOf(Regulation2.all)

    override suspend fun configureAntennas(regulation: Regulation2): Unit = Unit

    override suspend fun pollStatus(): Boolean = true

    override suspend fun applySettings(filter: FilterCriteria): Unit = eventHandler.setSelectParameters(filter)

    override suspend fun writeCommand(passwords: Passwords): Unit = accessHandler.killTag(passwords, eventHandler.pendingSettings)

    override suspend fun writeTag(key: String, value: String): Unit = eventHandler.setSetting(key, value)

    override suspend fun startInventory(): Regulation2 = Regulation2.all

    /**
     * Each call builds a new read flow with the settings pending at that moment, so settings
     * changed later do not reach an already built flow.
     */
    override fun getEventFlow() = tagReader.readTags(eventHandler.pendingSettings)

    override suspend fun sendRequest(request: ExtendedProtocol): Unit = accessHandler.writeTag(request, eventHandler.pendingSettings)

    override suspend fun disconnect() {
        statusHandler.disconnect()
        inventoryHandler.stop()
        disconnect2()
    }

    override suspend fun calibrate() = eventHandler.clearSelectParameters()

    override suspend fun setPower(power: Int): Unit = eventHandler.setPowerOutput(power)

    override suspend fun setFilter(query: QueryParameters) = eventHandler.setQueryParameters(query)

    suspend fun createScanner(): ReaderSession {
        Logger.info("Create barcode scanner driver")
        return ReaderSession(asciiCommander, this, readFirmware())
    }

    override suspend fun connect3() {
        eventHandler.commitSettings()
    }

    /**
     * Refreshes the manager's list before searching. The first reader whose displayInfoLine equals
     * the device address, ignoring case, is set on the commander; if none matches, error throws
     * IllegalStateException.
     */
    private fun selectReaderByAddress() {
        readerManager.refresh()
        val reader = readerManager.readers.list().firstOrNull {
            it.displayInfoLine.equals(bluetoothDevice.address, ignoreCase = true)
        } ?: error("Reader cannot be resolved")
        asciiCommander.setReader(reader)
    }

    private suspend fun connect() {
        // Connects over the reader's active transport when one is set; otherwise connectSmart is
        // left to choose.
        val transport = reader.activeType
        if (transport == null)
            reader.connectSmart()
        else
            reader.connectVia(transport)
        // With TIMEOUT at 10000 ms, the loop checks every 50 ms for about 10 s. Once the commander
        // reports CONNECTED, it waits a further 1500 ms before returning.
        val timeout = System.currentTimeMillis() + TIMEOUT
        delay(50)
        // Poll until the commander reports a connection or the timeout passes
        while (System.currentTimeMillis() <= timeout) {
            if (asciiCommander.connectionState == ConnectionState.CONNECTED) {
                delay(1500)
                return
            }
            delay(50)
        }
        // On timeout, the full disconnect runs first, stopping both handlers and dropping the
        // link; the exception then reports "10S".
        disconnect()
        throw RFIDReaderDeviceDriverException("Connect time exceeded ${TIMEOUT / 1000}S")
    }

    /**
     * Unlike connect, a timeout here does not throw: after DISCONNECT_TIMEOUT (5 s) it only logs a
     * warning and returns normally.
     */
    private suspend fun disconnect2() {
        reader.disconnectAll()
        val timeout = System.currentTimeMillis() + DISCONNECT_TIMEOUT
        delay(50)
        while (System.currentTimeMillis() <= timeout) {
            if (asciiCommander.connectionState != ConnectionState.CONNECTED)
                return
            delay(50)
        }
        Logger.warn("Disconnect time exceeded ${DISCONNECT_TIMEOUT / 1000}S")
    }

    /**
     * Equality and hash use only name and address, so two drivers with the same name and address
     * are equal whatever their other collaborators are.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as TSLDeviceDriver

        if (name != other.name) {
            return false
        }
        if (address != other.address) {
            return false
        }

        return true
    }

    companion object {
        private const val TIMEOUT = 10000L
        private const val DISCONNECT_TIMEOUT = 5000L
        private const val MAX_ANTENNA_COUNT = 12
    }

}
