package com.galneto.retail.domain.filterbuilder

import androidx.annotation.StringRes
import app.resources4.StyleRes
import com.galneto.retail.architecture.util.Stoppable
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The article filter of a partial count: per FilterGroup the values the user selected, and the
 * groups with their values and article amounts as the stored expected articles give them. The
 * amounts of a group are counted under the selections of the other groups only.
 */
open class FilterBuilder(
    val repository: SoldeDorRepository
) : Stoppable {

    /** Per group: every value with its article amount, without any selection. */
    private val allValuesPerGroup: MutableMap<String, Map<String, Int>> = mutableMapOf()

    /** Per group: the value amounts under the selections of the other groups. */
    private val amountsPerGroup: MutableMap<String, Map<String, Int>> = mutableMapOf()

    /** Per group: the selected values; a group without selection has no key. */
    private val selectedPerGroup: MutableMap<String, List<String>> = mutableMapOf()

    private var filterGroups: List<FilterGroupModel> = emptyList()

    private val filterUpdated = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val mutex = Mutex()

    /**
     * True once the user picked or cleared values, so the team count has to get this filter.
     */
    var hasFilterChanges: Boolean = false
        private set

    /**
     * Stores the expected articles of the store; emits the progress in percent.
     */
    suspend fun loadSoldeDor(): Flow<Int> = repository.loadSoldeDor()

    /**
     * Reads every value of every group; needed before any selection is made.
     */
    suspend fun loadAllFilterOptions() {
        mutex.withLock {
            FilterGroup.values().forEach { group ->
                val name = group.getGroupName()
                allValuesPerGroup[name] = repository.getUniqueValuesForGroup(name)
            }
            amountsPerGroup.clear()
            amountsPerGroup.putAll(allValuesPerGroup)
            buildFilterGroups()
        }
    }

    suspend fun getFilterGroups(): List<FilterGroupModel> = mutex.withLock { filterGroups }

    /**
     * A copy of the selected values per group.
     */
    suspend fun getFilter(): Map<String, List<String>> = mutex.withLock { HashMap(selectedPerGroup) }

    /**
     * Replaces the whole selection, for example with the filter the team count already has.
     */
    suspend fun setSelectedFilter(filter: Map<String, List<String>>) {
        mutex.withLock {
            selectedPerGroup.clear()
            filter.filterValues { it.isNotEmpty() }.let { selectedPerGroup.putAll(it) }
            onSelectionChanged()
        }
    }

    /**
     * Sets the selected values of one group; no values removes the group from the filter.
     */
    suspend fun selectFilter(selectedEntries: List<FilterEntryModel>, group: FilterGroupModel) {
        mutex.withLock {
            if (selectedEntries.isEmpty()) {
                selectedPerGroup.remove(group.filterName)
            } else {
                selectedPerGroup[group.filterName] = selectedEntries.map { it.name }
            }
            hasFilterChanges = true
            onSelectionChanged()
        }
    }

    suspend fun clearFilter() {
        mutex.withLock {
            selectedPerGroup.clear()
            hasFilterChanges = true
            onSelectionChanged()
        }
    }

    suspend fun hasSelectedFilters(): Boolean = mutex.withLock { filterGroups.any { it.hasSelections() } }

    /**
     * False when nothing is selected or when every selected value has no articles.
     */
    suspend fun hasSelectedFiltersWithItems(): Boolean = mutex.withLock { filterGroups.any { it.hasSelectionsWithItems() } }

    /**
     * Emits after each change of the selection, once the groups are rebuilt.
     */
    fun getFilterUpdatedEvent(): Flow<Unit> = filterUpdated

    private suspend fun onSelectionChanged() {
        amountsPerGroup.clear()
        allValuesPerGroup.forEach { (name, values) ->
            // A group with one value or none can not narrow the filter, so its amounts are not
            // counted again.
            if (values.size > 1) {
                val otherSelections = selectedPerGroup.filterKeys { it != name }
                amountsPerGroup[name] = repository.getUniqueValuesForGroupAgainstFilter(name, otherSelections)
            } else {
                amountsPerGroup[name] = values
            }
        }
        buildFilterGroups()
        filterUpdated.emit(Unit)
    }

    private fun buildFilterGroups() {
        filterGroups = FilterGroup.values().mapNotNull { group ->
            val name = group.getGroupName()
            val values = allValuesPerGroup[name] ?: return@mapNotNull null
            val amounts = amountsPerGroup[name] ?: emptyMap()
            val selected = selectedPerGroup[name] ?: emptyList()
            val entries = values.keys.sorted().map { value ->
                FilterEntryModel(
                    name = value,
                    amount = amounts[value] ?: 0,
                    isSelected = value in selected,
                    isSelectable = amounts[value] != null
                )
            }
            // A group can be chosen while something in it is selected or while more than one of
            // its values has articles under the other selections.
            FilterGroupModel(
                filterName = name,
                readableName = labelOf(group),
                amount = entries.sumOf { it.amount },
                isSelectable = selected.isNotEmpty() || entries.count { it.isSelectable } > 1,
                entries = entries
            )
        }
    }

    @StringRes
    private fun labelOf(group: FilterGroup): Int = when (group) {
        FilterGroup.DEPARTMENT -> StyleRes.filterDepartment
        FilterGroup.CATEGORY -> StyleRes.filterCategory
        FilterGroup.BRAND -> StyleRes.filterBrand
        FilterGroup.SEASON -> StyleRes.filterSeason
        FilterGroup.GENDER -> StyleRes.filterGender
        FilterGroup.AGE_GROUP -> StyleRes.filterAgeGroup
    }

    // The names the refill session and its settings (app.zennodor.settings.ZennoDorSettings) use;
    // the settings add their toggles to the open ones.

    open suspend fun hasActiveFilters(): Boolean = hasSelectedFilters()

    open suspend fun allFiltersDefault(): Boolean = hasSelectedFiltersWithItems()

    open suspend fun refreshCounts() = loadAllFilterOptions()

    /** Selected values that have articles under the other selections, over all groups. */
    open suspend fun totalCount(): Int = mutex.withLock { filterGroups.sumOf { it.getNumberOfSelectedItems() } }

    open suspend fun clearFilters() = clearFilter()

    suspend fun notifyChanged() = filterUpdated.emit(Unit)

    suspend fun fetchFacets(): Flow<Int> = loadSoldeDor()

    suspend fun replaceSelections(newMap: Map<String, List<String>>) = setSelectedFilter(newMap)

    suspend fun snapshotSelections(): Map<String, List<String>> = getFilter()

    fun resultFlow(): Flow<Unit> = getFilterUpdatedEvent()

    val changesFlow: Flow<Unit> get() = getFilterUpdatedEvent()

    suspend fun getFacets(): List<FilterGroupModel> = getFilterGroups()

    suspend fun setSelection(selectableList: List<FilterEntryModel>, filterModel: FilterGroupModel) = selectFilter(selectableList, filterModel)

    override fun stop() {
        repository.close()
    }
}
