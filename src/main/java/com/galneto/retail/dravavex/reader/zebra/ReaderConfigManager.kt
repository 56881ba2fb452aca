/*
 * Configures one Zebra reader antenna for an inventory run: pre-filters that mark tags matching
 * given GTINs with the SL flag, the singulation session and flags, transmit power and tag
 * reporting. Pre-filters must be set before configureSession, because configureSession reads how
 * many are active to decide whether singulation inventories only SL-asserted tags. The session and
 * the power fraction are both chosen from the inventory type and the reader settings. Each step
 * catches its own exceptions; failures go to logException, and most also reach notifyUser with the
 * exception message.
 */
package com.galneto.retail.dravavex.reader.zebra

import androidx.annotation.VisibleForTesting
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.util.ReaderPowerConfig
import com.galneto.retail.dravavex.devices.util.RfidUtil
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.zebra.rfid.api3.FILTER_ACTION
import com.zebra.rfid.api3.INVENTORY_STATE
import com.zebra.rfid.api3.MEMORY_BANK
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.SESSION
import com.zebra.rfid.api3.SL_FLAG
import com.zebra.rfid.api3.STATE_AWARE_ACTION
import com.zebra.rfid.api3.TARGET
import timber.log.Timber

class ReaderConfigManager(
    private val reader: RFIDReader,
    private val settings: RfidReaderSettings,
    private val notifyUser: (String) -> Unit,
    private val logException: (e: Exception, tag: String) -> Unit,
    private val rfidUtil: RfidUtil = RfidUtil(),
    private val tdt: TDT = TDTModule.instance.provideTDT(),
) {
    /**
     * Read again from the reader's power level table on each access; the last entry is used, or
     * 120 if reading it throws, for example on an empty table.
     */
    private val maxPower: Int
        get() = try {
            reader.ReaderCapabilities.transmitPowerLevelValues.last()
        } catch (e: Exception) {
            reportError(e, "Failed to get max power")
            120
        }

    /**
     * Uses the first table entry; a result of 0, whether read or returned after an exception,
     * becomes 120.
     */
    private val minPower: Int
        get() = try {
            reader.ReaderCapabilities.transmitPowerLevelValues.first()
        } catch (e: Exception) {
            reportError(e, "Failed to get min power")
            0
        }.takeIf { it != 0 } ?: 120

    /**
     * Unlike a bare logException call, this also shows the message and the exception's text to the
     * user.
     */
    private fun reportError(exception: Exception, message: String) {
        logException(exception, message)
        notifyUser("$message: ${exception.message}")
    }

    /**
     * Exhaustive over the enum, so a new inventory type will not compile without a session here.
     * COUNT picks S2 or S1 from the high-volume setting, SEARCH and PREPARE use S0, and every
     * other type uses S1.
     */
    private fun sessionFor(type: RfidInventoryType): SESSION = when (type) {
        RfidInventoryType.COUNT -> if (settings.shouldUseHighVolumeSession()) SESSION.SESSION_S2 else SESSION.SESSION_S1
        RfidInventoryType.IDENTIFY -> SESSION.SESSION_S1
        RfidInventoryType.SEARCH -> SESSION.SESSION_S0
        RfidInventoryType.WRITE -> SESSION.SESSION_S1
        RfidInventoryType.MOVE -> SESSION.SESSION_S1
        RfidInventoryType.DESTROY -> SESSION.SESSION_S1
        RfidInventoryType.PREPARE -> SESSION.SESSION_S0
        RfidInventoryType.RECEIVE_SHIPMENT -> SESSION.SESSION_S1
        RfidInventoryType.REMOVE_DISPLAY -> SESSION.SESSION_S1
        RfidInventoryType.PICKUPS_MAX -> SESSION.SESSION_S1
        RfidInventoryType.PICKUPS_MIN -> SESSION.SESSION_S1
    }

    /**
     * Deletes existing pre-filters first so a call replaces the old set rather than extending it;
     * a delete failure is only logged and does not stop the adds. One filter per GTIN is added
     * only when the set is non-empty, select search is enabled and the set fits the limit: 5 GTINs
     * with a limit of 32 add 5 filters, 40 GTINs add none.
     */
    fun configurePreFilters(gtins: Set<String> = emptySet(), maxPreFilters: Int = getDefaultMaxPreFilters()) {
        try {
            reader.Actions.PreFilters.deleteAll()
        } catch (e: Exception) {
            logException(e, "Failed to configure PreFilters")
        }
        if (gtins.isNotEmpty() && settings.shouldSearchWithSelect() && gtins.size <= maxPreFilters) {
            for (gtin in gtins) {
                configurePreFiltersForGtin(gtin)
            }
        }
    }

    @VisibleForTesting
    internal fun configurePreFiltersForGtin(gtin: String) {
        try {
            val preFilters = reader.Actions.PreFilters
            val filter = preFilters.PreFilter()
            filter.antennaID = ANTENNA_INDEX.toShort()
            val binaryGtin = tdt.binaryFromGtin(gtin)
            // Takes bytes 2 to 6 of the encoded value, 5 bytes, so the pattern is 40 bits long.
            val gtin48 = binaryGtin.copyOfRange(2, 7)
            filter.setTagPattern(gtin48)
            // Pattern starts 48 bits into the EPC bank, after CRC and PC at byte 2 of the EPC;
            // bit count is the pattern length in bits
            filter.bitOffset = 48
            filter.setTagPatternBitCount(filter.tagPattern.size * 8)
            filter.memoryBank = MEMORY_BANK.MEMORY_BANK_EPC
            filter.filterAction = FILTER_ACTION.FILTER_ACTION_STATE_AWARE
            filter.StateAwareAction.setTarget(TARGET.TARGET_SL)
            filter.StateAwareAction.stateAwareAction = STATE_AWARE_ACTION.STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL
            reader.Actions.PreFilters.add(filter)
        } catch (e: Exception) {
            logException(e, "Failed to configure PreFilters for gtin $gtin")
        }
    }

    /**
     * Failures are reported to the user as well as logged.
     */
    fun configureReportOnlyUniqueTagsThisSession(uniqueTags: Boolean) {
        try {
            notifyUser("Setting unique tag report...")
            reader.Config.setUniqueTagReport(uniqueTags)
        } catch (e: Exception) {
            reportError(e, "Failed to set unique tag report")
        }
    }

    /**
     * Null until the first configureSession call. It is set before any reader call, so it holds
     * the requested type even if configuration then fails.
     */
    var currentInventoryType: RfidInventoryType? = null
        private set

    fun configureSession(inventoryType: RfidInventoryType) {
        currentInventoryType = inventoryType
        val readPowerFraction = readPowerFractionFor(inventoryType)
        val session = sessionFor(inventoryType)
        // Steps run in order and the first exception skips the rest, so a singulation failure also
        // leaves power, unique reporting and tag purge unchanged.
        try {
            // With any pre-filter active, singulation performs the state-aware action and
            // inventories only tags with SL asserted; with none, SL_ALL reads every tag.
            val numberOfPreFiltersActive = reader.Actions.PreFilters.length()
            val shouldUsePreFilters = numberOfPreFiltersActive > 0
            with(reader.Config.Antennas.getSingulationControl(ANTENNA_INDEX)) {
                setSession(session)
                tagPopulation = TAG_POPULATION
                Action.setPerformStateAwareSingulationAction(shouldUsePreFilters)
                Action.setInventoryState(INVENTORY_STATE.INVENTORY_STATE_AB_FLIP)
                Action.setSLFlag(
                    if (shouldUsePreFilters) SL_FLAG.SL_FLAG_ASSERTED else SL_FLAG.SL_ALL
                )
                notifyUser("Setting singulation control...")
                // Changes to the control object take effect only once it is written back here.
                reader.Config.Antennas.setSingulationControl(ANTENNA_INDEX, this)
            }
            setReadPower(minPower = minPower, maxPower = maxPower, readPowerFraction)
            // Unique tag reporting is switched off for every configured session.
            configureReportOnlyUniqueTagsThisSession(false)
            notifyUser("Purging tags...")
            // Drops tags the reader holds from before this configuration.
            reader.Actions.purgeTags()
            notifyUser("Read session configured OK")
        } catch (e: Exception) {
            reportError(e, "Antenna config failed")
        }
    }

    @VisibleForTesting
    internal fun getDefaultMaxPreFilters(): Int = try {
        reader.ReaderCapabilities.maxNumPreFilters
    } catch (e: Exception) {
        logException(e, "Failed to get max pre filters value from reader")
        0
    }

    /**
     * The default limits come from the min and max getters, which query the reader on each call.
     * rfidUtil turns the fraction into a power value between the two limits.
     */
    fun setReadPower(
        minPower: Int = this.minPower,
        maxPower: Int = this.maxPower,
        readPowerFraction: Double,
    ) {
        try {
            val power = rfidUtil.outputPowerForFraction(minPower, maxPower, readPowerFraction)
            reader.Config.Antennas.getAntennaRfConfig(ANTENNA_INDEX).apply {
                // The reader takes the index of the highest power level not above power.
                setTransmitPowerIndex(
                    reader.ReaderCapabilities.transmitPowerLevelValues.indexOfLast { it <= power }.coerceAtLeast(0)
                )
                notifyUser("Setting antenna config...")
                reader.Config.Antennas.setAntennaRfConfig(ANTENNA_INDEX, this)
                Timber.d("Power set to $transmitPowerIndex")
            }
        } catch (e: Exception) {
            reportError(e, "Setting read power failed")
        }
    }

    private fun readPowerFractionFor(type: RfidInventoryType): Double =
        ReaderPowerConfig.provideReadPowerFractionForType(type, settings)

    companion object {
        @VisibleForTesting
        internal const val ANTENNA_INDEX: Int = 1

        @VisibleForTesting
        internal const val TAG_POPULATION: Short = 30
    }
}
