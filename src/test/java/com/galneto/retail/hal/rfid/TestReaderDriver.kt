/*
 * Implements RFIDReaderDeviceDriver in memory for tests. connect and disconnect only flip a flag,
 * and the staged power is kept and read back. A query replays the given EPCs, and the other
 * operations do nothing or return empty or fixed values. The power limits are fixed at 100 and
 * 300, and RFIDReaderTest relies on them when it checks how the reader clamps staged power.
 */
package com.galneto.retail.hal.rfid

import com.galneto.retail.hal.rfid.driver.KillParameters
import com.galneto.retail.hal.rfid.driver.LockParameters
import com.galneto.retail.hal.rfid.driver.QueryDriverResponse
import com.galneto.retail.hal.rfid.driver.RFIDReaderDeviceDriver
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.hal.rfid.driver.SelectParameters
import com.galneto.retail.hal.rfid.driver.Transport
import com.galneto.retail.hal.rfid.driver.WriteParameters
import com.galneto.retail.hal.rfid.driver.firmware.FirmwareVersion
import com.galneto.retail.hal.rfid.inventory.LinkProfile
import com.galneto.retail.hal.rfid.inventory.QueryParameters
import com.galneto.retail.hal.rfid.read.ReadParameters
import com.galneto.retail.hal.settings.Setting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * A driver for tests: it connects at once, keeps the staged power and answers a query with the
 * EPCs it is given.
 */
class TestReaderDriver(
    name: String = "test reader",
    private val epcs: List<ByteArray> = emptyList(),
    private val model: String = "test",
) : RFIDReaderDeviceDriver(name, "Test", Transport.BLUETOOTH, "00:11:22:33:44:55", "1") {
    /**
     * Stays null until stagePowerOutput is called; until then getPowerOutput reports 300, the
     * maximum.
     */
    var stagedPower: Int? = null
    var connected = false

    override fun getSupportedSettings(): List<Setting> = emptyList()
    /**
     * Emits one response per EPC in the given order, each with RSSI -50 and the flag set to true.
     * With no EPCs the flow completes at once.
     */
    override fun performQuery(): Flow<QueryDriverResponse> = flowOf(*epcs.map { QueryDriverResponse(it, -50, true) }.toTypedArray())
    /**
     * Returns zero-filled bytes. The integer division drops a partial byte, so a length of 20 bits
     * gives 2 bytes.
     */
    override suspend fun performRead(parameters: ReadParameters): ByteArray = ByteArray(parameters.lengthBits / 8)
    override suspend fun performWrite(parameters: WriteParameters) = Unit
    override suspend fun performLock(parameters: LockParameters) = Unit
    override suspend fun performKill(parameters: KillParameters) = Unit
    override suspend fun stageQueryParameters(parameters: QueryParameters) = Unit
    override suspend fun stageSelectParameters(parameters: SelectParameters) = Unit
    override suspend fun stageClearSelectParameters() = Unit
    /**
     * Stores the power exactly as given; in RFIDReaderTest the reader has already clamped the
     * value before it arrives here.
     */
    override suspend fun stagePowerOutput(power: Int) {
        stagedPower = power
    }
    override suspend fun getMinPowerOutput() = 100
    override suspend fun getMaxPowerOutput() = 300
    override suspend fun getPowerOutput() = stagedPower ?: 300
    override suspend fun commitStagedSettings() = Unit
    override suspend fun disconnect() {
        connected = false
    }
    override suspend fun connect() {
        connected = true
    }
    override suspend fun reboot() = Unit
    /**
     * Any request for the firmware version throws IllegalStateException through error.
     */
    override suspend fun getFirmwareVersion(): FirmwareVersion = error("no firmware")
    override suspend fun getCurrentRegulation(): Regulation? = null
    override suspend fun getSupportedRegulations(): Set<Regulation> = emptySet()
    override suspend fun getSetting(setting: String): String? = null
    override suspend fun getModel() = model
    override suspend fun getSerialNumber() = "1"
    override suspend fun stageRegulation(regulation: Regulation) = Unit
    override suspend fun hasBarcodeScanner() = false
    override suspend fun getLinkProfiles(): List<LinkProfile> = emptyList()
    override suspend fun getMaxNumTagSelectionCriteria() = 8
    override suspend fun stageSetting(setting: String, value: String) = Unit
}
