package app.facets

import com.galneto.retail.domain.soldedor.SoldeDorRepository
import app.lifecycle.Stoppable
import app.resources4.StyleRes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.Flow

/**
 * FacetStore combines the selected facets in the store.
 * In this case inserting, updating, deleting and retrieving
 * facet/filter entities, a.k.a selected values.
 */
class FacetStore(
    val repository: SoldeDorRepository
)  : Stoppable {

    // **
    // Used to count the amount of items/articles for the filters
    // Key filter Name from FilterModel, most of all for grouping
    // Values the entries/filter values and the amount value
    private val countsPerUniqueProductType: MutableMap<String, Map<String, Int>> = mutableMapOf()

    // **
    // the counted amount of given facets
    private val selectedFacetCounts: MutableMap<String, Map<String, Int>> = mutableMapOf()

    // **
    // the selected facets the user made
    private val selectedInfoPerFacetGroup: MutableMap<String, List<String>> = mutableMapOf()

    // **
    // the primary facet entries, each holds
    // name
    // label
    // count
    // if selectable
    // the sorted entries
    private var facets: List<FilterGroupModel> = emptyList()

    private val _facets = MutableSharedFlow<Unit>()
    val facetsFlow: Flow<Unit> = _facets

    private val _changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val changesFlow: Flow<Unit> = _changes


    var isRefreshing : Boolean = false
        private set


    // **
    // Guards the maps and the facet list
    private val mutex = Mutex()


    suspend fun hasActiveFilters(): Boolean = mutex.withLock {
        // will be true if one of the facets has selected value
        facets.any { filterModel ->
            filterModel.hasSelected()
        }
    }



    suspend fun allFiltersDefault(): Boolean = mutex.withLock{
        facets.any { filterModel ->
            filterModel.hasSelectedWithAmount()
        }
    }



    suspend fun refreshCounts() {
        mutex.withLock {
            FilterType2.entries.forEach { filterType: FilterType2 ->
                val filterKey = filterType.lowercaseName
                val countsForFilter = repository.getUniqueValuesForGroup(filterKey)
                countsPerUniqueProductType[filterKey] = countsForFilter
            }
            // The totals are copied in as counts so the facets show full amounts before any
            // selection narrows them.
            selectedFacetCounts.putAll(countsPerUniqueProductType)
            rebuildFacets()
        }
    }


    suspend fun totalCount(): Int = mutex.withLock{
        facets.sumOf { filterModel ->
            filterModel.countSelectedAndSelectable()
        }
    }


    suspend fun setSelection(selectableList: List<FilterEntryModel>, filterModel: FilterGroupModel) {
        mutex.withLock {
            isRefreshing = true
            val valuesToSelect = selectableList.map { it.name }
            // An empty selection removes the key, so snapshots never hold empty lists.
            if (selectableList.isEmpty()) {
                selectedInfoPerFacetGroup.remove(filterModel.filterName)
            } else {
                selectedInfoPerFacetGroup[filterModel.filterName] = valuesToSelect
            }
            publishChange()
        }
    }

    // **
    // the current facets
    suspend fun getFacets(): List<FilterGroupModel> = mutex.withLock{
        facets
    }

    suspend fun replaceSelections(newMap: Map<String, List<String>>){
        mutex.withLock {
            // Keys missing from newMap are dropped, not kept.
            selectedInfoPerFacetGroup.clear()
            selectedInfoPerFacetGroup.putAll(newMap)
            isRefreshing = false
            publishChange()
        }
    }

    suspend fun notifyChanged(){
        mutex.withLock {
            isRefreshing = true
            publishChange()
        }
    }


    suspend fun snapshotSelections(): Map<String, List<String>> = mutex.withLock {
        // this create a new map instance
        HashMap(selectedInfoPerFacetGroup)
    }

    // **
    // Drops all selections, rebuilds the facets and notifies both flows
    suspend fun clearFilters(){
        mutex.withLock{
            selectedInfoPerFacetGroup.clear()
            isRefreshing = false
            publishChange()
            // facetsFlow is only emitted here, after changesFlow.
            _facets.emit(Unit)
        }
    }

    suspend fun fetchFacets(): Flow<Int> = mutex.withLock{
        repository.loadSoldeDor()
    }

    // counts for one filter, limited by the selections of all other filters
    private suspend fun countsExcluding(filterName: String): Map<String, Int> {
        // Each filter's own selection is left out so its values keep counts under the other
        // filters. With selections {brand:[A], season:[S]}, brand is counted with only
        // {season:[S]}.
        val remainingSelections = selectedInfoPerFacetGroup
            .filterKeys { it != filterName }
            .mapValues { it.value }
        return repository.getUniqueValuesForGroupAgainstFilter(filterName, remainingSelections)
    }

    private suspend fun computeSelectionCounts() {
        selectedFacetCounts.clear()
        FilterType2.entries.forEach { filterType ->
            val filterKey = filterType.lowercaseName
            val totalForFilter = countsPerUniqueProductType[filterKey] ?: return@forEach
            // Filters that are not loaded get no entry. A filter with one value or fewer can not
            // narrow the selection, so it keeps its totals instead of being counted again.
            selectedFacetCounts[filterKey] = if (totalForFilter.size <= 1) totalForFilter else countsExcluding(filterKey)
        }
    }

    private suspend fun publishChange() {
        // The counts are rebuilt before the facets, because rebuildFacets reads
        // selectedFacetCounts. The emit comes last so collectors see the rebuilt list.
        computeSelectionCounts()
        rebuildFacets()
        _changes.emit(Unit)
    }

    private fun rebuildFacets() {
        facets = FilterType2.entries.map{ filterType: FilterType2 ->
            val filterKey = filterType.lowercaseName
            // Every FilterType2 key must already be in countsPerUniqueProductType, so
            // refreshCounts has to run first; a missing key throws here.
            val uniqueValues = countsPerUniqueProductType[filterKey]!!
            val selectionCounts = selectedFacetCounts[filterKey] ?: emptyMap()
            val selectedValues = selectedInfoPerFacetGroup[filterKey] ?: emptyList()

            var amount = 0
            var amountSelected = 0
            var elementsWithSelectedImages = 0
            val entries = uniqueValues.map { (value, _) ->
                val imageName = selectionCounts[value] != null
                val count = selectionCounts[value] ?: 0
                // Only values that have a count add to the group amount; the others add 0.
                amount += count
                if (imageName) {
                    elementsWithSelectedImages++
                }
                val isSelected = selectedValues.contains(value)
                if (isSelected) {
                    amountSelected++
                }
                FilterEntryModel(value, count, isSelected, imageName)
            }

            buildFacet(filterType, amount, amountSelected, elementsWithSelectedImages, entries)


        }
    }

    private fun buildFacet(
        filterType: FilterType2,
        amount: Int,
        amountSelected: Int,
        elementsWithSelectedImages: Int,
        entries: List<FilterEntryModel>
    ): FilterGroupModel {
        // A group is selectable while something in it is selected, or while more than one of its
        // values has a count. Counts {A:3, B:0} with nothing selected give true, and {A:3} alone
        // gives false.
        val selectable = amountSelected != 0 || elementsWithSelectedImages > 1
        return FilterGroupModel(
            filterType.lowercaseName,
            labelFor(filterType),
            amount,
            selectable,
            entries.sortedWith(FacetValueOrder()),
            SpannableBuilderFactory.INSTANCE
        )
    }

    /**
     * The when is exhaustive, so a new FilterType2 entry will not compile until it has a label.
     */
    private fun labelFor(filterType: FilterType2): Int = when (filterType) {
        FilterType2.CATEGORY -> StyleRes.filterCategory
        FilterType2.BRAND -> StyleRes.filterBrand
        FilterType2.SEASON -> StyleRes.filterSeason
        FilterType2.GENDER -> StyleRes.filterGender
        FilterType2.AGE_GROUP -> StyleRes.filterAgeGroup
        FilterType2.DEPARTMENT -> StyleRes.filterDepartment
    }


    override fun stop() {
        repository.close()
    }


    /**
     * Entries are ordered by name using String's natural order, so upper case sorts before lower
     * case.
     */
    class FacetValueOrder : Comparator<FilterEntryModel> {
        override fun compare(o1: FilterEntryModel, o2: FilterEntryModel): Int =
            compareValues(o1.name, o2.name)
    }

}
