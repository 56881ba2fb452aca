/*
 * Keeps a running count of tagged articles read by a reader and publishes each change as an
 * ObservedItemUpdate on countedItemsUpdates. Reads arrive on the observation channel and are
 * recorded while the mode is INSERTING; in DELETING mode they produce empty additions, and
 * delete(gtin) removes the stored reads for one GTIN instead. delete and clear run in the class's
 * own scope and emit through a shared flow that is merged with the read stream. A mutex serialises
 * changes to the stored reads and per-key quantities. stop cancels that scope and shuts down the
 * reader operator and the stock clearer.
 */
package com.galneto.retail.domain.articlesessions.scanneditems.count

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.galneto.retail.architecture.util.Stoppable
import com.galneto.retail.domain.articlesessions.scanneditems.Addition
import com.galneto.retail.domain.articlesessions.scanneditems.ArticleQuantity
import com.galneto.retail.domain.articlesessions.scanneditems.ArticleQuantityTransformer
import com.galneto.retail.domain.articlesessions.scanneditems.EditableContentSession
import com.galneto.retail.domain.articlesessions.scanneditems.EditableContentSession.Mode
import com.galneto.retail.domain.articlesessions.scanneditems.EditableContentSession.Mode.DELETING
import com.galneto.retail.domain.articlesessions.scanneditems.EditableContentSession.Mode.INSERTING
import com.galneto.retail.domain.articlesessions.scanneditems.EpcRemoval
import com.galneto.retail.domain.articlesessions.scanneditems.GtinRemoval
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemUpdate
import com.galneto.retail.domain.articlesessions.scanneditems.putOrAdd
import com.galneto.retail.domain.counting.countedstock.CountInfoModel
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countedstock.clearable.LocalStockClearer
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.reader.ReaderOperator
import com.galneto.retail.domain.counting.session.CountSession
import com.galneto.retail.domain.counting.session.LimitedSession
import com.galneto.retail.domain.counting.session.ReaderSession
import com.galneto.retail.dravavex.domain.epc.TDT
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class CountedItemsSession constructor(
    private val articleQuantityTransformer: ArticleQuantityTransformer,
    override val countInfo: LiveData<CountInfoModel>,
    private val observationsToRemoveChannel: Channel<CountObservationBatch>,
    observationChannel: ReceiveChannel<CountObservation>,
    private val readerOperator: ReaderOperator,
    private val stockClearer: LocalStockClearer,
    private val tdt: TDT,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() },
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CountSession,
    EditableContentSession,
    ReaderSession,
    LimitedSession,
    Stoppable {

    // Coroutine scope and functionality
    private val scope = CoroutineScope(dispatcher)

    // Has no replay or buffer, so an emit with no collector is dropped, and with collectors it
    // suspends until all of them take the value.
    private val updates = MutableSharedFlow<ObservedItemUpdate>()

    // Observation state and logic
    private val observationUpdates: Flow<ObservedItemUpdate> =
        observationChannel.receiveAsFlow().map { processCountedItems(it) }

    // Holds every accepted read, repeats included, so reading one tag twice adds two entries.
    private val observations = mutableListOf<CountObservation>()

    // delete removes the entry keyed by a GTIN, and putOrAdd merges further reads into an existing
    // entry.
    private val timestampsByQuantity = mutableMapOf<String, ArticleQuantity>()

    // Guards observations and timestampsByQuantity across the coroutines of the dispatcher.
    private val mutex = Mutex()

    // Mode state and logic
    @VisibleForTesting
    internal var mode: Mode = INSERTING

    // Reads are taken from the channel only while this flow is collected. receiveAsFlow shares
    // channel elements among collectors rather than copying them, so two collectors would each see
    // only part of the reads.
    val countedItemsUpdates: Flow<ObservedItemUpdate> = merge(observationUpdates, updates)

    // Rebuilt on every access. Duplicate reads of one tag collapse to one URI here, while
    // observationCount counts both.
    val observedEpcUris: Set<String> get() = pureEpcUris(observations)

    override val showLimitReachedDialog: LiveData<Int>
        get() = readerOperator.showLimitReachedDialog

    // Does nothing unless the mode is DELETING.
    override fun delete(gtin: String) {
        if (mode == DELETING) {
            scope.launch {
                // Removal and the capture of the removed reads happen in one locked step, so a
                // concurrent read cannot slip in between them.
                val observationsToDelete = mutex.withLock {
                    val toDelete = filterByGtin(observations, gtin)
                    observations.removeAll(toDelete)
                    timestampsByQuantity.remove(gtin)
                    toDelete
                }
                // Sent after the lock is released, because send can suspend on a full channel.
                observationsToRemoveChannel.send(
                    CountObservationBatch(
                        invalidatedLocalObservations = observationsToDelete
                    )
                )
                val removal = GtinRemoval(pureEpcUris(observationsToDelete))
                // Snapshot taken after the removal, so it may also reflect reads processed since
                // then.
                val timestamps = mutex.withLock { timestampsByQuantity.toMap() }
                updates.emit(ObservedItemUpdate(timestamps, removal, getCurrentTime()))
            }
        }
    }

    // The scope is cancelled first, so pending delete or clear coroutines stop before the reader
    // and clearer are shut down.
    override fun stop() {
        scope.cancel()
        stopListeningForReaderInteractions()
        readerOperator.stop()
        stockClearer.stop()
    }

    // Runs in the collector of countedItemsUpdates and stamps the update with the read's own
    // timestamp, not the current time.
    private suspend fun processCountedItems(observation: CountObservation) = withContext(dispatcher) {
        mutex.withLock {
            val pureEpcUri = tdt.pureEpcUriFromHex(observation.epcHex)
            Timber.i("observed ${tdt.gtinFromEpcUri(pureEpcUri)} ($pureEpcUri) in $mode")
            val addition = when (mode) {
                INSERTING -> addObservation(pureEpcUri, observation)
                // Reads in DELETING mode are logged but not stored.
                DELETING -> Addition(emptySet())
            }
            val timestamps = timestampsByQuantity.toMap()
            ObservedItemUpdate(timestamps, addition, observation.timestamp)
        }
    }

    override fun allowReaderInteraction() {
        readerOperator.allowReaderInteraction()
    }

    override fun clear() {
        scope.launch {
            // URIs are captured before the lists are emptied, so the removal names everything that
            // was counted.
            val (observationUris, timestamps) = mutex.withLock {
                val uris = pureEpcUris(observations)
                stockClearer.clear()
                observations.clear()
                timestampsByQuantity.clear()
                // The map is taken after the clear, so the update always carries an empty map,
                // e.g. three counted tags produce EpcRemoval of three URIs with {}.
                uris to timestampsByQuantity.toMap()
            }
            updates.emit(ObservedItemUpdate(timestamps, EpcRemoval(observationUris), getCurrentTime()))
        }
    }

    override fun disallowReaderInteraction() {
        readerOperator.disallowReaderInteraction()
    }

    // Called only while processCountedItems holds the mutex. Each read counts as a quantity of 1
    // at its own timestamp.
    private suspend fun addObservation(pureEpcUri: String, countObservation: CountObservation): Addition {
        val gtin = tdt.gtinFromEpcUri(pureEpcUri)
        val quantity = articleQuantityTransformer.transform(gtin, 1, countObservation.timestamp)
        observations += countObservation
        timestampsByQuantity.putOrAdd(quantity, countObservation.timestamp)
        return Addition(setOf(pureEpcUri))
    }

    private fun filterByGtin(
        observations: Iterable<CountObservation>,
        gtin: String
    ) = observations.filter {
        // The GTIN is decoded from each read's hex, so every read of a matching article is
        // selected, whichever tag it came from.
        tdt.gtinFromHex(it.epcHex) == gtin
    }

    fun observationCount() = observations.size

    private fun pureEpcUris(observations: Iterable<CountObservation>) = observations.map { tdt.pureEpcUriFromHex(it.epcHex) }.toSet()

    // Returns the new mode so callers can show it without reading the field.
    override fun resetMode(): Mode {
        mode = INSERTING
        return mode
    }

    // Same effect as allowReaderInteraction.
    fun startListeningForReaderInteractions() {
        readerOperator.allowReaderInteraction()
    }

    fun stopListeningForReaderInteractions() {
        readerOperator.disallowReaderInteraction()
    }

    override fun stopReading() {
        readerOperator.stopReading()
    }

    // Changes only which branch later reads take; reads already stored are kept.
    override fun toggleMode(): Mode {
        mode = mode.toggle()
        return mode
    }
}
