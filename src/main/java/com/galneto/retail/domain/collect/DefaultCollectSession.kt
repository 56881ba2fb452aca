/*
 * Runs a collection session in which tagged items and barcodes are added to or removed from a
 * shared store. Each public call only queues an Action2 message for an actor, so store edits, mode
 * switches and collector start and stop run one at a time on one coroutine. Store edits are
 * wrapped as Result<CollectUpdate>, emitted into actions and merged with the inventory, identify
 * and barcode collectors' flows into results, which callers collect. While results is collected,
 * handleResult tags collector errors with the current type and, once a deletion empties the
 * collection, queues a switch back to inserting.
 */
package com.galneto.retail.domain.collect

import app.collect.model.Addition
import app.collect.model.ArticleChange
import app.collect.model.CollectUpdate
import app.collect.model.CollectUpdates
import app.collect.model.EpcUri
import app.collect2.CollectSession as CollectStore
import collect.CollectScanner
import collect.IdentifyCollector
import collect.InventoryCollector
import com.galneto.retail.architecture.util.Stoppable
import com.galneto.retail.domain.collect.CollectPresenter.EditAction
import com.galneto.retail.domain.collect.CollectPresenter.InputMode as CollectType
import io.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import presenter.BasePresenter
import scanner.barcode.Barcode2

/**
 * scope runs the actor and every launched send, so cancelling it through stop ends the session;
 * the dispatcher is used only for the merged result flow.
 */
