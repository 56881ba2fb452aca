package com.galneto.retail.domain.counting.differencelist.storage

import com.galneto.retail.domain.counting.differencelist.DifferenceList
import com.galneto.retail.domain.counting.differencelist.ExpectedStockType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onSubscription
import java.util.concurrent.ConcurrentHashMap

/**
 * The difference list trees of a count. There is always a tree for all locations together (null).
 * With a realtime stock each countable location gets its own tree as well, and every update goes
 * to the location's tree and to the tree of all locations; with a calculated stock everything goes
 * to the one tree.
 */
internal class DifferenceListStorage(
    private val groupingOption: DifferenceList.GroupingOption,
    private val expectedStockType: ExpectedStockType
) {
    private val allLocationsTree = DifferenceListTree(groupingOption)
    private val treesPerLocation = ConcurrentHashMap<String, DifferenceListTree>()
    private val updates = MutableSharedFlow<String?>()

    /**
     * The location ids whose tree changed (null: the tree of all locations). A new collector first
     * gets every known location, so it starts from the current trees.
     */
    val updatedLocations: Flow<String?> = updates.onSubscription {
        emitAll((treesPerLocation.keys.toList() + listOf<String?>(null)).asFlow())
    }

    /**
     * A realtime stock splits the count over [locationIds]; a single location needs no tree of its
     * own.
     */
    fun withLocations(locationIds: Set<String>) {
        if (expectedStockType != ExpectedStockType.REALTIME || locationIds.size < 2) return
        locationIds.forEach { treesPerLocation[it] = DifferenceListTree(groupingOption) }
    }

    /** The tree of [locationId]; the tree of all locations for null or a location without one. */
    fun getTree(locationId: String?): DifferenceListTree =
        locationId?.let { treesPerLocation[it] } ?: allLocationsTree

    suspend fun updateTrees(locationId: String, update: suspend (DifferenceListTree) -> Unit) {
        when (expectedStockType) {
            ExpectedStockType.REALTIME -> {
                listOf(getTree(locationId), allLocationsTree).distinct().forEach { update(it) }
                updates.emit(locationId)
            }
            ExpectedStockType.CALCULATED -> update(allLocationsTree)
        }
        updates.emit(null)
    }

    fun hasOptions(): Boolean = allLocationsTree.hasOptions()

    fun hasGroups(): Boolean = allLocationsTree.hasGroups()
}
