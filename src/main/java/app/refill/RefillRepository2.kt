/*
 * Fetches refill suggestions from a remote API, caches them in a Room database through a DAO, and
 * exposes stored suggestions as flows of domain models. Each remote fetch runs its API call on the
 * IO dispatcher, turns an IOException into RefillException.RemoteLoadingFailedException, and
 * rejects unsuccessful or bodiless responses before the mapper converts the body.
 * replaceRefillSuggestions writes in one database transaction: for shipments it first prunes
 * stored rows the new list no longer contains, then for each suggestion it loads the stored row
 * and replaces it only when its header differs. The observe methods wrap DAO flows in small Flow
 * and FlowCollector classes that map every emission through the repository's mapper.
 */
package app.refill

import app.article6.ArticleQuery
import app.article6.SyncController
import app.refill2.TakeOffSource
import app.refill3.RefillApi
import com.galneto.retail.data.refill.db.RefillDatabase
import com.galneto.retail.data.refill.db.entity.RefillSuggestionsWithOptions
import com.galneto.retail.domain.refill.RefillException
import com.galneto.retail.dravavex.domain.model.EPCIS.Disposition
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import refill.mapping.RefillSuggestionMapper
import refill3.RefillOption
import refill3.RefillParameters
import refill3.RefillSubLocations
import refill3.RefillSuggestionIdentifier
import refill3.RefillSuggestions
import refill5.RefillStore
import java.io.IOException

/**
 * The ioDispatcher default sends blocking API and DAO work to Dispatchers.IO, and a different
 * dispatcher can be passed in instead.
 */