internal class DefaultCollectSession(
    private val identifyCollect: IdentifyCollector,
    private val inventoryCollect: InventoryCollector,
    private val barcodeCollect: CollectScanner,
    private val collectStore: CollectStore,
    private val scope: CoroutineScope,
    singleThreadedDispatcher: CoroutineDispatcher,
) : BasePresenter, CollectPresenter, Stoppable {

    /**
     * Has no replay or buffer, so emit waits for current collectors and the value is lost when
     * nobody is collecting results.
     */
    private val actions = MutableSharedFlow<Result<CollectUpdate>>()
    /**
     * Tells whether the collector for the current collectType has been started, so pause and
     * resume never stop or start it twice; only the actor reads or writes it.
     */
    private var runState = RunState.PAUSED

    private val status = collectStore.state
    private val count = collectStore.count
    private val collectType = MutableStateFlow(CollectType.MANUAL)

    /**
     * Cold flow: each collector subscribes to all four sources and runs handleResult on the
     * single-threaded dispatcher for each item before passing it on.
     */
    private val results: Flow<Result<CollectUpdate>> = merge(
        actions,
        inventoryCollect.inventoryFlow,
        identifyCollect.identifyFlow,
        barcodeCollect.results
    )
        .onEach { handleResult(it) }
        .flowOn(singleThreadedDispatcher)

    // Emits once for every first item added to the collection.
    private val collectedItems: Flow<Unit> = results.filter { it.isSuccess }
        .map { it.getOrThrow() }
        .filter {
            // Example: adding to an empty collection gives an Addition with totalCount 1 and one
            // Unit; the next addition has totalCount 2 and is dropped.
            it.changes is Addition && it.totalCount == 1
        }.map {}

    // Handles all actions one after another on a single coroutine.
    private val actor: SendChannel<Action2> = scope.actor {
        for (action in channel) {
            // Clear empties the whole store, Finish2 sets whatever opposite() returns for the
            // current state, and RetrieveCollectedItems completes the caller's deferred with the
            // store's scanned set.
            when (action) {
                is Action2.AddOrDeleteBarcode -> barcodeCollect.onScan(action.barcode)
                is Action2.AddOrDeleteEpc -> addEpc(action.epcUri)
                is Action2.ChangeCollectType -> changeCollectType(action.newType)
                Action2.Clear -> updateCount()
                is Action2.DeleteEpc -> deleteEpc(action.epcUri)
                is Action2.DeleteGtin -> deleteGtin(action.gtin)
                is Action2.Finish2 -> changeStatus(collectStore.state.value.opposite())
                is Action2.StartInserting -> changeStatus(EditAction.INSERTING)
                is Action2.Pause -> pauseCollecting()
                is Action2.Resume -> resumeCollecting()
                is Action2.RetrieveCollectedItems -> action.deferredResult.complete(
                    collectStore.getScannedGtins()
                )
                is Action2.Stop -> stopCollecting()
            }
        }
    }

    /**
     * Adds the EPC while the state is INSERTING and removes it in any other state, then pairs the
     * change with fresh article quantities; a store exception becomes a failed Result instead of
     * ending the actor loop.
     */
    private suspend fun addEpc(epcUri: String) {
        val result = runCatching {
            val change: ArticleChange = if (status.value == EditAction.INSERTING) {
                collectStore.addItem(epcUri)
            } else {
                collectStore.removeItem(epcUri)
            }
            CollectUpdates.of(collectStore.getArticleQuantities(), change)
        }
        actions.emit(result)
    }

    /**
     * Always removes, whatever the state.
     */
    private suspend fun deleteEpc(epcUri: String) {
        val result = runCatching {
            val change = collectStore.removeItem(epcUri)
            CollectUpdates.of(collectStore.getArticleQuantities(), change)
        }
        actions.emit(result)
    }

    /**
     * Removes the whole article for this GTIN, with errors sent out as failed Results as in
     * addEpc.
     */
    private suspend fun deleteGtin(gtin: String) {
        val result = runCatching {
            val change = collectStore.removeArticle(gtin)
            CollectUpdates.of(collectStore.getArticleQuantities(), change)
        }
        actions.emit(result)
    }

    private suspend fun changeCollectType(type: CollectType) {
        // Returns early so the running collector is not restarted for the same type.
        if (collectType.value == type) return

        // Pausing must come before the type changes because pauseCollecting picks the collector to
        // stop from collectType.value. Example: BARCODE resumed, switch to IDENTIFY: the barcode
        // scanner stops, identify starts, and runState ends RESUMED, even when the session was
        // paused beforehand.
        pauseCollecting()
        collectType.emit(type)

        Logger.i("Changed to collect type $type")
        resumeCollecting()
    }

    private suspend fun updateCount() {
        // Emits one update built from the clearing changes and the quantities left afterwards.
        val changes = collectStore.clearAll()
        actions.emit(Result.success(CollectUpdates.of(collectStore.getArticleQuantities(), changes)))
    }

    private suspend fun changeStatus(newStatus: EditAction) {
        // In INVENTORY mode the state also drives the inventory reader: inserting starts it and
        // deleting stops it, while other modes only update the state.
        if (collectType.value == CollectType.INVENTORY) {
            when (newStatus) {
                EditAction.INSERTING -> inventoryCollect.start()
                EditAction.DELETING -> inventoryCollect.stop()
                else -> {}
            }
        }
        collectStore.state.emit(newStatus)
        Logger.i("Changed to $newStatus")
    }

    private fun pauseCollecting() {
        if (runState == RunState.PAUSED) return
        // Any other type, MANUAL included, stops nothing but still marks the session paused.
        when (collectType.value) {
            CollectType.INVENTORY -> inventoryCollect.stop()
            CollectType.IDENTIFY -> identifyCollect.stop()
            CollectType.BARCODE -> barcodeCollect.stop()
            else -> {}
        }
        runState = RunState.PAUSED
        Logger.i("${collectType.value} paused")
    }

    private fun resumeCollecting() {
        if (runState == RunState.RESUMED) return
        // Any other type, MANUAL included, starts nothing but still marks the session resumed.
        when (collectType.value) {
            CollectType.INVENTORY -> inventoryCollect.start()
            CollectType.IDENTIFY -> identifyCollect.start()
            CollectType.BARCODE -> barcodeCollect.start()
            else -> {}
        }
        runState = RunState.RESUMED
        Logger.i("${collectType.value} resumed")
    }

    private fun stopCollecting() {
        // Later public calls launch nothing on the cancelled scope; the close calls below still
        // run because cancellation only takes effect at a suspension point.
        scope.cancel()
        inventoryCollect.close()
        identifyCollect.close()
        barcodeCollect.close()
        Logger.d("Stopped")
    }

    /**
     * Runs inside the result flow, not the actor. If an update brings the total to 0 while
     * deleting, it queues StartInserting through finishCollection. Example: deleting the only item
     * returns the session to inserting.
     */
    private fun handleResult(result: Result<CollectUpdate>) {
        val exception = result.exceptionOrNull()
        if (exception is CollectException) {
            exception.collectType = collectType.value
        }
        if (result.getOrNull()?.totalCount == 0 && collectStore.state.value == EditAction.DELETING) {
            finishCollection()
        }
    }

    /**
     * Public entry points only launch a send, so callers never suspend and the actor does the work
     * later.
     */
    override fun onBarcodeScanned(barcode: Barcode2) {
        scope.launch {
            actor.send(Action2.AddOrDeleteBarcode(barcode))
        }
    }

    override fun finishCollection() {
        scope.launch {
            actor.send(Action2.StartInserting)
        }
    }

    /**
     * The getters hand out the shared flows themselves: the collect type, the store's count and
     * edit state, every result, and the first-item signals.
     */
    override fun getScanned(): StateFlow<CollectType> = collectType
    override fun getCount() = count
    override fun getRemaining(): StateFlow<EditAction> = status
    override fun getInputState() = results
    override fun getItemsState() = collectedItems

    override fun showIdentifier(epcUri: String) {
        scope.launch {
            actor.send(Action2.AddOrDeleteEpc(epcUri))
        }
    }

    override fun addItem(epcUri: String) {
        scope.launch {
            actor.send(Action2.DeleteEpc(epcUri))
        }
    }

    override fun removeItem(gtin: String) {
        scope.launch {
            actor.send(Action2.DeleteGtin(gtin))
        }
    }

    override fun setInputMode(newType: CollectType) {
        scope.launch {
            actor.send(Action2.ChangeCollectType(newType))
        }
    }

    override fun clear() {
        scope.launch {
            actor.send(Action2.Clear)
        }
    }

    override fun startIdentify() {
        scope.launch {
            actor.send(Action2.Finish2)
        }
    }

    override fun undo() {
        scope.launch {
            actor.send(Action2.Pause)
        }
    }

    override fun confirm() {
        scope.launch {
            actor.send(Action2.Resume)
        }
    }

    override fun stop() {
        scope.launch {
            actor.send(Action2.Stop)
        }
    }

    /**
     * Suspends until the actor has handled the request and completed the deferred with the store's
     * scanned set.
     */
    override suspend fun submit(): Set<EpcUri> {
        val deferred = CompletableDeferred<Set<EpcUri>>()
        scope.launch {
            actor.send(Action2.RetrieveCollectedItems(deferred))
        }
        return deferred.await()
    }

    /**
     * Messages for the actor: data classes carry the payload of one request, and objects are
     * commands without data.
     */
    private sealed class Action2 {
        data class DeleteEpc(val epcUri: String) : Action2()
        data class DeleteGtin(val gtin: String) : Action2()
        data class AddOrDeleteEpc(val epcUri: String) : Action2()
        data class AddOrDeleteBarcode(val barcode: Barcode2) : Action2()
        data class ChangeCollectType(val newType: CollectType) : Action2()
        data class RetrieveCollectedItems(
            val deferredResult: CompletableDeferred<Set<EpcUri>>
        ) : Action2()

        object Clear : Action2()
        object StartInserting : Action2()
        object Finish2 : Action2()
        object Pause : Action2()
        object Resume : Action2()
        object Stop : Action2()
    }

    private enum class RunState {
        PAUSED,
        RESUMED
    }

}
