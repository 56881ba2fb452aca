/*
 * Configures a Zebra RFID reader for inventory and streams tag reads as a coroutine Flow. Query
 * parameters are staged first, then commitQueryParameters writes the link profile, singulation
 * control and tag storage settings to antenna 1 under the shared mutex. performQuery holds that
 * same mutex for the whole life of the returned flow, so a commit suspends until the running
 * inventory is stopped. Link profiles are read from the reader's RF mode table once and then
 * cached.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.hal.rfid.driver.QueryDriverResponse
import com.galneto.retail.hal.rfid.inventory.QueryParameters
import com.galneto.retail.rfid.util.byteArrayOf
import com.zebra.rfid.api3.INVENTORY_STATE
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RfidEventsListener
import com.zebra.rfid.api3.RfidReadEvents
import com.zebra.rfid.api3.RfidStatusEvents
import com.zebra.rfid.api3.SESSION
import com.zebra.rfid.api3.TAG_FIELD
import com.zebra.rfid.api3.TagStorageSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class QueryHandler(
    internal val reader: RFIDReader,
    internal val mutex: Mutex
) {
    /**
     * Null means nothing is staged. It is cleared only after all three apply steps succeed, so a
     * failed commit leaves it staged for the next attempt.
     */
    private var queryParameters: QueryParameters? = null
    /**
     * Filled on the first getLinkProfilesList call. If the reader returns an empty table, the next
     * call queries it again.
     */
    private var linkProfiles = mutableListOf<LinkProfile>()
    /**
     * Read on every tag event, so changing it during an inventory affects the reads that follow.
     */
    internal var epcOnly = true

    fun stageQueryParameters(parameters: QueryParameters) {
        this.queryParameters = parameters
    }

    /**
     * Carries the table position that applyLinkProfile writes to the antenna. Profiles passed in
     * QueryParameters must come from getLinkProfilesList, because applyLinkProfile casts to this
     * type.
     */
    private class ZebraLinkProfile(private val profileIndex: Int, name: String) :
        com.galneto.retail.hal.rfid.inventory.LinkProfile(name) {
        fun getProfileIndex() = profileIndex
    }

    /**
     * For example, a bdrValue of 160 with Miller 4 gives 640.
     */
    private fun calcRateFactor(bdrValue: Int, modulationValue: Int): Int {
        return bdrValue * modulationValue
    }

    private suspend fun readLinkProfiles() = withContext(Dispatchers.IO) {
        try {
            // Only RF mode table 0 is read.
            val sdkLinkProfiles =
                reader.ReaderCapabilities.RFModes.getRFModeTableInfo(0)

            val linkProfileList: MutableList<LinkProfile> = mutableListOf()
            for (i in 0 until sdkLinkProfiles.length()) {
                val linkProfileSdk = sdkLinkProfiles.getRFModeTableEntryInfo(i)
                // The loop position i is kept alongside the mode identifier, because the antenna
                // is configured by table index.
                linkProfileList.add(LinkProfile(
                    linkProfileSdk.modeIdentifer.toInt(),
                    i,
                    calcRateFactor(linkProfileSdk.bdrValue, linkProfileSdk.modulation.toMiller()),
                    linkProfileSdk.modulation.toMiller(),
                    linkProfileSdk.bdrValue,
                    linkProfileSdk.minTariValue,
                    linkProfileSdk.maxTariValue,
                    linkProfileSdk.pieValue
                )
                )
            }

            Timber.i("getLinkProfiles - link profile list successful read")
            linkProfileList
        } catch (e: OperationFailureException) {
            Timber.i("getLinkProfiles - failed to get list of supported link profiles")
            throw e.wrapException()
        }
    }

    private suspend fun applyLinkProfile(parameters: QueryParameters) {
        withContext(Dispatchers.IO) {
            // A null link profile leaves the reader's current RF mode unchanged.
            if (parameters.linkProfile != null) {
                try {

                    val profileIndex = (parameters.linkProfile as ZebraLinkProfile).getProfileIndex().toLong()

                    // This is a read-modify-write on antenna 1 only, so its other RF settings are
                    // preserved.
                    val antennaRfConfig = reader.Config.Antennas.getAntennaRfConfig(1)
                    antennaRfConfig.setrfModeTableIndex(profileIndex)

                    reader.Config.Antennas.setAntennaRfConfig(1, antennaRfConfig)
                    Timber.i("Link profile set to : ${parameters.linkProfile!!.name}")
                } catch (e: OperationFailureException) {
                    throw e.wrapException()
                }
            }
        }
    }

    private suspend fun applySingulationControl(parameters: QueryParameters) {
        withContext(Dispatchers.IO) {
            try {
                // State-aware singulation is enabled only when at least one pre-filter is
                // registered on the reader.
                val preFiltersActive = reader.Actions.PreFilters.length() > 0

                val singulationControl = reader.Config.Antennas.getSingulationControl(1)
                singulationControl.session = parameters.session.toSDKValue()
                singulationControl.setTagPopulation(parameters.q)
                singulationControl.Action.setPerformStateAwareSingulationAction(preFiltersActive)
                singulationControl.Action.slFlag = parameters.select.toSDKValue()
                singulationControl.Action.inventoryState
                // On an RFD2000 in session S0, the target is forced to AB flip and
                // parameters.target is ignored. Otherwise the requested target is used.
                singulationControl.Action.setInventoryState(
                    if (reader.isRFD2000() && singulationControl.session == SESSION.SESSION_S0 ) {
                        INVENTORY_STATE.INVENTORY_STATE_AB_FLIP
                    } else {
                        parameters.target.toSDKValue()
                    }
                )

                // Nothing takes effect on the reader until the modified control is written back.
                reader.Config.Antennas.setSingulationControl(1, singulationControl)

                Timber.i("QueryParameters which are committed: SESSION:${singulationControl.session}, SELECT:${singulationControl.Action.slFlag}, TARGET:${singulationControl.Action.inventoryState}, PreFiltersActive:${preFiltersActive}")
            } catch (e: OperationFailureException) {
                throw e.wrapException()
            }
        }
    }

    private suspend fun applyTagFields() {
        withContext(Dispatchers.IO) {
            try {
                // Peak RSSI is the only extra field requested, and performQuery reads it from each
                // event.
                val returnFields = arrayOf(TAG_FIELD.PEAK_RSSI)
                reader.Config.setTagStorageSettings(
                    TagStorageSettings().apply {
                        setTagFields(returnFields)
                    }
                )
                Timber.i("Inventory will return fields: ${returnFields.joinToString(", ") { it.toString() }}")
            } catch (e: OperationFailureException) {
                throw e.wrapException()
            }
        }
    }

    suspend fun commitQueryParameters() {
        withContext(Dispatchers.IO) {
            // With nothing staged, the call returns without touching the reader.
            queryParameters?.let { parameters ->
                try {
                    // This is the mutex performQuery holds during inventory. The steps run in
                    // order, and a failure skips the remaining ones.
                    mutex.withLock {
                        applyLinkProfile(parameters)
                        applySingulationControl(parameters)
                        applyTagFields()
                        queryParameters = null
                    }
                } catch (e: OperationFailureException) {
                    throw e.wrapException()
                }
            }
        }
    }

    suspend fun getLinkProfilesList(): List<com.galneto.retail.hal.rfid.inventory.LinkProfile> =
        withContext(Dispatchers.IO) {
            try {
                if (linkProfiles.isEmpty()) {
                    linkProfiles = readLinkProfiles().toMutableList()
                }
                // Each call builds new ZebraLinkProfile objects from the cache, named by each
                // cached entry's toString.
                linkProfiles.map {
                    ZebraLinkProfile (
                        it.profileIndex,
                        it.toString()
                    )
                }
            } catch (e: OperationFailureException) {
                Timber.i("getLinkProfiles - failed to get list of supported link profiles")
                throw e.wrapException()
            }
        }

    fun performQuery(): Flow<QueryDriverResponse> = callbackFlow<QueryDriverResponse> {
        val eventListener = object : RfidEventsListener {
            override fun eventReadNotify(event: RfidReadEvents) {
                val pc = byteArrayOf(event.readEventData.tagData.pc.toShort())
                val epc = byteArrayOf(event.readEventData.tagData.tagID)

                // With epcOnly false, the bytes are the PC followed by the EPC. The flag travels
                // with the response so consumers know which layout they received.
                val response = QueryDriverResponse(
                    if (!epcOnly) pc + epc else epc,
                    event.readEventData.tagData.peakRSSI,
                    epcOnly
                )

                // trySend does not block the reader's callback thread. Its result is ignored, so a
                // read that cannot be buffered is dropped.
                trySend(response)
            }

            override fun eventStatusNotify(event: RfidStatusEvents) {
                // ignore this event
            }
        }

        // The listener is registered before inventory starts, so the first reads are delivered.
        reader.Events.addEventsListener(eventListener)

        try {
            // The mutex stays locked until the flow is closed and is released in awaitClose
            mutex.lock()

            reader.Actions.Inventory.perform()
            Timber.i("Inventory started")
        } catch (e: OperationFailureException) {
            // The flow is closed with the wrapped error. awaitClose below still runs, so the
            // listener is removed and the mutex is released.
            close(e.wrapException())
        }
        // Runs when the collector cancels or the flow is closed. The inventory is stopped before
        // the mutex is unlocked, so a waiting commit never reconfigures a running reader.
        awaitClose {
            reader.Actions?.Inventory?.stop()
            reader.Events?.removeEventsListener(eventListener)
            mutex.unlock()
            Timber.i("Inventory stopped")
        }
    }
}
