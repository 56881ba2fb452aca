package app.rfid8

import app.util.intToBytes
import app.util.withoutLength
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RfidEventsListener
import com.zebra.rfid.api3.RfidReadEvents
import com.zebra.rfid.api3.RfidStatusEvents
import com.zebra.rfid.api3.TAG_FIELD
import com.zebra.rfid.api3.TagStorageSettings
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import querysession.QueryParameters
import rfid.reader.QueryResponse

/**
 * Responsible for performing RFID inventory operations and fetching tag-read events.
 */
class RfidInventory(private val reader: RFIDReader, private val mutex: Mutex) {

    /**
     * Null means nothing is pending; prepareInventory then leaves the reader config unchanged.
     */
    private var parameters: QueryParameters? = null

    // when false, the PC bytes are prepended to the EPC of each read tag
    private var active: Boolean = true

    fun setParameters(parameters: QueryParameters) {
        this.parameters = parameters
    }

    /**
     * Commits the currently buffered [QueryParameters] (SESSION, SELECT and TARGET) to the reader
     * and configures the tag fields returned by an inventory. Does nothing if no parameters are buffered;
     * the buffered parameters are cleared once committed.
     *
     * A shared [Mutex] ensures no concurrent inventory is using / changing the config.
     */
    suspend fun prepareInventory() {
        withContext(Dispatchers.IO) {
            parameters?.let {
                try {
                    mutex.withLock {
                        commitQueryParameters(it)
                        configureTagFields()
                        // Cleared only after both commit steps succeed, so a failed commit keeps
                        // the parameters for the next prepareInventory call.
                        this@RfidInventory.parameters = null
                    }
                } catch (e: OperationFailureException) {
                    throw e.toDriverException()
                }
            }
        }
    }

    /**
     * Returns a cold [Flow] which starts an inventory **only when it is collected**
     * and automatically stops it once the flow is cancelled.
     *
     * Tag–reads are surfaced via [TagReadListener] and the flow completes when
     * [awaitClose] executes on cancellation.
     */
    fun inventoryFlow(): Flow<QueryResponse> = callbackFlow {

        val eventListener = TagReadListener(this)
        // Registered before the inventory starts so reads from the first rounds reach the flow.
        reader.Events.addEventsListener(eventListener)

        try {
            // The lock is held for the whole inventory and released only in awaitClose, so
            // prepareInventory waits until the flow is cancelled.
            mutex.lock()
            reader.Actions.Inventory.perform()
            Logger.info("Inventory started")
        } catch (e: OperationFailureException) {
            close(e.toDriverException())
        }

        // This block also runs after a failed start closes the channel, so the mutex taken above
        // is always released.
        awaitClose {
            try {
                reader.Actions?.Inventory?.stop()
            } catch (e: OperationFailureException) {
                close(e.toDriverException())
            } finally {
                reader.Events?.removeEventsListener(eventListener)
                // In finally so a failed stop still releases the mutex; otherwise every later
                // inventory and prepareInventory would wait forever.
                mutex.unlock()
                Logger.info("Inventory stopped")
            }
        }

    }

    /**
     * Internal listener converting raw RFID events to [QueryResponse].
     *
     * @param producer  The [ProducerScope] bridging events back into the flow.
     */
    inner class TagReadListener(private val producer: ProducerScope<QueryResponse>) : RfidEventsListener {
        override fun eventReadNotify(event: RfidReadEvents) {

            val pc = intToBytes(event.readEventData.tagData.pc)
            val peakRSSI = event.readEventData.tagData.peakRSSI

            var newEpcBytes = event.readEventData.tagData.tagID.withoutLength()

            // The PC bytes come first, followed by the EPC.
            if (!active) {
                newEpcBytes = pc + newEpcBytes
            }

            // Non-blocking because this runs on the reader's callback thread; if the channel
            // buffer is full or closed, the read is dropped.
            producer.trySend(QueryResponse(newEpcBytes, peakRSSI, active))

        }

        override fun eventStatusNotify(event: RfidStatusEvents) {}
    }

    private suspend fun commitQueryParameters(it: QueryParameters) {
        withContext(Dispatchers.IO) {
            try {
                // State-aware singulation is enabled only when pre-filters are present.
                val prefiltersActive = reader.Actions.PreFilters.length() > 0
                // Only antenna 1 is configured.
                val singulationControl = reader.Config.Antennas.getSingulationControl(1)
                singulationControl.session = it.session.toSession()
                singulationControl.tagPopulation = it.timeout
                singulationControl.Action.setPerformStateAwareSingulationAction(prefiltersActive)
                singulationControl.Action.slFlag = it.select.toSlFlag()
                singulationControl.Action.getInventoryState()
                singulationControl.Action.inventoryState = it.target.toInventoryState()
                reader.Config.Antennas.setSingulationControl(1, singulationControl)
                Logger.info("QueryParameters which are committed: SESSION:${singulationControl.session}, " +
                        "SELECT:${singulationControl.Action.slFlag}, " +
                        "TARGET:${singulationControl.Action.inventoryState}, " +
                        "PreFiltersActive:$prefiltersActive")
            } catch (e: OperationFailureException) {
                throw e.toDriverException()
            } catch (e: ClassCastException) {
                throw e.toDriverException()
            }
        }
    }

    private suspend fun configureTagFields() {
        withContext(Dispatchers.IO) {
            try {
                // The peakRSSI read in TagReadListener depends on PEAK_RSSI being requested here.
                val tagFields = arrayOf(TAG_FIELD.PEAK_RSSI)
                reader.Config.setTagStorageSettings(TagStorageSettings().apply {
                    setTagFields(tagFields)
                })
                Logger.info("Inventory will return fields: ${tagFields.joinToString(", ") { 
                    it.toString()
                }}")

            } catch (e: OperationFailureException) {
                throw e.toDriverException()
            }
        }
    }

}
