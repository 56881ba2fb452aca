/*
 * Turns a channel of identify observations into item updates by adding or removing EPC URIs in a
 * shared cache, depending on the current mode, and merges these with updates from GTIN deletions.
 * Each received result passes through processIncomingIdentifyResult into applyObservation, which
 * reports the cache's article quantities together with the changes. A failed input or failed
 * processing becomes a failed result instead of ending the flow. Deletions run on an internal
 * scope and are emitted through a shared flow, so they reach only collectors active at that
 * moment. Mode starts as inserting.
 */
package com.galneto.retail.domain.articlesessions.scanneditems.identify

import com.galneto.retail.architecture.util.Stoppable
import com.galneto.retail.domain.articlesessions.scanneditems.EditableContentSession
import com.galneto.retail.domain.articlesessions.scanneditems.EditableContentSession.Mode
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemUpdate
import com.galneto.retail.domain.articlesessions.scanneditems.UnknownArticleException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class IdentifiedItemSession(
    private val identifiedItemCache: IdentifiedItemCache,
    incomingEpcs: Channel<Result<IdentifyObservation>>,
    private val ignoreUnknownArticles: Boolean,
    private val identifyResultInterpreter: IdentifyResultInterpreter,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() },
    private val onUnknownArticle: () -> Unit = {
        if (ignoreUnknownArticles) {
            throw UnknownArticleException()
        }
    },
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : EditableContentSession, Stoppable {

    // receiveAsFlow lets several collectors share the channel, so each observation is mapped for
    // only one collector of observedItemUpdates.
    private val mappedResults = incomingEpcs.receiveAsFlow().map { processIncomingIdentifyResult(it) }
    private val scope = CoroutineScope(dispatcher)
    private val sharedUpdates = MutableSharedFlow<Result<ObservedItemUpdate>>()

    val observedItemUpdates: Flow<Result<ObservedItemUpdate>> = merge(mappedResults, sharedUpdates)
    private var mode = Mode.INSERTING

    private suspend fun processIncomingIdentifyResult(result: Result<IdentifyObservation>): Result<ObservedItemUpdate> {
        // getOrThrow rethrows an upstream failure inside runCatching, so it passes on as a
        // failure, just like an exception thrown by the cache.
        return runCatching { applyObservation(result.getOrThrow()) }
    }

    private suspend fun applyObservation(identifyObservation: IdentifyObservation): ObservedItemUpdate {
        val uri = IdentifiedItemCache.EpcUri(identifyObservation.epc)
        val changes = when (mode) {
            Mode.INSERTING -> identifiedItemCache.add(uri, onUnknownArticle)
            Mode.DELETING -> identifiedItemCache.remove(uri)
        }

        // Uses the observation's own timestamp, while deletions stamp their updates with
        // getCurrentTime.
        return ObservedItemUpdate(identifiedItemCache.articleQuantities, changes, identifyObservation.timestamp)
    }

    override fun delete(gtin: String) {
        // The cache removal suspends, so it runs in the session scope, which stop cancels.
        scope.launch {
            val removal = identifiedItemCache.remove(IdentifiedItemCache.Gtin(gtin))
            sharedUpdates.emit(Result.success(ObservedItemUpdate(identifiedItemCache.articleQuantities, removal, getCurrentTime())))
        }
    }

    override fun stop() {
        scope.cancel()
        // Cancelling the scope first drops any pending deletion before the interpreter stops.
        identifyResultInterpreter.stop()
    }

    override fun clear() {
        // No update is emitted here, so collectors see the cleared quantities only with the next
        // change.
        identifiedItemCache.clear()
    }

    val observedEpcs: Set<String> get() {
        return identifiedItemCache.observedEpcUris
    }

    override fun resetMode(): Mode {
        mode = Mode.INSERTING
        return mode
    }

    override fun toggleMode(): Mode {
        mode = mode.toggle()
        return mode
    }
}