class RefillRepository2(
    private val api: RefillApi,
    private val database: RefillDatabase,
    private val dao: RefillStore,
    private val mapper: RefillSuggestionMapper,
    private val articleRepository: SyncController,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RefillRepository {

    /**
     * With a source, the DAO receives the mapped use case through insertSuggestions. The elvis
     * branch, clearing the whole store, runs when the let block yields null, which includes a null
     * takeOffSource.
     */
    override suspend fun deleteAllRefillSuggestions(takeOffSource: TakeOffSource?) {
        withContext(ioDispatcher) {
            takeOffSource?.let { dao.insertSuggestions(mapper.toUseCase(it)) } ?: dao.clear()
        }
    }

    /**
     * checkNotNull on toSubLocationID throws IllegalStateException, which the IOException catch
     * does not wrap, so a missing target location escapes as a plain state error.
     */
    override suspend fun fetchRefillSuggestions(locations: RefillSubLocations): List<RefillSuggestions> {
        val responseBody = withContext(ioDispatcher) {
            try {
                api.fetchRefillFromShipments(
                    locations.fromSubLocationID,
                    checkNotNull(locations.toSubLocationID),
                    true
                )
            } catch (e: IOException) {
                // Network failures keep the original exception as the cause so callers see one
                // RefillException type.
                throw RefillException.RemoteLoadingFailedException(
                    "Failed to retrieve refill suggestions ${e.message}",
                    e
                )
            }
        }
        // A non-2xx status and a missing body are treated alike, and the message embeds the
        // response's toString for diagnosis.
        if (!responseBody.isSuccessful || responseBody.body() == null) throw RefillException.LoadingFailedEmptyException(
            "Response was empty ($responseBody)"
        )

        // The mapper receives the locations as well as the body, so the resulting suggestions
        // carry the sub-location pair they were requested for.
        return mapper.toShipmentRefills(responseBody.body()!!, locations)
    }

    /**
     * Shipment fields are passed as null when the identifier has no shipmentIdentifier, so
     * in-store and option suggestions are matched by hash alone plus nulls.
     */
    override suspend fun addRefillSuggestion(identifier: RefillSuggestionIdentifier, optionCode: String) {
        withContext(ioDispatcher) {
            dao.toggleCollected(
                identifier.hash,
                identifier.shipmentIdentifier?.shipmentId,
                identifier.shipmentIdentifier?.boxCode,
                identifier.shipmentIdentifier?.externalRef,
                optionCode
            )
        }
    }

    /**
     * Pruning, loading and saving all run in one Room transaction, so readers never see a
     * half-replaced set.
     */
    override suspend fun replaceRefillSuggestions(refillParameters: RefillParameters, suggestions: List<RefillSuggestions>) {
        withContext(ioDispatcher) {
            database.withTransaction {
                run {
                    // An empty incoming list leaves stored suggestions untouched: nothing is
                    // pruned or inserted.
                    if (suggestions.isEmpty()) return@withTransaction

                    // Only shipment refills are pruned before saving, since only they are matched
                    // by shipment id.
                    if (refillParameters.useCase == TakeOffSource.FROM_SHIPMENTS) syncShipmentSuggestions(suggestions, refillParameters)

                    // Each load runs after the pruning deletes within the same transaction, so a
                    // deleted row is never found and reused.
                    suggestions.forEach { suggestion ->
                        saveSuggestionWithOptions(
                            refillParameters.useCase,
                            suggestion,
                            loadSuggestionsWithOptions(refillParameters, suggestion.identifier)
                        )
                    }
                }
            }
        }
    }

    /**
     * filterNotNull drops emissions while no row matches the identifier, so collectors only
     * receive existing suggestions. withContext covers creating the flow; collection runs in the
     * collector's own context.
     */
    override suspend fun clearRefillSuggestions(identifier: RefillSuggestionIdentifier): Flow<RefillSuggestions> {
        return withContext(ioDispatcher) {

                MappedSuggestionFlow(
                    dao.observeOption(
                        identifier.hash,
                        identifier.shipmentIdentifier?.shipmentId,
                        identifier.shipmentIdentifier?.boxCode,
                        identifier.shipmentIdentifier?.externalRef
                    ).filterNotNull(),

                    this@RefillRepository2
                )

        }
    }

    /**
     * Needs both locations and a GTIN: missing locations raise IllegalStateException, a missing
     * GTIN raises LoadingFailedEmptyException.
     */
    override suspend fun fetchRemoteRefillSuggestions(refillParameters: RefillParameters): RefillSuggestions {
        val locations = refillParameters.locations
            ?: throw IllegalStateException("Locations must not be null when we get this far")

        val gtin = refillParameters.gtin ?: throw RefillException.LoadingFailedEmptyException(
            "No GTIN to fetch refill suggestions for"
        )

        // The option code comes from the first article found for the GTIN; with no match the call
        // fails before any network request.
        val optionCode = articleRepository.applyFilter(ArticleQuery.ofGtins(gtin))
            .firstOrNull()?.optionCode
            ?: throw RefillException.RemoteLoadingFailedException("No option code found for GTIN $gtin")

        val responseBody = withContext(ioDispatcher) {
            try {
                api.fetchRefillByOptionCode(
                    locations.fromSubLocationID,
                    checkNotNull(locations.toSubLocationID),
                    optionCode
                )
            } catch (e: IOException) {
                throw RefillException.RemoteLoadingFailedException("Failed to retrieve refill suggestions ${e.message}", e)
            }
        }
        if (!responseBody.isSuccessful || responseBody.body() == null) throw RefillException.LoadingFailedEmptyException(
            "Response was empty ($responseBody)"
        )

        // Unlike the shipment fetch, this maps to a single RefillSuggestions through
        // toRefillOption.
        return mapper.toRefillOption(checkNotNull(responseBody.body()), locations)
    }

    /**
     * Suggestions for stock already in the store, restricted to the given dispositions.
     */
    override suspend fun fetchRefillSuggestionsInStore(
        locations: RefillSubLocations,
        dispositions: List<Disposition>
    ): RefillSuggestions {
        // Each disposition is sent as its definition string, so two dispositions become a
        // two-element array in the same order.
        val responseBody = withContext(ioDispatcher) {
            try {
                api.fetchRefillSuggestions(
                    locations.fromSubLocationID,
                    checkNotNull(locations.toSubLocationID),
                    dispositions.map { it.definition }.toTypedArray()
                )
            } catch (e: IOException) {
                throw RefillException.RemoteLoadingFailedException("Failed to retrieve refill suggestions ${e.message}", e)
            }
        }
        if (!responseBody.isSuccessful || responseBody.body() == null) throw RefillException.LoadingFailedEmptyException(
            "Response was empty ($responseBody)"
        )

        return mapper.toRefillSuggestions(checkNotNull(responseBody.body()), locations)
    }

    /**
     * Emits a fresh mapped list each time the DAO flow emits for this location pair and use case.
     */
    override suspend fun updateRefillSuggestionQuantity(
        fromLocation: String,
        toLocation: String,
        countOrigin: TakeOffSource
    ): Flow<List<RefillSuggestions>> {
        return withContext(ioDispatcher) {
            MappedSuggestionsFlow(dao.observeSuggestions(
                fromLocation,
                toLocation,
                mapper.toUseCase(countOrigin)
            ),

                this@RefillRepository2)
        }
    }

    /**
     * Takes one snapshot with firstOrNull instead of observing, returning the stored row that the
     * new suggestion should be compared against, or null.
     */
    private suspend fun loadSuggestionsWithOptions(
        refillParameters: RefillParameters,
        refillSuggestionIdentifier: RefillSuggestionIdentifier
    ) : RefillSuggestionsWithOptions? {
        val suggestionWithOptions = dao.observeOption(
            refillSuggestionIdentifier.hash,
            refillSuggestionIdentifier.shipmentIdentifier?.shipmentId,
            refillSuggestionIdentifier.shipmentIdentifier?.boxCode,
            refillSuggestionIdentifier.shipmentIdentifier?.externalRef
        ).firstOrNull()

        // FOR_OPTION and IN_STORE fall back to the last stored suggestion for the location pair
        // when the exact identifier is not found, so a suggestion whose hash changed still
        // replaces the old row instead of adding a second one. FROM_SHIPMENTS uses only the exact
        // match.
        return when (refillParameters.useCase) {
            TakeOffSource.FOR_OPTION,
            TakeOffSource.IN_STORE -> {
                // These use cases require locations; a missing one throws IllegalStateException
                // and aborts the transaction.
                val fromLocation = checkNotNull(refillParameters.locations).fromSubLocationID
                val toLocation = checkNotNull(refillParameters.locations.toSubLocationID)
                val useCase = mapper.toUseCase(refillParameters.useCase)
                suggestionWithOptions ?: dao.observeSuggestions(
                    fromLocation,
                    toLocation,
                    useCase
                ).firstOrNull()?.lastOrNull()
            }
            TakeOffSource.FROM_SHIPMENTS ->
                suggestionWithOptions
        }
    }

    /**
     * Calls the DAO directly without suspending, relying on the caller's transaction and IO
     * dispatcher.
     */
    private fun saveSuggestionWithOptions(
        source: TakeOffSource,
        suggestions: RefillSuggestions,
        loadSuggestionsWithOption: RefillSuggestionsWithOptions?
    ) {
        if (loadSuggestionsWithOption != null) {
            val existingIdentifier = mapper.toSuggestionHeader(loadSuggestionsWithOption.suggestion)
            // An identical header means the stored row, including collected flags, is kept and
            // nothing is inserted.
            if (suggestions.identifier == existingIdentifier) return

            // Existing suggestions differ so delete old ones
            dao.deleteSuggestions(loadSuggestionsWithOption.suggestion.id)
            // Example: stored options A (collected) and B (not), incoming A and C: this list is
            // [A], so A is inserted as collected and C as not collected.
            val existingOptions = loadSuggestionsWithOption.options.filter { it.option.collected }.map { it.option.hash }
            // Keep our collected status after suggestions are replaced in database
            suggestions.options.forEach {
                it.isCollected = existingOptions.contains(it.hash)
            }
        }
        // Reached for new suggestions and after deleting a changed one.
        dao.insertSuggestionWithOptions(mapper.toSuggestionEntity(suggestions, source))
    }

    /**
     * Removes stored options whose hash appears in no incoming suggestion. The hash list spans all
     * incoming suggestions, so an option survives if any suggestion still has it. Removal is keyed
     * by optionCode, not hash.
     */
    private fun deleteStaleOptions(
        it: RefillSuggestionsWithOptions,
        existingOptionHashes: List<String>
    ) {
        it.options.forEach { option ->
            if(!existingOptionHashes.contains(option.option.hash)) {
                dao.removeOption(it.suggestion.id, option.option.optionCode)
            }
        }
    }

    /**
     * Example: incoming shipments S1 and S2, stored S1 and S3: S3 is deleted outright and S1 only
     * loses options absent from the incoming hashes.
     */
    private suspend fun syncShipmentSuggestions(
        suggestions: List<RefillSuggestions>,
        refillParameters: RefillParameters
    ) {
        // The list can contain null for suggestions without a shipment identifier, so a stored row
        // with a null shipmentId then counts as present.
        val existingShipmentIds = suggestions.map { it.identifier.shipmentIdentifier?.shipmentId }
        val existingOptionHashes = suggestions.map { it.options.map { option -> option.hash } }.flatten()

        dao.observeSuggestions(
            refillParameters.locations?.fromSubLocationID,
            refillParameters.locations?.toSubLocationID,
            mapper.toUseCase(refillParameters.useCase)
        ).firstOrNull()?.forEach {
            if (!existingShipmentIds.contains(it.suggestion.shipmentId))
                dao.deleteSuggestions(it.suggestion.id)
            else
                deleteStaleOptions(it, existingOptionHashes)
        }
    }

    /**
     * Maps each emitted entity list element by element through toRefillModel, keeping order,
     * before forwarding downstream.
     */
    private class MappedSuggestionsCollector(
        private val collector: kotlinx.coroutines.flow.FlowCollector<List<RefillSuggestions>>,
        private val repository: RefillRepository2
    ) : kotlinx.coroutines.flow.FlowCollector<List<RefillSuggestionsWithOptions>> {

        override suspend fun emit(value: List<RefillSuggestionsWithOptions>) {
            collector.emit(value.map { repository.mapper.toRefillModel(it) })
        }
    }

    /**
     * A cold flow: each collect call subscribes to the source again with a new mapping collector.
     */
    private class MappedSuggestionsFlow(
        private val source: Flow<List<RefillSuggestionsWithOptions>>,
        private val repository: RefillRepository2
    ) : Flow<List<RefillSuggestions>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<RefillSuggestions>>) {
            source.collect(MappedSuggestionsCollector(collector, repository))
        }
    }

    /**
     * Single-item counterpart of the list collector, mapping one entity per emission.
     */
    private class MappedSuggestionCollector(
        private val collector: kotlinx.coroutines.flow.FlowCollector<RefillSuggestions>,
        private val repository: RefillRepository2
    ) : kotlinx.coroutines.flow.FlowCollector<RefillSuggestionsWithOptions> {

        override suspend fun emit(value: RefillSuggestionsWithOptions) {
            collector.emit(repository.mapper.toRefillModel(value))
        }
    }

    /**
     * Cold like the list flow; each collection starts its own subscription to the filtered DAO
     * flow.
     */
    private class MappedSuggestionFlow(
        private val source: Flow<RefillSuggestionsWithOptions>,
        private val repository: RefillRepository2
    ) : Flow<RefillSuggestions> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<RefillSuggestions>) {
            source.collect(MappedSuggestionCollector(collector, repository))
        }
    }
}
