package app.stock2

import app.stockcount.DifferenceListViewModel.GroupingOption
import app.stockcount.GroupingMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onSubscription

/**
 * Keeps an [ArticleGrouper] per location and publishes the locations whose groups changed.
 */
internal class StockGrouper(private val groupingOption: GroupingOption, private val expectedStockType: GroupingMode) {

    private val changes = MutableSharedFlow<String?>()
    /**
     * New subscribers first get every known location key, including null, then live changes; the
     * map is read only at subscription, after construction.
     */
    private val groups = changes.onSubscription {
        emitAll(groupsByLocation.keys.asFlow())
    }

    // Locations without their own grouper fall back to the grouper without a location
    private val groupsByLocation = ArticleGrouper(groupingOption).let { defaultGroup ->
        mutableMapOf<String?, ArticleGrouper>(
            null to defaultGroup
        ).withDefault { defaultGroup }
    }

    fun getGroup(location: String) = groupsByLocation.getValue(location)

    fun getGroups() = groups

    fun hasOpenGroup() = groupsByLocation.values.any { it.hasCategories() }

    fun hasClosedGroup() = groupsByLocation.values.any { it.hasGtinGroups() }

    suspend fun forEachGroup(location: String?, p: suspend (ArticleGrouper) -> Unit) {
        when (expectedStockType) {
            //When showing the count by location, the total stock number must be shown in the relevant location.
            GroupingMode.REALTIME -> {
                // The location's grouper is fed first, then the null grouper holding the totals.
                // For an unknown or single location both entries are the same grouper, which is fed once.
                listOf(groupsByLocation.getValue(location), groupsByLocation.getValue(null))
                    .distinct()
                    .forEach {
                        p(it)
                    }
                changes.emit(location)
            }
            //When showing stockcount *at* the location, only the epcs at that location should be shown.
            GroupingMode.CALCULATED -> {
                p(groupsByLocation.getValue(location))
            }
            else -> Unit
        }
        // Null is emitted after every call in every mode, so subscribers of the default group are
        // always notified.
        changes.emit(null)
    }

    fun addLocations(locations: Set<String>) {
        if (expectedStockType == GroupingMode.REALTIME) {
            groupsByLocation.putAll(locations.associateWith { ArticleGrouper(groupingOption) })

            // When there is only one location we don't need to split the locations this reduces clutter for the user
            if (locations.size == 1) {
                // The single location shares the null grouper instead of its own, so the totals
                // are stored only once.
                groupsByLocation[locations.single()] = groupsByLocation.getValue(null)
            }
        }
    }
}
